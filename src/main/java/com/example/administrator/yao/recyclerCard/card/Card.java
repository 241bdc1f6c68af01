package com.example.administrator.yao.recyclerCard.card;

import android.content.Context;

import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;

/**
 * One row of a MaterialListView: the data its view shows, the layout that shows it, and the
 * listener its taps go to.
 */
public abstract class Card {
    private final Context context;
    private OnButtonPressListener onNormalButtonPressedListener;

    public Card(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * A layout whose root element is this card's CardItemView.
     */
    public abstract int getLayout();

    public OnButtonPressListener getOnNormalButtonPressedListener() {
        return onNormalButtonPressedListener;
    }

    public void setOnNormalButtonPressedListener(OnButtonPressListener onNormalButtonPressedListener) {
        this.onNormalButtonPressedListener = onNormalButtonPressedListener;
    }
}
