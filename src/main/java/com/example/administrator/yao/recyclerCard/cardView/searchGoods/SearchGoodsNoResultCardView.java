/*
 * Binds a SearchGoodsNoResultCard by wiring only its call text. A tap passes the tapped view and
 * this card to the card's listener; the card itself carries no data.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;

/**
 * Shown when a search finds nothing; the call button reports this card.
 */
public class SearchGoodsNoResultCardView extends CardItemView<SearchGoodsNoResultCard> {

    private TextView textView_call;

    public SearchGoodsNoResultCardView(Context context) {
        super(context);
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsNoResultCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SearchGoodsNoResultCard card) {
        super.build(card);
        // Looked up on every build, since this is the only place the field is assigned.
        textView_call = (TextView) findViewById(R.id.textView_call);
        // Only the call text listens, so taps elsewhere on the card are not reported through this
        // view.
        textView_call.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so the card needs one before the first tap.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
