package com.ab.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the unserved AbViewUtil of the "ab" Android toolkit: a size from the 720x1280
 * design scaled to this screen's width.
 */
public class AbViewUtil {
    private static final float DESIGN_WIDTH = 720f;

    public static int scaleValue(Context context, float value) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        return Math.round(value * width / DESIGN_WIDTH);
    }
}
