package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the unserved app-update SDK: there is no update server, so it does nothing.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
