/*
 * One page of an order's collected names. pages and total describe the paging, and infor holds the
 * names, each with its characters in NameModel's word format.
 */
package com.fenlalia.xuanpan.ui.name.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 某订单下收藏的名字一页 (parsed from the "result" text of COLLECTION_ORDER)
 */
@Getter
@Setter
public class CollectionNameModel {
    private int pages;
    private int total;
    private List<InforBean> infor;

    /**
     * One collected name.
     */
    @Getter
    @Setter
    public static class InforBean {
        /**
         * Ids sent back when collecting again: the name id, or the comma-joined character ids of a
         * name built on the optional-name page
         */
        private String nameId;
        /**
         * "1" 大师推荐的名字, "2" 自选的名字
         */
        private String choiceName;
        /**
         * 1 已收藏, 其他 未收藏
         */
        private int status;
        /**
         * Uses the same WordsBean type as NameModel, so NameAdapter.bindName can draw both lists.
         */
        private List<NameModel.RowBean.WordsBean> words;
    }
}
