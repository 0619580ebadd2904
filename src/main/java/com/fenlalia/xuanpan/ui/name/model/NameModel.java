/*
 * One page of recommended names. pages and total describe the paging, and each row lists its
 * characters with their pinyin and five elements.
 */
package com.fenlalia.xuanpan.ui.name.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 大师推荐的名字一页 (parsed from the "result" text of GET_NAME)
 */
@Getter
@Setter
public class NameModel {
    private int pages;
    private int total;
    private List<RowBean> row;

    /**
     * One name: its characters in order (surname first).
     */
    @Getter
    @Setter
    public static class RowBean {
        private int id;
        /**
         * 1 已收藏, 0 未收藏; 2 marks a name built on the optional-name page
         */
        private int status;
        /**
         * Order matters: NameAdapter.bindName joins the characters in list order.
         */
        private List<WordsBean> words;

        /**
         * One character of a name.
         */
        @Getter
        @Setter
        public static class WordsBean {
            private int id;
            /**
             * The character itself, which is used as the name text.
             */
            private String charter;
            /**
             * 五行
             */
            private String fivelines;
            /**
             * 拼音
             */
            private String singleYin;
        }
    }
}
