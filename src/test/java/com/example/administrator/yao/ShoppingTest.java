/*
 * Covers MainActivity's shopping tab, the ad banner, the store picker, GoodsListActivity sorting
 * and paging, and GoodsDetailsActivity with its reviews, all against the local ShopServer. Each
 * flow builds an activity with Robolectric, waits for its list or a condition, taps views, and
 * reads the next started intent from the activity's shadow to learn where a tap leads. Results
 * from child screens are fed back by hand with receiveResult, using the intent taken from
 * getNextStartedActivityForResult. Actions that need a user are tried logged out first, then again
 * after logIn registers one.
 */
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
import android.widget.ImageView;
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
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsUserSaidCard;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shopping tab, ad page, store pick, goods list, goods details with reviews. */
public class ShoppingTest extends ListTestBase {

    /**
     * Each call takes one intent off the shadow's queue; if nothing was started, the null intent
     * ends in a NullPointerException.
     */
    private String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Tab 0 counts as loaded only when it has six cards and the banner card at position 0 also has
     * its ad list.
     */
    private MaterialListView shoppingTab(MainActivity activity) throws Exception {
        final MaterialListView list = tabList(activity, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == 6 && ((ShoppingBannerCard) list.getCard(0)).getADList() != null;
            }
        });
        return list;
    }

    @Test
    public void tabShowsStoreBannerGridAndSaleCard() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialListView list = shoppingTab(activity);
        // The store label shows the name taken from the server's data once the tab has loaded.
        assertEquals("海珠分店", ((TextView) activity.findViewById(R.id.textView_store)).getText().toString());
        assertEquals(2, ((ShoppingBannerCard) list.getCard(0)).getADList().size());
        // The grid has four spans, so a span size of 4 fills a row: the banner at 0 and the sale
        // card at 5 take full rows, while position 4 takes one cell.
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(4, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(4));
        assertEquals(4, spans.getSpanSize(5));
        // Row 2's image starts an activity with cate_id 2, and the sale image starts one with type
        // 1.
        row(list, 2).findViewById(R.id.imageView_image).performClick();
        assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("cate_id"));
        View sale = row(list, 5);
        sale.findViewById(R.id.imageView_sale).performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("type"));
        // Share needs a user: logged out it opens LoginAndRegisterActivity, and after logIn it
        // opens RecommendActivity.
        sale.findViewById(R.id.imageView_share).performClick();
        assertEquals(LoginAndRegisterActivity.class.getName(), next(activity));
        logIn("13800000002");
        sale.findViewById(R.id.imageView_share).performClick();
        assertEquals(RecommendActivity.class.getName(), next(activity));
        click(activity, R.id.textView_search);
        assertEquals(SearchGoodsActivity.class.getName(), next(activity));
    }

    @Test
    public void adWithLinkOpensItsPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialListView list = shoppingTab(activity);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = (ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linearlayout_banner_container);
        // Inside the banner container, the first child's first child holds the ad pages; page 1
        // starts nothing, while page 0 starts the web page activity.
        ViewGroup pager = (ViewGroup) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        pager.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        pager.getChildAt(0).performClick();
        // The captured intent is replayed into a real WebActivityDiyUrl so that the URL loaded by
        // its WebView can be checked.
        WebActivityDiyUrl page = Robolectric.buildActivity(WebActivityDiyUrl.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.frameLayout_content)).getChildAt(0);
        assertEquals("http://shop.example/promo.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void pickingAStoreShowsItsName() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shoppingTab(activity);
        // Permission and a simulated network fix are in place before the picker opens, so the
        // picker can read a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(23.135);
        location.setLongitude(113.325);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        click(activity, R.id.textView_store);
        // Tapping the store label starts the picker for a result with request code 0.
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, forResult.requestCode);
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, forResult.intent).setup().get();
        // The store list is the first child of the content frame; its adapter stays null until the
        // store reply has been handled.
        final ListView stores = (ListView) ((ViewGroup) picker.findViewById(R.id.frameLayout_content)).getChildAt(0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stores.getAdapter() != null;
            }
        });
        // Picking row 0 updates App's store info at once and sets RESULT_OK, but the main screen's
        // label changes only once that result is delivered back.
        shadowOf(stores).performItemClick(0);
        assertEquals("总店", App.getInstance().getStoreInfo().getStore_name());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        assertEquals("总店", ((TextView) activity.findViewById(R.id.textView_store)).getText().toString());
    }

    /**
     * Category and type go in as intent extras, and cateId may be null, as sortTabRules passes;
     * the method returns after the list reaches count cards.
     */
    private GoodsListActivity goodsList(String cateId, String type, int count) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsListActivity.class).putExtra("cate_id", cateId).putExtra("type", type);
        GoodsListActivity activity = Robolectric.buildActivity(GoodsListActivity.class, intent).setup().get();
        waitCount((MaterialListView) activity.findViewById(R.id.listview), count);
        return activity;
    }

    /** Taps a sort tab, waits for the list and gives the first goods id. */
    private String sortBy(GoodsListActivity activity, int tab) throws Exception {
        // A sort keeps the number of cards the same, so the wait is on the refresh finishing
        // rather than on a card count.
        click(activity, tab);
        final SuperSwipeRefresh refresh = (SuperSwipeRefresh) activity.findViewById(R.id.superSwipeRefresh);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        return goods(activity, 0);
    }

    /** The arrow that the sort tab shows, as its resource id. */
    private int arrow(GoodsListActivity activity, int arrow) {
        // The drawable's source resource id lets the tests compare the arrow directly with
        // R.mipmap ids.
        return shadowOf(((ImageView) activity.findViewById(arrow)).getDrawable()).getCreatedFromResId();
    }

    private String goods(GoodsListActivity activity, int position) {
        return ((GoodsListCard) ((MaterialListView) activity.findViewById(R.id.listview)).getCard(position)).getGoodsListBean().getGoods_id();
    }

    @Test
    public void categoryListSortsByPriceBothWaysAndPagesPastTen() throws Exception {
        // Category 1, type 0, shows a first page of ten. The first price tap puts goods 5 first
        // with the down arrow, and a second tap flips the order to goods 12 first with the up
        // arrow.
        GoodsListActivity activity = goodsList("1", "0", 10);
        assertEquals("5", sortBy(activity, R.id.relativeLayout_price));
        assertEquals(R.mipmap.goods_down, arrow(activity, R.id.price_arrow));
        assertEquals("12", sortBy(activity, R.id.relativeLayout_price));
        assertEquals(R.mipmap.goods_up, arrow(activity, R.id.price_arrow));
        ((SuperSwipeRefresh) activity.findViewById(R.id.superSwipeRefresh)).checkLoadMore();
        // Loading the next page gives twelve cards; goods 5, first in the descending order, is now
        // last at index 11.
        waitCount((MaterialListView) activity.findViewById(R.id.listview), 12);
        assertEquals("5", goods(activity, 11));
    }

    @Test
    public void sortTabRules() throws Exception {
        // No category and type 1 give a list of three goods.
        GoodsListActivity activity = goodsList(null, "1", 3);
        // the default tab, already selected, sends nothing
        click(activity, R.id.relativeLayout_default);
        assertFalse(((SuperSwipeRefresh) activity.findViewById(R.id.superSwipeRefresh)).isRefreshing());
        // a first tap asks descending with the down arrow, a repeat flips both;
        // a tab tapped while a request runs (price here) is ignored
        click(activity, R.id.relativeLayout_sales_volume);
        // The sales tap's request is still running, so the price tap inside sortBy is ignored:
        // goods 5 first with the sales-volume down arrow is the sales result.
        assertEquals("5", sortBy(activity, R.id.relativeLayout_price));
        assertEquals(R.mipmap.goods_down, arrow(activity, R.id.salesVolume_arrow));
        assertEquals("13", sortBy(activity, R.id.relativeLayout_sales_volume));
        assertEquals(R.mipmap.goods_up, arrow(activity, R.id.salesVolume_arrow));
        // Returning to the default tab brings goods 1 back to the front.
        assertEquals("1", sortBy(activity, R.id.relativeLayout_default));
    }

    /**
     * The activity is built without waiting; details() does the waiting.
     */
    private GoodsDetailsActivity startDetails(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("goods_id", goodsId);
        return Robolectric.buildActivity(GoodsDetailsActivity.class, intent).setup().get();
    }

    private MaterialListView details(GoodsDetailsActivity activity) throws Exception {
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        // Ready at two cards: the head at 0 and the description card at 1.
        waitCount(list, 2);
        return list;
    }

    @Test
    public void detailsShowTheReviewsTab() throws Exception {
        GoodsDetailsActivity activity = startDetails("1");
        MaterialListView list = details(activity);
        View head = row(list, 0);
        assertEquals("板蓝根颗粒", ((TextView) head.findViewById(R.id.textView_name)).getText().toString());
        // the shown tab does nothing; each switch swaps the cards below the head
        click(head, R.id.linearLayout_desc);
        assertEquals(2, list.getCount());
        // The repeated tap on the tab already shown changes nothing, so the count stays at four,
        // with reviews starting at row 2.
        click(head, R.id.linearLayout_said);
        click(head, R.id.linearLayout_said);
        assertEquals(4, list.getCount());
        assertEquals("效果不错，送货很快", ((TextView) row(list, 2).findViewById(R.id.textView_content)).getText().toString());
        click(head, R.id.linearLayout_desc);
        assertEquals(2, list.getCount());
        assertTrue(list.getCard(1) instanceof GoodDetailsDescriptionCard);
        // The call button opens DoctorActivity.
        click(activity, R.id.linearLayout_call);
        assertEquals(DoctorActivity.class.getName(), next(activity));
    }

    @Test
    public void loggedInUserAddsTwiceAndBadgeShowsTwo() throws Exception {
        logIn("13800000003");
        GoodsDetailsActivity activity = startDetails("1");
        details(activity);
        final View add = activity.findViewById(R.id.linearLayout_add);
        View cart = activity.findViewById(R.id.imageView_shopping_cart);
        // The badge is the sibling at index 1 in the cart icon's parent.
        TextView badge = (TextView) ((ViewGroup) cart.getParent()).getChildAt(1);
        for (int i = 1; i <= 2; i++) {
            add.performClick();
            // The add view is polled until it is clickable again, which ends each round trip
            // before the next tap.
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return add.isClickable();
                }
            });
            // Moving the looper clock on by one second lets delayed main-thread work run before
            // the badge text is read; after round i it reads i.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(String.valueOf(i), badge.getText().toString());
        }
        cart.performClick();
        assertEquals(ShoppingCartActivity.class.getName(), next(activity));
    }

    @Test
    public void sentReviewAppearsInDetails() throws Exception {
        logIn("13800000004");
        GoodsDetailsActivity activity = startDetails("2");
        MaterialListView list = details(activity);
        row(list, 0).findViewById(R.id.linearLayout_said).performClick();
        row(list, 1).findViewById(R.id.textView_publish).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserSaidActivity.class.getName(), forResult.intent.getComponent().getClassName());

        final UserSaidActivity said = Robolectric.buildActivity(UserSaidActivity.class, forResult.intent).setup().get();
        click(said, R.id.textView_send);
        // Sending with an empty box only shows the prompt toast.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) said.findViewById(R.id.editText_content)).setText("吃了两天就好了");
        click(said, R.id.textView_send);
        // The review screen finishes after a send; its RESULT_OK is then handed to the details
        // screen by hand.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return said.isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(said).getResultCode());
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        // The reload puts the new review in as the third card.
        waitCount(list, 3);
        assertEquals("吃了两天就好了", ((GoodDetailsUserSaidCard) list.getCard(2)).getSaidInfo().getContent());
        // a reload that answers while the description tab is shown adds the reviews on the switch only
        View head = row(list, 0);
        click(head, R.id.linearLayout_desc);
        // The loading dialog gives the poll something to watch: the wait ends when the reload's
        // reply dismisses it.
        activity.showLoadingDialog();
        shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // While the description tab shows, the count stays at two; switching to reviews adds the
        // one review card, for three.
        assertEquals(2, list.getCount());
        click(head, R.id.linearLayout_said);
        assertEquals(3, list.getCount());
    }
}
