/*
 * Puts the history card's item cards into the history layout through addItemCards with a count of
 * 1. The clean text is wired so a tap passes this card, not an item card, to the card's listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;

/**
 * Search history: one row per stored word and a clean button that reports this card.
 */
public class SearchGoodsHistoryCardView extends CardItemView<SearchGoodsHistoryCard> {

    private LinearLayout linearLayout_history;
    private TextView textView_clean_history;

    public SearchGoodsHistoryCardView(Context context) {
        super(context);
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsHistoryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SearchGoodsHistoryCard card) {
        super.build(card);
        linearLayout_history = (LinearLayout) findViewById(R.id.linearLayout_history);
        textView_clean_history = (TextView) findViewById(R.id.textView_clean_history);

        // Passes 1 where SearchGoodsHotCardView passes 4 and SearchGoodsNecessaryCardView passes
        // 3.
        addItemCards(linearLayout_history, card.getItemCards(), 1);
        textView_clean_history.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiver gets the clean text view and this history card. A tap on an item
                // view carries an item card instead, which is how the two can be told apart.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
