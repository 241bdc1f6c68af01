/*
 * Stacks a ViewPager and a row of dots in a FrameLayout. setImageResources supplies the items and
 * the listener, rebuilds one dot per item, installs a new adapter and restarts the timer. The
 * adapter creates an ImageView per page on demand and hands it to the listener for loading and
 * clicks, while a page-change listener recolours the dots. The timer Runnable reposts itself, so
 * it keeps running until removeCallbacks takes it out. setImageResources must run before pages are
 * built, because the adapter calls the listener without a null check.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.administrator.yao.beans.ADInfo;

import java.util.ArrayList;

/**
 * A carousel of images (ads or goods pictures) with a row of dots; it turns by itself when asked.
 * Mode 1 puts the dots in the middle, any other mode at the right.
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns, as postDelayed expects.
     */
    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(ADInfo info, int position, View imageView);
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final boolean isAutoCycle;
    private ArrayList<ADInfo> infos = new ArrayList<>();
    private ImageCycleViewListener listener;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            // Wraps round to the first page: with 3 items, page 2 goes to (2 + 1) % 3 = 0. With 0
            // or 1 item there is nowhere to go, so it only reposts.
            if (infos.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % infos.size());
            }
            // Reposts on every run, so the loop stops only through removeCallbacks(cycle).
            postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context, int mode, boolean isAutoCycle) {
        super(context);
        this.isAutoCycle = isAutoCycle;
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | (mode == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        // Margins here and on the dots are raw pixels, not dp.
        params.setMargins(8, 8, 8, 8);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setImageResources(ArrayList<ADInfo> infoList, ImageCycleViewListener imageCycleViewListener) {
        // The list is kept by reference, not copied, and getCount reads its current size.
        infos = infoList;
        listener = imageCycleViewListener;
        indicator.removeAllViews();
        // Each item gets a 12 by 12 pixel dot with 4 pixels on each side; only showIndicator
        // colours them.
        for (int i = 0; i < infos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
            params.setMargins(4, 0, 4, 0);
            indicator.addView(dot, params);
        }
        viewPager.setAdapter(new CyclePagerAdapter());
        // A newly set adapter starts on page 0 without an onPageSelected call, so the first dot is
        // lit here.
        showIndicator(0);
        // Cancels any pending turn before posting, so repeated calls never stack several
        // self-reposting timers that would turn pages faster.
        removeCallbacks(cycle);
        if (isAutoCycle) {
            postDelayed(cycle, CYCLE_DELAY);
        }
    }

    private void showIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }

    private class CyclePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the item, its index and the tapped view to whichever listener is set
                    // at click time.
                    listener.onImageClick(infos.get(position), position, imageView);
                }
            });
            container.addView(imageView);
            // The adapter only creates the view; loading the item's logo URL into it is left to
            // the listener.
            listener.displayImage(infos.get(position).getLogo(), imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page view when the ViewPager releases that position.
            container.removeView((View) object);
        }
    }
}
