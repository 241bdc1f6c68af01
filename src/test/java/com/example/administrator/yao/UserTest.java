/*
 * Robolectric tests for the user tab (tab 3 of MainActivity), the login and register screen, the
 * two-step password reset and the screens that the tab's rows open. A typical test builds a fresh
 * MainActivity with main(), clicks a view, takes the intent the activity recorded as next started
 * and opens that screen with start. Replies from the server arrive asynchronously, so each result
 * is awaited by polling with waitUntil: on the latest toast, on App's user bean or on a list's
 * count. Verification codes are not typed by hand; they are read back from the base class's server
 * with lastCode after a send has succeeded.
 */
package com.example.administrator.yao;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.activity.AboutActivity;
import com.example.administrator.yao.activity.CouponActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OpenAreaActivity;
import com.example.administrator.yao.activity.OrderActivity;
import com.example.administrator.yao.activity.ReSetPasswordOneActivity;
import com.example.administrator.yao.activity.ReSetPasswordTwoActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SuggestActivity;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutItemCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab, login and register, password reset and the screens of the items. */
public class UserTest extends ListTestBase {

    /**
     * Casts the card at position i to UserAboutItemCard, so it throws ClassCastException if the
     * list holds another card type at that position.
     */
    private static UserItemBean itemBean(MaterialListView list, int i) {
        return ((UserAboutItemCard) list.getCard(i)).getUserItemBean();
    }

    /**
     * Fills the EditText with that id under parent as if the user had typed it; an id not found
     * under parent gives null here and a NullPointerException.
     */
    private static void type(View parent, int id, String text) {
        ((EditText) parent.findViewById(id)).setText(text);
    }

    /**
     * Runs the full Robolectric lifecycle (create through resume and visible) on a new instance,
     * so every call gives a user tab in its starting state.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps user tab item id on a new main screen and sets up the screen it starts. */
    private <T extends Activity> T openItem(int id, Class<T> screen) {
        // The row index is the item's position in the user tab's list, and getNextStartedActivity
        // consumes the recorded intent, so one tap must start exactly the screen asked for.
        MainActivity main = main();
        row(tabList(main, 3), id).performClick();
        return start(screen, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Each call starts a new LoginAndRegisterActivity from the intent. Row 0 of its list holds
     * both the login and the register form, which the tests switch between by clicking.
     */
    private View loginCard(Intent intent) {
        return row(list(start(LoginAndRegisterActivity.class, intent)), 0);
    }

    private void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Comparing with text.equals avoids a NullPointerException while no toast has been
                // shown yet.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Returns only once App holds a user bean with this phone. A bean that is still set for
     * another phone does not end the wait, but one already set for the same phone ends it at once.
     */
    private void logInWith(View card, final String phone, String password) throws Exception {
        type(card, R.id.editText_login_num, phone);
        type(card, R.id.editText_login_password, password);
        click(card, R.id.button_login_button);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The null check comes first so that getPhone_number is never called on a missing
                // bean.
                return App.getInstance().getUserBean() != null && phone.equals(App.getInstance().getUserBean().getPhone_number());
            }
        });
    }

    @Test
    public void loggedOutHeaderAndItemsThatNeedLoginOpenLogin() {
        MainActivity main = main();
        View tab = tabView(main, 3);
        click(tab, R.id.button_login);
        // Request code 4 is the one the header's login button is expected to use; the later result
        // is delivered for the same intent.
        assertEquals(4, shadowOf(main).getNextStartedActivityForResult().requestCode);
        MaterialListView list = (MaterialListView) tab.findViewById(R.id.material_listview);
        // The tab lists 8 rows; 0, 1, 2, 3 and 6 must send a logged-out user to login, while 4, 5
        // and 7 are checked elsewhere to work without login.
        assertEquals(8, list.getCount());
        for (int id : new int[]{0, 1, 2, 3, 6}) {
            row(list, id).performClick();
            // Each tap must record exactly one intent for LoginAndRegisterActivity, because the
            // next iteration reads the next intent again.
            start(LoginAndRegisterActivity.class, shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void registerThenLogInAgainShowsThePhoneInTheHeader() throws Exception {
        String phone = "13900000021";
        MainActivity main = main();
        View tab = tabView(main, 3);
        click(tab, R.id.button_login);
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        View card = loginCard(login);
        click(card, R.id.linearLayout_register);
        type(card, R.id.editText_register_num, phone);
        final TextView send = (TextView) card.findViewById(R.id.textView_send);
        send.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return send.getText().toString().endsWith("秒后重发");
            }
        });
        // The send button must not be clickable while the countdown runs.
        assertFalse(send.isClickable());
        type(card, R.id.editText_register_code, server.lastCode(phone));
        type(card, R.id.editText_register_password, "pass01");
        click(card, R.id.button_register_button);
        waitForToast("注册成功");
        // After a successful register the screen starts the home screen with
        // FLAG_ACTIVITY_CLEAR_TOP and no other flag, since getFlags is compared for equality.
        Intent home = shadowOf((Activity) card.getContext()).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        // The user is also saved as text under "user_bean" in AbSharedUtil, and that text must
        // contain the phone.
        assertTrue(AbSharedUtil.getString(App.getInstance(), "user_bean").contains(phone));

        // Both the saved copy and the in-memory bean are cleared. Otherwise logInWith would see
        // the same phone at once and return without a real login.
        AbSharedUtil.putString(App.getInstance(), "user_bean", null);
        App.getInstance().setUserBean(null);
        logInWith(loginCard(login), phone, "pass01");
        // A canceled result is delivered on purpose. The header is expected to show the phone and
        // hide the login button even then, which it can only do by reading App's user bean.
        shadowOf(main).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals(phone, ((TextView) tab.findViewById(R.id.textView_phone)).getText().toString());
        assertEquals(View.GONE, tab.findViewById(R.id.button_login).getVisibility());
    }

    @Test
    public void resetThePasswordAndLogInWithTheNewOne() throws Exception {
        String phone = "13800000000";
        View card = loginCard(new Intent(App.getInstance(), LoginAndRegisterActivity.class));
        click(card, R.id.textView_login_reset);
        // The reset link on the login card starts step one, which is opened from the intent the
        // login screen recorded.
        ReSetPasswordOneActivity one = start(ReSetPasswordOneActivity.class, shadowOf((Activity) card.getContext()).getNextStartedActivity());
        View form = one.getWindow().getDecorView();
        type(form, R.id.editText_phone, phone);
        click(form, R.id.textView_send);
        waitForToast("验证码已发送");
        type(form, R.id.editText_code, server.lastCode(phone));
        click(form, R.id.textView_next);
        waitForToast("操作成功");
        // Step one finishes itself after the code is accepted, and it records the start of step
        // two.
        assertTrue(one.isFinishing());
        ReSetPasswordTwoActivity two = start(ReSetPasswordTwoActivity.class, shadowOf(one).getNextStartedActivity());
        card = row(list(two), 0);
        type(card, R.id.editText_password1, "newpass");
        type(card, R.id.editText_password2, "newpass");
        click(card, R.id.textView_button);
        waitForToast("重置密码成功！");
        // Step two opens login when it is done; logging in with "newpass" proves that the password
        // changed on the server.
        logInWith(loginCard(shadowOf(two).getNextStartedActivity()), phone, "newpass");
    }

    @Test
    public void loginAndRegisterFormRules() throws Exception {
        View card = loginCard(new Intent(App.getInstance(), LoginAndRegisterActivity.class));
        click(card, R.id.button_login_button);
        // Empty fields are refused locally, so this toast is there at once without waiting; the
        // server's refusals below need waitForToast.
        assertEquals("手机号/密码 不能为空", ShadowToast.getTextOfLatestToast());
        type(card, R.id.editText_login_num, "13800000000");
        click(card, R.id.button_login_button);
        waitForToast("手机号或密码错误");
        // After a failed login the button is clickable again and no user is kept.
        assertTrue(card.findViewById(R.id.button_login_button).isClickable());
        assertNull(App.getInstance().getUserBean());

        click(card, R.id.textView_register_text);
        // Switching to register hides the login part of the same card.
        assertEquals(View.GONE, card.findViewById(R.id.relativeLayout_login_content).getVisibility());
        click(card, R.id.textView_send);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(card, R.id.editText_register_num, "13900000031");
        type(card, R.id.editText_register_password, "pass01");
        click(card, R.id.button_register_button);
        assertEquals("手机号/密码/验证码 不能为空", ShadowToast.getTextOfLatestToast());
        // A code in the right format but wrong is only refused by the server, after which the
        // register button must be enabled again.
        type(card, R.id.editText_register_code, "000000");
        click(card, R.id.button_register_button);
        waitForToast("验证码错误");
        assertTrue(card.findViewById(R.id.button_register_button).isEnabled());
    }

    @Test
    public void resetFormRules() throws Exception {
        ReSetPasswordOneActivity one = Robolectric.buildActivity(ReSetPasswordOneActivity.class).setup().get();
        View form = one.getWindow().getDecorView();
        click(form, R.id.textView_send);
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editText_phone, "13800000000");
        click(form, R.id.textView_next);
        assertEquals("手机号/验证码 不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.editText_code, "000000");
        click(form, R.id.textView_next);
        waitForToast("验证码错误");
        // A refused code must leave step one open.
        assertFalse(one.isFinishing());

        ReSetPasswordTwoActivity two = Robolectric.buildActivity(ReSetPasswordTwoActivity.class).setup().get();
        View card = row(list(two), 0);
        type(card, R.id.editText_password1, "newpass");
        // The earlier toasts are cleared so that the count checks only this click: one refusal
        // toast for a second password left empty, with the button still enabled.
        ShadowToast.reset();
        click(card, R.id.textView_button);
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(card.findViewById(R.id.textView_button).isEnabled());
    }

    @Test
    public void suggestionIsSentAndAnEmptyOneRefused() throws Exception {
        logIn("13900000011");
        SuggestActivity activity = openItem(6, SuggestActivity.class);
        View card = row(list(activity), 0);
        click(card, R.id.button_submit);
        // The empty form is refused locally; the filled one is sent, and the screen then finishes.
        assertEquals("联系方法/建议内容不能为空", ShadowToast.getTextOfLatestToast());
        type(card, R.id.editText_info, "13900000011");
        type(card, R.id.editText_suggest, "送货快一点");
        click(card, R.id.button_submit);
        waitForToast("建议提交成功！");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recommendShowsSharesAndCopiesTheCode() throws Exception {
        String checked = logIn("13900000012").getUser_checked();
        // The expected code is fetched straight from the server with the same user_checked token,
        // so the assertion holds for any code the server assigns.
        String code = call("app=member&act=recommend_code&user_checked=" + checked).getJSONObject("retval").getString("code");
        RecommendActivity activity = openItem(2, RecommendActivity.class);
        waitCount(list(activity), 1);
        View card = row(list(activity), 0);
        assertEquals("邀请码：" + code, ((TextView) card.findViewById(R.id.textView_user_code)).getText().toString());
        click(card, R.id.textView_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser whose EXTRA_INTENT carries the text with the prefix. Copy, below,
        // puts only the bare code on the clipboard.
        assertEquals("邀请码：" + code, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(card, R.id.textView_code);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void couponsShowUsableAndUnusableStyles() throws Exception {
        logIn("13900000013");
        CouponActivity activity = openItem(3, CouponActivity.class);
        // The test relies on this user having exactly two coupons, the first usable and the second
        // not; each is told apart by its text colour and background image.
        waitCount(list(activity), 2);
        TextView usable = (TextView) row(list(activity), 0).findViewById(R.id.textView_money);
        TextView unusable = (TextView) row(list(activity), 1).findViewById(R.id.textView_money);
        assertEquals(activity.getResources().getColor(R.color.light_blue), usable.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.text_black9), unusable.getCurrentTextColor());
        waitImage(row(list(activity), 0), R.id.imageView_bg, R.drawable.coupon_usable_bg);
        waitImage(row(list(activity), 1), R.id.imageView_bg, R.drawable.coupon_unusable_bg);
    }

    @Test
    public void ordersListAnOrderPlacedBefore() throws Exception {
        String checked = "&user_checked=" + logIn("13900000014").getUser_checked();
        // The order is built with direct server calls: an address, 2 of goods 1 in the cart, then
        // an order with payment_id 3. The expected status text after the amount is the one for
        // that payment.
        String addrId = call("app=address&act=add&consignee=Li&address=Road1&phone_mob=13900000014" + checked).getJSONObject("retval").getString("addr_id");
        call("app=cart&act=add&goods_id=1&quantity=2" + checked);
        String orderId = call("app=order&act=add&goods_id_str=1&payment_id=3&store_id=1&addr_id=" + addrId + checked)
                .getJSONObject("retval").getString("order_id");
        OrderActivity activity = openItem(0, OrderActivity.class);
        waitCount(list(activity), 1);
        assertEquals("订单号：" + orderId, itemBean(list(activity), 0).getItemName());
        assertEquals("¥35.00  待发货", itemBean(list(activity), 0).getItemInfo());
        // Opening the order list must also set RESULT_OK on the order screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void callItemShowsTheSavedPhoneAndDials() throws Exception {
        // This first MainActivity is built only so that "phone" gets saved. The wait lets a
        // second, fresh instance find it when its row 4 is tapped.
        main();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AbSharedUtil.getString(App.getInstance(), "phone") != null;
            }
        });
        String phone = AbSharedUtil.getString(App.getInstance(), "phone");
        MainActivity main = main();
        row(tabList(main, 3), 4).performClick();
        // Row 4 shows a dialog with the saved phone; its positive button must start an intent
        // whose data is "tel:" followed by that phone.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(phone, ((TextView) dialog.findViewById(R.id.textView_message)).getText().toString());
        click(dialog, R.id.textView_positive);
        assertEquals("tel:" + phone, shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void openAreasAndAboutOpenWithoutLogin() throws Exception {
        // No logIn comes first here, so both screens must open for a logged-out user.
        OpenAreaActivity areas = openItem(5, OpenAreaActivity.class);
        waitCount(list(areas), 3);
        assertEquals("广州市天河区", itemBean(list(areas), 0).getItemName());
        AboutActivity about = openItem(7, AboutActivity.class);
        assertEquals("版本 1.0", itemBean(list(about), 0).getItemInfo());
    }
}
