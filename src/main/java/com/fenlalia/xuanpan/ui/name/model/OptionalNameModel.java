package com.fenlalia.xuanpan.ui.name.model;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;

import java.util.List;

/**
 * Holds one page of the candidate-character response: paging counts, the characters on the page
 * and the surname characters, filled by OptionalNamePresenter from JSON.
 */
public class OptionalNameModel extends BaseApiResponse<OptionalNameModel> {

    private int pages;
    private int total;
    private List<RowBean> row;
    /**
     * Surname characters, typed like NameModel words so the fragment can place them before the
     * picked characters in one list.
     */
    private List<NameModel.RowBean.WordsBean> name;


    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowBean> getRow() {
        return row;
    }

    public void setRow(List<RowBean> row) {
        this.row = row;
    }

    public List<NameModel.RowBean.WordsBean> getName() {
        return name;
    }

    public void setName(List<NameModel.RowBean.WordsBean> name) {
        this.name = name;
    }

    /**
     * One candidate character; its id, charter, fivelines and singleYin are copied into a
     * WordsBean when a name is completed.
     */
    public static class RowBean {

        private int id;
        private String charter;
        private String fivelines;
        private String singleYin;
        /**
         * Set by the fragment: 0 while unpicked, otherwise the 1-based order in which the
         * character was picked.
         */
        private int index;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCharter() {
            return charter;
        }

        public void setCharter(String charter) {
            this.charter = charter;
        }

        public String getFivelines() {
            return fivelines;
        }

        public void setFivelines(String fivelines) {
            this.fivelines = fivelines;
        }

        public String getSingleYin() {
            return singleYin;
        }

        public void setSingleYin(String singleYin) {
            this.singleYin = singleYin;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
