package com.example.administrator.yao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Reaches the cards of a list: a tab's list, waiting for cards, a row laid out by the list. */
public abstract class ListTestBase extends ShopTestBase {

    protected View tabView(MainActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        return ((MainFragmentAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    protected MaterialListView tabList(MainActivity activity, int tab) {
        return (MaterialListView) tabView(activity, tab).findViewById(R.id.material_listview);
    }

    protected static MaterialListView list(Activity activity) {
        return (MaterialListView) activity.findViewById(R.id.material_listview);
    }

    protected void waitCount(final MaterialListView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == count;
            }
        });
    }

    /** Waits until the image loader shows the drawable in the row's view (compared at the centre). */
    protected void waitImage(View row, int id, final int drawable) throws Exception {
        final ImageView view = (ImageView) row.findViewById(id);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                return view.getDrawable() instanceof BitmapDrawable && centre(((BitmapDrawable) view.getDrawable()).getBitmap())
                        == centre(BitmapFactory.decodeResource(view.getResources(), drawable, options));
            }
        });
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** Sets up the screen that the intent starts, checking that it is the expected one. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The bound view of the row at position, after a layout pass of the list. */
    protected static View row(MaterialListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
