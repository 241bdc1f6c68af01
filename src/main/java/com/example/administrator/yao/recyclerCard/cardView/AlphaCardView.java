/*
 * Renders an AlphaCard as a spacer whose height is the card's item height, with a line under it
 * that the card can hide.
 */
package com.example.administrator.yao.recyclerCard.cardView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;

public class AlphaCardView extends CardItemView<AlphaCard> {

    public AlphaCardView(Context context) {
        super(context);
    }

    public AlphaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(AlphaCard card) {
        super.build(card);
        View space = findViewById(R.id.view_space);
        // The height is written into the spacer's existing layout params, then set back so the
        // view is laid out again at the new size. LayoutParams height is in pixels, so
        // getItemHeight 20 gives a spacer 20 pixels tall.
        ViewGroup.LayoutParams layoutParams = space.getLayoutParams();
        layoutParams.height = card.getItemHeight();
        space.setLayoutParams(layoutParams);
        // GONE rather than INVISIBLE, so a hidden line also gives up its space.
        findViewById(R.id.view_line).setVisibility(card.isNeedBottomLine() ? VISIBLE : GONE);
    }
}
