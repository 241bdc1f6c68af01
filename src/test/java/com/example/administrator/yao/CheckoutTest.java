/*
 * Drives the order confirmation screen and the screens it opens, under Robolectric and against the
 * shop server. Each test logs in, puts goods in the cart or builds a cart list by hand, sets the
 * current store, and opens OrderSureActivity with the list and the money. The screen's list then
 * holds seven cards: row 0 is the address, row 1 delivery (store and time), row 2 order info
 * (coupons, payment method and freight) and row 6 the sum. Pickers are opened by tapping a row and
 * set up from the started intent, and their result is handed back by hand with receiveResult.
 * Submitting finishes the screen and starts either the success screen or the pay screen.
 */
package com.example.administrator.yao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.activity.AddressManagementActivity;
import com.example.administrator.yao.activity.LocationActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OrderSuccessActivity;
import com.example.administrator.yao.activity.OrderSureActivity;
import com.example.administrator.yao.activity.PayOrderActivity;
import com.example.administrator.yao.activity.PaymentMethodActivity;
import com.example.administrator.yao.activity.SelectTimeActivity;
import com.example.administrator.yao.activity.UseCouponActivity;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.control.SelectTimeDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureDistributionInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation, its pickers, submit, success and pay; then freight and total rules. */
public class CheckoutTest extends ListTestBase {

    /**
     * The logged-in user's token, kept so later server calls in the same test act on the same cart
     * and orders.
     */
    private String checked;

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void waitUntil(final Activity activity, final int cards, final String toast) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for at least the given number of cards and, when a toast text is given,
                // for that text to be the latest toast.
                return list(activity).getCount() >= cards && (toast == null || toast.equals(ShadowToast.getTextOfLatestToast()));
            }
        });
    }

    /** Store "1" has nature "1" (head store), "2" nature "2". */
    private static StoreInfo store(String id) {
        // The store name is "S" plus the id, which pickStoreRecomputesFreight checks as "S2".
        return JSON.parseObject("{store_id:" + id + ",store_name:'S" + id + "',nature:" + id + "}", StoreInfo.class);
    }

    /** Logs in with goods 3 x3 (66.00) in the cart, maybe an address, and confirms it at the head store. */
    private OrderSureActivity openSure(boolean withAddress) throws Exception {
        checked = logIn("13800000003").getUser_checked();
        call("app=cart&act=add&goods_id=3&quantity=3&user_checked=" + checked);
        if (withAddress) {
            call("app=address&act=add&consignee=Li&address=Road&phone_mob=13900000000&user_checked=" + checked);
        }
        // The cart lines come from the server's cart index, so they carry the server's ids and
        // quantities; the money passed is 3 × 22.00.
        final OrderSureActivity sure = openSure(new ArrayList<>(JSON.parseArray(call("app=cart&act=index&user_checked=" + checked).getString("retval"), ShoppingCartInfo.class)), "66.00", "1");
        // the default address answers after the freight that builds the list
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Without an address there is nothing to wait for.
                return !withAddress || ((OrderSureAddressCard) list(sure).getCard(0)).getAddressInfo() != null;
            }
        });
        return sure;
    }

    private OrderSureActivity openSure(ArrayList<ShoppingCartInfo> cart, String money, String storeId) throws Exception {
        // The store is set before the screen is built, so the screen starts with it.
        App.getInstance().setStoreInfo(store(storeId));
        OrderSureActivity sure = Robolectric.buildActivity(OrderSureActivity.class,
                new Intent(App.getInstance(), OrderSureActivity.class).putExtra("list", cart).putExtra("money", money)).setup().get();
        // Seven cards means every row of the confirmation list is there.
        waitUntil(sure, 7, null);
        return sure;
    }

    /** Taps the row (id 0) or the view in it and returns the screen it started. */
    private static ShadowActivity.IntentForResult tap(Activity activity, int position, int id) {
        View row = row(list(activity), position);
        (id == 0 ? row : row.findViewById(id)).performClick();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private static void back(Activity caller, ShadowActivity.IntentForResult started, Activity picker) {
        // The picker's result code and intent are delivered to the caller as the reply to the
        // intent that started the picker, as if the picker had returned.
        shadowOf(caller).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private Intent submit(final OrderSureActivity sure) throws Exception {
        sure.findViewById(R.id.textView_submit).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The screen finishes once the order is accepted, which is the sign to look for
                // the next screen.
                return sure.isFinishing();
            }
        });
        // This is the screen started without a result request: the success screen for cash on
        // delivery, the pay screen for online payment.
        return shadowOf(sure).getNextStartedActivity();
    }

    private static OrderSureOrderInfoCard info(OrderSureActivity sure) {
        // Card 2 is the order info card holding coupons, payment method and freight.
        return (OrderSureOrderInfoCard) list(sure).getCard(2);
    }

    @Test
    public void noAddressSubmitSaysSoThenAddAndPickOne() throws Exception {
        OrderSureActivity sure = openSure(false);
        // Submitting without an address stops at a toast asking for one.
        sure.findViewById(R.id.textView_submit).performClick();
        assertEquals("请设置收货地址", ShadowToast.getTextOfLatestToast());

        // Row 0 is the address row; tapping the row itself opens address management.
        ShadowActivity.IntentForResult started = tap(sure, 0, 0);
        AddressManagementActivity address = start(AddressManagementActivity.class, started.intent);
        ((EditText) address.findViewById(R.id.editText_consignee)).setText("Wang");
        ((EditText) address.findViewById(R.id.editText_address)).setText("Street 5");
        ((EditText) address.findViewById(R.id.editText_phone)).setText("13900000001");
        address.findViewById(R.id.textView_add).performClick();
        waitUntil(address, 1, null);
        // Tapping the new address row picks it and sets the result that back passes to the
        // confirmation screen.
        row(list(address), 0).performClick();
        back(sure, started, address);
        assertEquals("收货人：Wang", text(row(list(sure), 0), R.id.textView_name));
    }

    @Test
    public void pickStoreRecomputesFreight() throws Exception {
        OrderSureActivity sure = openSure(false);
        // The store is changed in the app while the location screen is open, as a picker would
        // change it; the result then makes the screen show the new store.
        ShadowActivity.IntentForResult started = tap(sure, 1, R.id.linearLayout_store);
        assertEquals(LocationActivity.class.getName(), started.intent.getComponent().getClassName());
        App.getInstance().setStoreInfo(store("2"));
        shadowOf(sure).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        OrderSureDistributionInfoCard distribution = (OrderSureDistributionInfoCard) list(sure).getCard(1);
        assertEquals("S2", distribution.getStoreName());
        // A nature "2" store offers delivery within an hour and charges no freight.
        assertEquals("1小时内达", distribution.getTime());
        assertEquals("0.0", info(sure).getDistributionCharge());
    }

    @Test
    public void pickTimeInBothBranches() throws Exception {
        OrderSureActivity sure = openSure(false);
        SelectTimeActivity time = start(SelectTimeActivity.class, tap(sure, 1, R.id.linearLayout_time).intent);
        // At the head store, row 1 of the time list is home delivery, which is returned at once.
        row(list(time), 1).performClick();
        assertEquals("快递到家", shadowOf(time).getResultIntent().getStringExtra("time"));

        App.getInstance().setStoreInfo(store("2"));
        ShadowActivity.IntentForResult started = tap(sure, 1, R.id.linearLayout_time);
        time = start(SelectTimeActivity.class, started.intent);
        // At a nature "2" store, row 3 opens a dialog of times instead.
        ShadowActivity.IntentForResult dialogStarted = tap(time, 3, 0);
        SelectTimeDialog dialog = start(SelectTimeDialog.class, dialogStarted.intent);
        // Backing out of the dialog returns no pick, and the time screen must stay open.
        dialog.onBackPressed();
        back(time, dialogStarted, dialog);
        assertFalse(time.isFinishing());

        dialogStarted = tap(time, 3, 0);
        dialog = start(SelectTimeDialog.class, dialogStarted.intent);
        // The first time offered is read from the dialog itself, so the check holds whatever times
        // the dialog lists.
        String picked = ((SelectTimeCard) list(dialog).getCard(0)).getTitle();
        row(list(dialog), 0).performClick();
        back(time, dialogStarted, dialog);
        // The pick is passed back twice: from the dialog to the time screen, then from the time
        // screen to confirmation.
        back(sure, started, time);
        assertEquals(picked, ((OrderSureDistributionInfoCard) list(sure).getCard(1)).getTime());
    }

    @Test
    public void confirmationShowsFreightTotalAndCouponsThenCouponLowersTotal() throws Exception {
        final OrderSureActivity sure = openSure(false);
        // Coupons come from a later request, so the test waits until the count reads one available
        // coupon.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1张可用".equals(info(sure).getCoupons());
            }
        });
        // Online payment at the head store: 66.00 is below the free-postage line of 99.0, so
        // freight of 8.0 is charged and the total is 66.00 + 8.0 = 74.00.
        assertEquals("8.0", info(sure).getDistributionCharge());
        assertEquals("¥74.00", text(row(list(sure), 6), R.id.textView_sum));
        assertEquals("74.00", text(sure.getWindow().getDecorView(), R.id.textView_payment));
        ShadowActivity.IntentForResult started = tap(sure, 2, R.id.linearLayout_coupons);
        UseCouponActivity coupons = start(UseCouponActivity.class, started.intent);
        waitUntil(coupons, 1, null);
        row(list(coupons), 0).performClick();
        back(sure, started, coupons);
        // The only coupon takes 10 off: 74.00 − 10 = 64.00.
        assertEquals("-¥10", text(row(list(sure), 2), R.id.textView_coupons));
        assertEquals("64.00", text(sure.getWindow().getDecorView(), R.id.textView_payment));
    }

    @Test
    public void cashOnDeliveryChangesFreightAndSubmitReachesSuccess() throws Exception {
        OrderSureActivity sure = openSure(true);
        ShadowActivity.IntentForResult started = tap(sure, 2, R.id.linearLayout_payment_method);
        PaymentMethodActivity payment = start(PaymentMethodActivity.class, started.intent);
        // Online payment is listed first and selected by default; its title gives the free-postage
        // line.
        assertEquals("在线支付（满99.0元免运费）", ((SelectTimeCard) list(payment).getCard(0)).getTitle());
        assertTrue(((SelectTimeCard) list(payment).getCard(0)).isSelect());
        // Row 1 is cash on delivery; below the line it charges 10.0 instead of 8.0.
        row(list(payment), 1).performClick();
        back(sure, started, payment);
        assertEquals("10.0", info(sure).getDistributionCharge());

        // This goods line is added after the screen was built, so it is not part of the order and
        // must stay in the cart after submitting.
        call("app=cart&act=add&goods_id=1&quantity=1&user_checked=" + checked);
        OrderSuccessActivity success = start(OrderSuccessActivity.class, submit(sure));
        // The newest order is first in the server's list, and its id must appear in the success
        // screen's title.
        JSONObject order = call("app=order&act=index&user_checked=" + checked).getJSONArray("retval").getJSONObject(0);
        assertEquals("订单号：" + order.getString("order_id"), text(success.getWindow().getDecorView(), R.id.textView_top_title));
        // Card 1 of the success screen shows the address used, the one that openSure(true) added.
        assertEquals("Road", ((OrderSureAddressCard) list(success).getCard(1)).getAddressInfo().getAddress());
        // the ordered line left the cart, the one added after stays
        MaterialListView cart = tabList(Robolectric.buildActivity(MainActivity.class).setup().get(), 2);
        waitCount(cart, 1);
        assertEquals("1", ((ShoppingCartItemCard) cart.getCard(0)).getShoppingCartInfo().getGoods_id());
    }

    @Test
    public void submitOnlineReachesPayAndPayAnswersUnpaid() throws Exception {
        // Online payment leads to the pay screen, which shows the 74.00 total and two payment
        // methods.
        PayOrderActivity pay = start(PayOrderActivity.class, submit(openSure(true)));
        waitUntil(pay, 2, null);
        assertEquals("74.00", text(pay.getWindow().getDecorView(), R.id.textView_payment));
        assertTrue(((PayOrderMethodCard) list(pay).getCard(0)).isSelect());
        // Logos are set by the image loader, so each one is waited for.
        waitImage(row(list(pay), 0), R.id.imageView_logo, R.drawable.pay_alipay_logo);
        waitImage(row(list(pay), 1), R.id.imageView_logo, R.drawable.pay_weixin_logo);
        row(list(pay), 1).performClick();
        assertTrue(((PayOrderMethodCard) list(pay).getCard(1)).isSelect());
        // Selecting row 1 moves the selection mark from row 0 to row 1.
        waitImage(row(list(pay), 0), R.id.imageView_is_select, R.drawable.pay_method_unselected);
        waitImage(row(list(pay), 1), R.id.imageView_is_select, R.drawable.pay_method_selected);
        pay.findViewById(R.id.textView_submit).performClick();
        // Paying in the test leaves the order unpaid; the screen stays with its two cards and says
        // so by toast.
        waitUntil(pay, 2, "支付未完成，订单未支付");
    }

    /**
     * Freight: nature "2" never pays; online pays pay_postage below free_postage; cash on delivery
     * pays cod_postage at or above it and narrive_cod_postage below. The total never drops below 0.00.
     */
    @Test
    public void freightAndTotalRules() throws Exception {
        checked = logIn("13800000004").getUser_checked();
        ShoppingCartInfo goods = new ShoppingCartInfo();
        goods.setGoods_id("1");
        ArrayList<ShoppingCartInfo> cart = new ArrayList<>();
        cart.add(goods);
        // Columns are store id, money, online freight, online total, cash-on-delivery freight and
        // cash-on-delivery total. Store 1 with 120: online pays no freight at or above the
        // free-postage line, while cash on delivery pays 5.0, for a total of 125.0. Store 2 never
        // pays freight, so both totals stay at 50.
        String[][] cases = {{"1", "120", "0.0", "120.0", "5.0", "125.0"},
                {"2", "50", "0.0", "50.0", "0.0", "50.0"}};
        for (String[] c : cases) {
            OrderSureActivity sure = openSure(cart, c[1], c[0]);
            View decor = sure.getWindow().getDecorView();
            assertEquals(c[2], info(sure).getDistributionCharge());
            assertEquals(c[3], text(decor, R.id.textView_payment));
            ShadowActivity.IntentForResult started = tap(sure, 2, R.id.linearLayout_payment_method);
            // A result carrying payment_id "3" switches the screen to the cash-on-delivery freight
            // and total checked in columns 4 and 5.
            shadowOf(sure).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("payment_id", "3"));
            assertEquals(c[4], info(sure).getDistributionCharge());
            assertEquals(c[5], text(decor, R.id.textView_payment));
        }

        // Store 2 charges no freight, so 5 − 40 would give −35; the total is held at 0.00 in both
        // the bottom bar and the sum row.
        OrderSureActivity sure = openSure(cart, "5", "2");
        ShadowActivity.IntentForResult started = tap(sure, 2, R.id.linearLayout_coupons);
        CouponInfo coupon = new CouponInfo();
        coupon.setFavourable_amount("40");
        shadowOf(sure).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("couponInfo", coupon));
        assertEquals("0.00", text(sure.getWindow().getDecorView(), R.id.textView_payment));
        assertEquals("¥0.00", text(row(list(sure), 6), R.id.textView_sum));
    }
}
