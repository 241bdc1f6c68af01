/*
 * Builds MainActivity against the local ShopServer, runs the main looper for about three seconds,
 * then prints the text of each non-empty TextView that is visible on the first screen, depth
 * first.
 */
package com.example.administrator.yao;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.administrator.yao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The README's start command: the shop-server stand-in, then App and MainActivity under
 * Robolectric; prints the texts that the first screen shows.
 */
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final long end = System.currentTimeMillis() + 3000;
        // The condition only checks the clock, so waitUntil just keeps idling the looper for three
        // seconds, well inside its ten-second limit.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
        System.out.println("---- first screen ----");
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // A view that is not shown or has no visible area on screen is skipped together with all
        // of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty TextViews print nothing, and ViewGroups recurse into their children in index
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
