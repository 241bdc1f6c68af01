/*
 * Checks the hospital tab of the main screen, the article page it opens and the doctor list
 * screen, under Robolectric against the shop server. The tab is reached through the main screen's
 * pager, and each test waits for the list's cards before touching rows, since the cards arrive by
 * request.
 */
package com.example.administrator.yao;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.administrator.yao.activity.DoctorActivity;
import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.activity.WebActivity;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.hospital.DoctorCard;
import com.example.administrator.yao.recyclerCard.card.hospital.HealthCard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hospital tab, the article page, and the doctor list with its call dialog. */
public class HospitalTest extends ListTestBase {

    private MaterialListView tab(MainActivity activity) throws Exception {
        // Tab 1 is the hospital tab; its six cards are three doctors followed by three articles.
        MaterialListView list = tabList(activity, 1);
        waitCount(list, 6);
        return list;
    }

    @Test
    public void tabShowsDoctorsThenArticles() throws Exception {
        MaterialListView list = tab(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Cards 0–2 must be doctors and cards 3–5 articles, so doctor i is checked together with
        // article i + 3.
        for (int i = 0; i < 3; i++) {
            assertTrue(list.getCard(i) instanceof DoctorCard);
            assertTrue(list.getCard(i + 3) instanceof HealthCard);
        }
        assertEquals("感冒了该怎么用药", ((TextView) row(list, 3).findViewById(R.id.textView_title)).getText().toString());
    }

    @Test
    public void articlePageShowsTheArticle() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 4 is the second article; the click starts the page without a result request.
        row(tab(activity), 4).performClick();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("春季养胃小常识", ((TextView) page.findViewById(R.id.textView_top_title)).getText().toString());
        // The web view is the first child of the content frame.
        final WebView webView = (WebView) ((ViewGroup) page.findViewById(R.id.frameLayout_content)).getChildAt(0);
        // The content is loaded by a request, so the test waits until the web view has been given
        // data.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(webView).getLastLoadDataWithBaseURL() != null;
            }
        });
        // The page must show exactly the content the server returns for article 2.
        assertEquals(call("app=article&act=get_article&id=2").getJSONObject("retval").getString("content"),
                shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void doctorListCallsTheDoctorTapped() throws Exception {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        MaterialListView list = (MaterialListView) activity.findViewById(R.id.material_listview);
        // The doctor screen lists three doctors.
        waitCount(list, 3);
        assertEquals("李芳", ((TextView) row(list, 1).findViewById(R.id.textView_name)).getText().toString());
        row(list, 1).performClick();
        // Tapping a doctor asks before dialing, and the positive button starts a dial intent with
        // that doctor's number.
        assertEquals("拨打电话", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView_title)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_positive).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:02087654322", intent.getDataString());
    }
}
