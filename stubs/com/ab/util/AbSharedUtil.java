package com.ab.util;

import android.content.Context;

/**
 * Stand-in for the unserved AbSharedUtil of the "ab" Android toolkit: strings kept in the
 * SharedPreferences file "ab_shared".
 */
public class AbSharedUtil {
    private static final String SHARED_PATH = "ab_shared";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(SHARED_PATH, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
