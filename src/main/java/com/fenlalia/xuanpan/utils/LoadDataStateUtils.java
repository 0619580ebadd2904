/*
 * Maps the outcome of one paged request to a list state code. The checks run in a fixed order and
 * the first match wins: failure first, then an empty list, then a page shorter than the page size.
 */
package com.fenlalia.xuanpan.utils;

/**
 * 列表加载状态计算
 * <p>
 * States, as BaseLoadDataFragment handles them:
 * 0 无数据, 1 加载成功（可能还有更多）, 2 无更多数据, 4 加载失败（显示失败页）, 5 更多数据装载失败（保留已有列表）.
 * </p>
 */
public class LoadDataStateUtils {

    public static final int STATE_NO_DATA = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_NO_MORE_DATA = 2;
    public static final int STATE_FAIL = 4;
    public static final int STATE_MORE_FAIL = 5;

    /**
     * 根据本次请求结果计算加载状态
     *
     * @param prevState  本次请求的结果：1 成功，4 失败
     * @param dataNumber 本次返回的条数
     * @param listSize   装载后列表的总条数
     * @param pageSize   每页条数
     * @param pageNumber 本次请求的页码（从 1 开始）
     * @return 例如成功、第 1 页 12 条、每页 12 条得 1；第 2 页返回 3 条得 2；第 3 页失败得 5
     */
    public static int getLoadDataState(int prevState, int dataNumber, int listSize, int pageSize, int pageNumber) {
        if (prevState == STATE_FAIL) {
            // Only a failed first page replaces the list with the error page; a failed later page
            // keeps what is already shown.
            return pageNumber > 1 ? STATE_MORE_FAIL : STATE_FAIL;
        }
        // listSize counts the whole list after loading, so an empty later page on a non-empty list
        // is not treated as no data. It falls through to the short-page check instead, so 0 of 12
        // rows on page 2 gives 2.
        if (listSize == 0) {
            return STATE_NO_DATA;
        }
        // A page shorter than the page size is the last one.
        if (dataNumber < pageSize) {
            return STATE_NO_MORE_DATA;
        }
        // A full page, such as 12 of 12, may be followed by more rows, so the next page can still
        // be requested; if that page then returns 0 rows, the list ends in state 2.
        return STATE_SUCCESS;
    }
}
