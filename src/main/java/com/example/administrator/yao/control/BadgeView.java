/*
 * Lays a TextView badge over another view by swapping the target out of its parent for a
 * FrameLayout that holds both the target and the badge. The swap happens at once in the
 * constructor, so the target must already sit in a ViewGroup and have layout params.
 * setBadgePosition moves the badge to a corner through FrameLayout gravity, and show() reveals it.
 */
package com.example.administrator.yao.control;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view. The target is wrapped in a FrameLayout that
 * holds the badge; the badge stays hidden until show().
 */
public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    private int badgePosition = POSITION_TOP_RIGHT;

    public BadgeView(Context context, View target) {
        super(context);
        setVisibility(GONE);
        // The wrapper takes the target's index and layout params, so the parent lays it out
        // exactly where the target was.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        // A view can have only one parent, so the target must leave its parent before it is added
        // to the container; otherwise addView throws IllegalStateException.
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        // The target keeps its original width and height inside the container.
        container.addView(target, new FrameLayout.LayoutParams(targetParams.width, targetParams.height));
        // Added after the target, so the badge is drawn on top of it.
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        applyPosition();
    }

    public void setBadgePosition(int badgePosition) {
        this.badgePosition = badgePosition;
        applyPosition();
    }

    private void applyPosition() {
        // The cast holds because the constructor added this view to a FrameLayout before any call
        // reaches here.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        switch (badgePosition) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            // Any value other than the three cases above, including POSITION_TOP_RIGHT and unknown
            // numbers, places the badge top right.
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        setLayoutParams(params);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
