/*
 * Drives SearchGoodsActivity against the local ShopServer: hot words and popular goods on open,
 * keyword and hot-word searches, the no-result card with its dial dialog, and the comma-separated
 * history kept under the "history" preference key. Each test first seeds that key through open and
 * waits for the starting cards. search then types a key, taps the button and polls until the key
 * heads the history and a goods card is first. Rows and clicks go through helpers inherited from
 * ListTestBase.
 */
package com.example.administrator.yao;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.example.administrator.yao.activity.GoodsDetailsActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen. */
public class SearchTest extends ListTestBase {
    /**
     * Set by open before any test reads it; the poll inside search reads both this and the list.
     */
    private SearchGoodsActivity activity;
    private MaterialListView list;

    /**
     * The history preference is written before the activity is built so that the first screen
     * reads it; null means no history, giving two start cards, while "感冒,胃,维生素" gives three.
     */
    private void open(String history, int cards) throws Exception {
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "history", history);
        activity = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        list = (MaterialListView) activity.findViewById(R.id.listview);
        waitCount(list, cards);
    }

    /**
     * Null when nothing has been saved, which the tests check after a cleared search and after
     * searches that find nothing.
     */
    private String history() {
        return AbSharedUtil.getString(activity, "history");
    }

    /** Types key, taps search and waits until key heads the history (searches with goods only). */
    private void search(final String key) throws Exception {
        ((EditText) activity.findViewById(R.id.editText_search)).setText(key);
        click(activity, R.id.textView_search_button);
        // Both conditions must hold, so a keyword that finds no goods never meets the second one
        // and would time out here.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history() != null && history().startsWith(key) && list.getCard(0) instanceof GoodsListCard;
            }
        });
    }

    /**
     * The first child group of the hot-words layout in row 0; its children are the tappable word
     * views.
     */
    private ViewGroup hotRow() {
        return (ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.linearLayout_hot)).getChildAt(0);
    }

    @Test
    public void startShowsHotWordsAndPopularGoods() throws Exception {
        open(null, 2);
        assertEquals("维生素", ((TextView) hotRow().getChildAt(2).findViewById(R.id.textView_key)).getText().toString());
        ViewGroup hot = (ViewGroup) row(list, 0).findViewById(R.id.linearLayout_hot);
        assertEquals("板蓝根", ((TextView) hot.getChildAt(1).findViewById(R.id.textView_key)).getText().toString());
        ViewGroup necessary = (ViewGroup) row(list, 1).findViewById(R.id.linearLayout_necessary);
        assertEquals("板蓝根颗粒", ((TextView) necessary.findViewById(R.id.textView_name)).getText().toString());
        // The popular-goods layout's second child holds exactly one item.
        assertEquals(1, ((ViewGroup) necessary.getChildAt(1)).getChildCount());
    }

    @Test
    public void typedKeywordListsGoodsAndEntersHistory() throws Exception {
        open(null, 2);
        search("感冒");
        // Four cards, with goods 2 first, and the history holds only this keyword.
        assertEquals(4, list.getCount());
        assertEquals("2", ((GoodsListCard) list.getCard(0)).getGoodsListBean().getGoods_id());
        assertEquals("感冒", history());
    }

    @Test
    public void hotWordSearches() throws Exception {
        open(null, 2);
        // Tapping child 0 saves nothing to history, while child 2 fills the box with its word and
        // runs a search.
        hotRow().getChildAt(0).performClick();
        assertNull(history());
        hotRow().getChildAt(2).performClick();
        assertEquals("维生素", ((EditText) activity.findViewById(R.id.editText_search)).getText().toString());
        // That word brings back three cards, led by goods 16.
        waitCount(list, 3);
        assertEquals("16", ((GoodsListCard) list.getCard(0)).getGoodsListBean().getGoods_id());
        assertEquals("维生素", history());
    }

    @Test
    public void historyKeepsThreeNewestFirstCancelRestoresAndClearEmpties() throws Exception {
        open(null, 2);
        search("感冒");
        search("胃");
        search("维生素");
        search("软膏");
        // Four searches leave three entries, newest first; the oldest one, 感冒, was dropped.
        assertEquals("软膏,维生素,胃", history());
        // Cancel empties the box and restores the start cards, now with the history card at index
        // 1 between the hot and popular cards.
        click(activity, R.id.imageView_cancle);
        assertEquals("", ((EditText) activity.findViewById(R.id.editText_search)).getText().toString());
        assertTrue(list.getCard(0) instanceof SearchGoodsHotCard);
        assertTrue(list.getCard(2) instanceof SearchGoodsNecessaryCard);
        ViewGroup items = (ViewGroup) row(list, 1).findViewById(R.id.linearLayout_history);
        assertEquals(3, items.getChildCount());
        assertEquals("软膏", ((TextView) items.getChildAt(0).findViewById(R.id.textView_key)).getText().toString());
        // Clearing removes the history card, leaving two cards, and deletes the preference so that
        // history() returns null.
        row(list, 1).findViewById(R.id.textView_clean_history).performClick();
        assertEquals(2, list.getCount());
        assertNull(history());
    }

    @Test
    public void noResultCardCallsService() throws Exception {
        open(null, 2);
        ((EditText) activity.findViewById(R.id.editText_search)).setText("xyz");
        click(activity, R.id.textView_search_button);
        // search() cannot be used here because its poll needs a goods card, so this waits for the
        // no-result card instead.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCard(0) instanceof SearchGoodsNoResultCard;
            }
        });
        // A search that finds no goods is not added to history.
        assertNull(history());
        // The call button opens a confirm dialog; its positive button starts a dial intent for the
        // service number.
        row(list, 0).findViewById(R.id.textView_call).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:02012345678", intent.getDataString());
    }

    @Test
    public void popularGoodsOpensDetails() throws Exception {
        open(null, 2);
        ViewGroup necessary = (ViewGroup) row(list, 1).findViewById(R.id.linearLayout_necessary);
        ((ViewGroup) necessary.getChildAt(0)).getChildAt(1).performClick();
        // Tapping child 1 of the first popular item starts GoodsDetailsActivity for goods 5.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("goods_id"));
    }

    /** Requests are answered in order: a sent empty search would have shown the stand-in's refusal by then. */
    @Test
    public void emptySearchBoxSendsNothing() throws Exception {
        open(null, 2);
        click(activity, R.id.textView_search_button);
        search("感冒");
        // A null latest toast means that no error text appeared for either tap.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchWithTheServerDownShowsANetworkError() throws Exception {
        open(null, 2);
        // With the server stopped, the search request fails, the network error toast appears and
        // the start cards stay in place.
        server.stop();
        ((EditText) activity.findViewById(R.id.editText_search)).setText("感冒");
        click(activity, R.id.textView_search_button);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "网络错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(list.getCard(0) instanceof SearchGoodsHotCard);
        // A new server is started so that the @After stopServer call has a running server to stop.
        server = ShopServer.start(0);
    }

    @Test
    public void historyRules() throws Exception {
        // A stored three-entry history adds a history card, so the screen opens with three cards.
        open("感冒,胃,维生素", 3);
        // a repeat moves to the front, three kept
        search("维生素");
        assertEquals("维生素,感冒,胃", history());
    }
}
