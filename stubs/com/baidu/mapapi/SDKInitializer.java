package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK, which is native only and not served: initialising does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
