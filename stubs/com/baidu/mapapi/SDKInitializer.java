/* Stand-in for the Baidu map SDK (not served by a registry): only the members this app calls. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean sInitialized;

    public static void initialize(Context context) {
        sInitialized = true;
    }
}
