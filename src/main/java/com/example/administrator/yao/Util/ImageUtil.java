package com.example.administrator.yao.Util;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options of the image loader.
 */
public class ImageUtil {

    /**
     * Cached in memory and on disk; shows nothing while loading or on failure.
     */
    public static DisplayImageOptions OptionsNormal() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * For the image that flies to the cart: kept in memory only.
     */
    public static DisplayImageOptions CartOptions() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }
}
