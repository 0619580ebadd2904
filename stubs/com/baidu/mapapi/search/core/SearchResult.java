/* Stand-in for the Baidu search SDK (not served by a registry): only the members this app calls. */
package com.baidu.mapapi.search.core;

/** Base of every search result: error tells whether anything was found. */
public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
