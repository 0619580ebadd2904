/* Stand-in for the Baidu search SDK (not served by a registry): only the members this app calls. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** The point of a geocoded address; null with RESULT_NOT_FOUND when nothing matched. */
public class GeoCodeResult extends SearchResult {
    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
