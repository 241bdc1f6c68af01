/*
 * Exercises app start-up and the main screen against the local ShopServer that ShopTestBase
 * starts. A user is registered through logIn, changed and saved to shared preferences, and then
 * App.onCreate runs again so that it must reload that saved copy. MainActivity is then built, and
 * the test waits for its background refresh to replace the local phone number with the server's
 * and to save a phone entry. Afterwards it drives the four tabs through their radio buttons and
 * the pager, and checks that a first back press only shows a toast.
 */
package com.example.administrator.yao;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.CrashHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app starts, the main screen's tabs and the refresh of a stored user. */
public class MainActivityTest extends ShopTestBase {

    @Test
    public void startShowsTabsRefreshesStoredUserAndSavesPhone() throws Exception {
        final UserBean stored = logIn("13800000001");
        final String checked = stored.getUser_checked();
        // The local edit makes the later refresh visible: after start-up the phone number has to
        // come back as the registered 13800000001.
        stored.setPhone_number("changed-locally");
        AbSharedUtil.putString(App.getInstance(), "user_bean", JSON.toJSONString(stored));
        // With the in-memory user cleared, the phone assertion below can only pass if onCreate
        // read the edited JSON back from preferences.
        App.getInstance().setUserBean(null);
        App.getInstance().onCreate();

        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals("changed-locally", App.getInstance().getUserBean().getPhone_number());

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refresh answers on another thread, so waitUntil idles the main looper until the
        // saved phone and the in-memory bean are both updated.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AbSharedUtil.getString(activity, "phone") != null
                        && "13800000001".equals(App.getInstance().getUserBean().getPhone_number());
            }
        });
        // The saved phone must equal what the index call returns when the server is asked
        // directly.
        assertEquals(call("app=cc&act=index").getJSONObject("retval").getString("phone_number"), AbSharedUtil.getString(activity, "phone"));
        UserBean refreshed = JSON.parseObject(AbSharedUtil.getString(activity, "user_bean"), UserBean.class);
        // The user_bean that the refresh rewrote still carries the registered user's checked flag
        // and session id.
        assertEquals(checked, refreshed.getUser_checked());
        assertEquals(stored.getSess_id(), refreshed.getSess_id());

        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        int[] buttons = {R.id.radioButton_main_shopping, R.id.radioButton_main_hospital,
                R.id.radioButton_main_buyOverseas, R.id.radioButton_main_userAbout};
        // Clicking from the last button down to the first proves that each button selects its own
        // page, 3, 2, 1 and then 0, and not just the next one.
        for (int i = buttons.length - 1; i >= 0; i--) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
        }
        // The link also runs the other way: moving the pager to page 2 checks the matching radio
        // button.
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) activity.findViewById(R.id.radioButton_main_buyOverseas)).isChecked());

        // A single back press only shows the exit hint toast and leaves the activity running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
