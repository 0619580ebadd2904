/* Stand-in for the Baidu search SDK (not served by a registry): only the members this app calls. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Named by the listener only: the stand-in runs no detail or indoor searches. */
public class PoiDetailResult extends SearchResult {
}
