/*
 * Checks the shopping cart screens under Robolectric against the shop server. Goods added through
 * the goods details screen, or by direct server calls, must show up in the cart tab or on the cart
 * screen. Each test logs in first, and every step that triggers a request is followed by a wait on
 * a visible result, because replies arrive asynchronously. The second test walks the whole cart
 * flow, from the login prompt to the intent that opens order confirmation.
 */
package com.example.administrator.yao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.OrderSureActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart: login first, select, + and -, drop at 0 and checkout. */
public class CartTest extends ListTestBase {

    /** Opens the goods' details and taps add to cart, each time waiting for the reply. */
    private void addOnDetails(String goodsId, int times) throws Exception {
        Intent intent = new Intent(App.getInstance(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
        // Only the add view is kept; the screen is set up once and reused for every click.
        final View add = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get().findViewById(R.id.linearLayout_add);
        for (int i = 0; i < times; i++) {
            add.performClick();
            // The add view being clickable again is taken as the sign that the previous add was
            // answered, so clicks never overlap and the count stays exact.
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return add.isClickable();
                }
            });
        }
    }

    @Test
    public void tabListsWhatTheDetailsScreenAdded() throws Exception {
        logIn("13800000005");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is paused while another screen adds goods and resumed afterwards, so the
        // cart tab reloads with the new contents.
        main.pause();
        addOnDetails("1", 2);
        addOnDetails("3", 1);
        main.resume();
        // Tab 2 is the cart tab. Goods 1, added twice, should be one row with quantity 2, listed
        // before goods 3.
        final MaterialListView tab = tabList(main.get(), 2);
        waitCount(tab, 2);
        assertEquals("2", ((ShoppingCartItemCard) tab.getCard(0)).getShoppingCartInfo().getQuantity());
        assertEquals("3", ((ShoppingCartItemCard) tab.getCard(1)).getShoppingCartInfo().getGoods_id());
    }

    @Test
    public void loginFirstThenSelectRaiseDropAndCheckOut() throws Exception {
        ActivityController<ShoppingCartActivity> controller = Robolectric.buildActivity(ShoppingCartActivity.class).setup();
        ShoppingCartActivity activity = controller.get();
        View login = activity.findViewById(R.id.textView_login);
        // Without a login the cart shows the login prompt, which opens the login screen with
        // request code 2.
        assertEquals(View.VISIBLE, login.getVisibility());
        login.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginAndRegisterActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);

        final String checked = logIn("13800000002").getUser_checked();
        // Goods are added directly on the server, and the screen is paused and resumed so it
        // reloads. Goods 3 goes in first and so becomes row 0.
        call("app=cart&act=add&goods_id=3&quantity=1&user_checked=" + checked);
        call("app=cart&act=add&goods_id=1&quantity=1&user_checked=" + checked);
        controller.pause().resume();
        final MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 2;
            }
        });
        assertEquals(View.GONE, login.getVisibility());
        // Only row 0 (goods 3) is selected, so the payment shown counts that row alone.
        row(list, 0).findViewById(R.id.imageView_select).performClick();
        // Each tap on + waits for the quantity to reach the next value, 2 and then 3, before the
        // next tap.
        for (final String quantity : new String[]{"2", "3"}) {
            row(list, 0).findViewById(R.id.imageView_add).performClick();
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return quantity.equals(((ShoppingCartItemCard) list.getCard(0)).getShoppingCartInfo().getQuantity());
                }
            });
        }
        // 66.00 is 3 × 22.00 for goods 3; goods 1 is unselected and not counted.
        assertEquals("66.00", ((TextView) activity.findViewById(R.id.textView_payment)).getText().toString());
        // Reducing goods 1 from quantity 1 removes the line rather than keeping it at 0, both on
        // screen and on the server.
        row(list, 1).findViewById(R.id.imageView_reduce).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 1;
            }
        });
        JSONArray cart = call("app=cart&act=index&user_checked=" + checked).getJSONArray("retval");
        assertEquals(1, cart.size());
        assertEquals(3, cart.getJSONObject(0).getIntValue("quantity"));

        // Checkout passes only the selected lines and their total to the confirmation screen.
        activity.findViewById(R.id.textView_submit).performClick();
        started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(OrderSureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        ArrayList<ShoppingCartInfo> selected = (ArrayList<ShoppingCartInfo>) started.intent.getSerializableExtra("list");
        assertEquals(1, selected.size());
        assertEquals("3", selected.get(0).getGoods_id());
        assertEquals("66.00", started.intent.getStringExtra("money"));
    }
}
