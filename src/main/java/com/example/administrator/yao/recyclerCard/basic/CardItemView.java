package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.administrator.yao.recyclerCard.card.Card;

/**
 * Root view of a card's layout; the list binds a card to it with build().
 */
public class CardItemView<T extends Card> extends LinearLayout {
    private T card;

    public CardItemView(Context context) {
        super(context);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void build(T card) {
        this.card = card;
    }

    public T getCard() {
        return card;
    }
}
