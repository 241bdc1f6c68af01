/*
 * Shows one hot search key from SearchGoodsHotItemCard and makes the whole view report a tap with
 * this item card, so the listener reads the key from the card.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;

/**
 * One search word; a tap reports this item card to its listener.
 */
public class SearchGoodsHotItemCardView extends CardItemView<SearchGoodsHotItemCard> {

    private TextView textView_key;

    public SearchGoodsHotItemCardView(Context context) {
        super(context);
    }

    public SearchGoodsHotItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsHotItemCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SearchGoodsHotItemCard card) {
        super.build(card);
        textView_key = (TextView) findViewById(R.id.textView_key);
        textView_key.setText(card.getKey());
        // Set on the view itself, so the whole row is tappable. Each build replaces the earlier
        // handler, so a view built again reports only its latest card.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it must be set on the item card before the
                // first tap.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
