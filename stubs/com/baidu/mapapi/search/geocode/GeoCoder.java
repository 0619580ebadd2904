/* Stand-in for the Baidu search SDK (not served by a registry): only the members this app calls.
 * Geocoding works over the stand-in's place list (core.Places); results come later on the main thread. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    /** Places this far (metres) from the point count as "around" it in a reverse geocode. */
    private static final double NEARBY_METRES = 50000;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The place of the option's city whose name, or else whose district, the address names; with only
     * the city matching, the city's first place. Nothing in the city: RESULT_NOT_FOUND.
     */
    public boolean geocode(GeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        String address = option.address == null ? "" : option.address;
        List<PoiInfo> inCity = new ArrayList<>();
        for (PoiInfo p : Places.all()) {
            if (Places.sameCity(option.city, p.city)) {
                inCity.add(p);
            }
        }
        PoiInfo found = null;
        for (PoiInfo p : inCity) {
            if (address.contains(p.name)) {
                found = p;
                break;
            }
        }
        if (found == null) {
            for (PoiInfo p : inCity) {
                if (address.contains(p.area)) {
                    found = p;
                    break;
                }
            }
        }
        boolean cityGiven = option.city != null && !option.city.trim().isEmpty();
        if (found == null && cityGiven && !inCity.isEmpty()) {
            found = inCity.get(0);
        }
        final GeoCodeResult result = new GeoCodeResult();
        if (found == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = found.location;
        }
        Places.deliver(() -> {
            if (!destroyed && listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    /** The nearest place's address, and the places around the point (at least the nearest), nearest first. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            List<PoiInfo> sorted = Places.byDistance(option.location);
            List<PoiInfo> around = new ArrayList<>();
            for (PoiInfo p : sorted) {
                if (around.isEmpty() || Places.distance(option.location, p.location) <= NEARBY_METRES) {
                    around.add(p);
                }
            }
            PoiInfo nearest = sorted.get(0);
            result.address = nearest.address + nearest.name;
            result.poiList = around;
        }
        Places.deliver(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
