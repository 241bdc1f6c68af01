/*
 * Static shortcuts that hand either a message text or a string resource id to App.showToast.
 */
package com.example.administrator.yao.Util;

import com.example.administrator.yao.global.App;

public class ToastUtil {

    public static void showToast(String msg) {
        App.showToast(msg);
    }

    public static void showToast(int msgId) {
        App.showToast(msgId);
    }
}
