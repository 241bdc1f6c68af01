/*
 * Spacer card whose card_alpha view reads a height and a bottom-line flag; it carries no content
 * of its own.
 */
package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.R;

/**
 * An empty spacer row of the given height, with an optional line at its bottom.
 */
public class AlphaCard extends Card {
    /**
     * Stays 0 until setItemHeight is called.
     */
    private int itemHeight;
    private boolean isNeedBottomLine;

    public AlphaCard(Context context) {
        super(context);
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public boolean isNeedBottomLine() {
        return isNeedBottomLine;
    }

    public void setIsNeedBottomLine(boolean isNeedBottomLine) {
        this.isNeedBottomLine = isNeedBottomLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_alpha;
    }
}
