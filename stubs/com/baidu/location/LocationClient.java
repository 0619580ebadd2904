/* Stand-in for the Baidu location SDK (not served by a registry): only the members this app calls.
 * The device: when started it reports one fixed location (the first place of the stand-in's place list)
 * to its listeners, later on the main thread. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = () -> {
        if (!started) {
            return;
        }
        PoiInfo here = Places.all().get(0);
        BDLocation fix = new BDLocation();
        fix.setLatitude(here.location.latitude);
        fix.setLongitude(here.location.longitude);
        fix.setRadius(30f);
        fix.setCity(here.city);
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(fix);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        // Posts one fix only, and scanSpan and the other options are ignored in this stub, unlike
        // the Baidu SDK, which repeats the fix every scanSpan milliseconds when scanSpan is 1000
        // or more.
        main.post(report);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(report);
    }
}
