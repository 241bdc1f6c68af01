package com.example.administrator.yao.recyclerCard.basic;

import android.view.View;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Taps inside a card's view, reported with the card they belong to.
 */
public interface OnButtonPressListener {
    void onButtonPressedListener(View view, Card card);
}
