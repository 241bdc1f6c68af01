package com.example.administrator.yao.recyclerCard.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.administrator.yao.recyclerCard.card.Card;

import java.util.List;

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

    /**
     * Shows the item cards of a holder card in the container, columnsNum to a row, each in its own
     * view built from its layout.
     */
    @SuppressWarnings("unchecked")
    protected void addItemCards(LinearLayout container, List<? extends Card> items, int columnsNum) {
        container.removeAllViews();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columnsNum == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columnsNum);
                container.addView(row);
            }
            CardItemView<Card> itemView = (CardItemView<Card>) LayoutInflater.from(getContext()).inflate(items.get(i).getLayout(), row, false);
            itemView.build(items.get(i));
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
