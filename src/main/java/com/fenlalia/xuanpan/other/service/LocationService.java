/*
 * Holds one Baidu LocationClient per instance and forwards listener registration, options, start
 * and stop to it. Each instance is a separate client with its own listeners.
 */
package com.fenlalia.xuanpan.other.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Thin wrapper over the Baidu LocationClient: listeners, the request options, start and stop.
 * Made once by MyApplication and again by each screen that locates.
 */
public class LocationService {
    private final LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * Always returns true, because the client call's result is not checked.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    public boolean setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
        return true;
    }

    /**
     * Register listeners first so that the first location reached after start is delivered to
     * them.
     */
    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
