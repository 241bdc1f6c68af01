package com.example.administrator.yao;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.yao.activity.DoctorActivity;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.activity.LocationActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.activity.ShoppingCartActivity;
import com.example.administrator.yao.activity.UserSaidActivity;
import com.example.administrator.yao.activity.WebActivityDiyUrl;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsDescriptionCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsPublishCard;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingItemCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingShareAndSaleCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: shopping tab, store pick, goods list, goods details with reviews, ad page. */
public class ShoppingTest extends ListTestBase {

    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private void waitBanner(final MaterialListView list) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 6 && ((ShoppingBannerCard) list.getCard(0)).getADList() != null;
            }
        });
    }

    private void waitDone(final SuperSwipeRefresh refresh) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
    }

    private String first(MaterialListView list) {
        return ((GoodsListCard) list.getCard(0)).getGoodsListBean().getGoods_id();
    }

    @Test
    public void tabShowsStoreBannerGridAndSaleCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialListView list = tabList(activity, 0);
        waitBanner(list);
        assertEquals("海珠分店", App.getInstance().getStoreInfo().getStore_name());
        assertEquals("海珠分店", ((TextView) activity.findViewById(R.id.textView_store)).getText().toString());
        assertEquals(2, ((ShoppingBannerCard) list.getCard(0)).getADList().size());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(4, spans.getSpanSize(0));
        for (int i = 1; i <= 4; i++) {
            assertEquals(String.valueOf(i), ((ShoppingItemCard) list.getCard(i)).getShoppingItemBean().getCate_id());
            assertEquals(1, spans.getSpanSize(i));
        }
        assertTrue(list.getCard(5) instanceof ShoppingShareAndSaleCard);
        assertEquals(4, spans.getSpanSize(5));

        bind(list, 2).findViewById(R.id.imageView_image).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("cate_id"));
        assertEquals("0", intent.getStringExtra("type"));
        assertEquals("肠胃用药", intent.getStringExtra("cate_name"));
        View sale = bind(list, 5);
        sale.findViewById(R.id.imageView_sale).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        sale.findViewById(R.id.imageView_share).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), next(activity));
        logIn("13800000002");
        sale.findViewById(R.id.imageView_share).performClick();
        assertEquals(RecommendActivity.class.getName(), next(activity));
        activity.findViewById(R.id.textView_search).performClick();
        assertEquals(SearchGoodsActivity.class.getName(), next(activity));
    }

    @Test
    public void adWithLinkOpensItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialListView list = tabList(activity, 0);
        waitBanner(list);
        shadowOf(Looper.getMainLooper()).idle();
        View banner = list.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup cycle = (ViewGroup) ((ViewGroup) banner.findViewById(R.id.linearlayout_banner_container)).getChildAt(0);
        ViewGroup pager = (ViewGroup) cycle.getChildAt(0);
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivityDiyUrl page = Robolectric.buildActivity(WebActivityDiyUrl.class, intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.frameLayout_content)).getChildAt(0);
        assertEquals("http://shop.example/promo.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pickingAStoreShowsItsName() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitBanner(tabList(activity, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.135);
        location.setLongitude(113.325);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);

        TextView store = (TextView) activity.findViewById(R.id.textView_store);
        store.performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, forResult.requestCode);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, forResult.intent).setup().get();
        final ListView stores = (ListView) ((ViewGroup) picker.findViewById(R.id.frameLayout_content)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stores.getAdapter() != null;
            }
        });
        assertEquals("总店", stores.getAdapter().getItem(0));
        shadowOf(stores).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals("总店", store.getText().toString());
    }

    @Test
    public void categoryListSortsByPriceBothWaysAndPagesPastTen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class)
                .putExtra("cate_id", "1").putExtra("type", "0").putExtra("cate_name", "感冒发烧");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.listview);
        SuperSwipeRefresh refresh = (SuperSwipeRefresh) activity.findViewById(R.id.superSwipeRefresh);
        waitCount(list, 10);
        activity.findViewById(R.id.relativeLayout_price).performClick();
        waitDone(refresh);
        assertEquals("12", first(list));
        activity.findViewById(R.id.relativeLayout_price).performClick();
        waitDone(refresh);
        assertEquals("5", first(list));
        refresh.checkLoadMore();
        waitCount(list, 12);
        assertEquals("12", ((GoodsListCard) list.getCard(11)).getGoodsListBean().getGoods_id());
    }

    @Test
    public void sortTabAndPagingRules() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("type", "1");
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.listview);
        SuperSwipeRefresh refresh = (SuperSwipeRefresh) activity.findViewById(R.id.superSwipeRefresh);
        waitCount(list, 3);
        waitDone(refresh);
        // the default tab, already selected, sends nothing
        activity.findViewById(R.id.relativeLayout_default).performClick();
        assertFalse(refresh.isRefreshing());
        // the keys are read before the flags flip: first click ascending, the next descending
        activity.findViewById(R.id.relativeLayout_sales_volume).performClick();
        // a tab clicked while a request runs is ignored
        activity.findViewById(R.id.relativeLayout_price).performClick();
        waitDone(refresh);
        assertEquals("13", first(list));
        activity.findViewById(R.id.relativeLayout_sales_volume).performClick();
        waitDone(refresh);
        assertEquals("5", first(list));
        activity.findViewById(R.id.relativeLayout_default).performClick();
        waitDone(refresh);
        assertEquals("1", first(list));
        // a short page means no more pages
        shadowOf(Looper.getMainLooper()).idle();
        refresh.checkLoadMore();
        assertFalse(refresh.isLoadingMore());
    }

    private GoodsDetailsActivity details(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
        GoodsDetailsActivity activity = Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
        waitCount((MaterialListView) activity.findViewById(R.id.material_listview), 2);
        return activity;
    }

    @Test
    public void detailsShowTheReviewsTab() throws Exception {
        GoodsDetailsActivity activity = details("1");
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        assertEquals("板蓝根颗粒", ((TextView) bind(list, 0).findViewById(R.id.textView_name)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout_bottom_bar).getVisibility());
        bind(list, 0).findViewById(R.id.linearLayout_said).performClick();
        assertEquals(4, list.getCount());
        assertTrue(list.getCard(1) instanceof GoodDetailsPublishCard);
        assertEquals("效果不错，送货很快", ((TextView) bind(list, 2).findViewById(R.id.textView_content)).getText().toString());
        activity.findViewById(R.id.linearLayout_call).performClick();
        assertEquals(DoctorActivity.class.getName(), next(activity));
    }

    @Test
    public void detailsTabSwitchRules() throws Exception {
        GoodsDetailsActivity activity = details("1");
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        View head = bind(list, 0);
        // the shown tab does nothing
        head.findViewById(R.id.linearLayout_desc).performClick();
        assertEquals(2, list.getCount());
        head.findViewById(R.id.linearLayout_said).performClick();
        head.findViewById(R.id.linearLayout_said).performClick();
        assertEquals(4, list.getCount());
        // back to the description: head and description only
        head.findViewById(R.id.linearLayout_desc).performClick();
        assertEquals(2, list.getCount());
        assertTrue(list.getCard(1) instanceof GoodDetailsDescriptionCard);
        // nobody logged in: writing a review and adding to the cart are refused
        head.findViewById(R.id.linearLayout_said).performClick();
        bind(list, 1).findViewById(R.id.textView_publish).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.linearLayout_add).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), next(activity));
    }

    @Test
    public void loggedInUserAddsTwiceAndBadgeShowsTwo() throws Exception {
        logIn("13800000003");
        GoodsDetailsActivity activity = details("1");
        View cart = activity.findViewById(R.id.imageView_shopping_cart);
        final View add = activity.findViewById(R.id.linearLayout_add);
        TextView badge = (TextView) ((ViewGroup) cart.getParent()).getChildAt(1);
        for (int i = 1; i <= 2; i++) {
            add.performClick();
            assertFalse(add.isClickable());
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return add.isClickable();
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(String.valueOf(i), badge.getText().toString());
        }
        assertEquals(View.VISIBLE, badge.getVisibility());
        cart.performClick();
        assertEquals(ShoppingCartActivity.class.getName(), next(activity));
    }

    @Test
    public void sentReviewAppearsInDetails() throws Exception {
        logIn("13800000004");
        GoodsDetailsActivity activity = details("2");
        final MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        bind(list, 0).findViewById(R.id.linearLayout_said).performClick();
        assertEquals(2, list.getCount());
        bind(list, 1).findViewById(R.id.textView_publish).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserSaidActivity.class.getName(), forResult.intent.getComponent().getClassName());

        final UserSaidActivity said = Robolectric.buildActivity(UserSaidActivity.class, forResult.intent).setup().get();
        said.findViewById(R.id.textView_send).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertFalse(said.isFinishing());
        ((EditText) said.findViewById(R.id.editText_content)).setText("吃了两天就好了");
        said.findViewById(R.id.textView_send).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return said.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(said).getResultCode());

        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitCount(list, 3);
        assertEquals("吃了两天就好了", ((GoodDetailsUserSaidCard) list.getCard(2)).getSaidInfo().getContent());
    }
}
