/*
 * Fills the store name and delivery time text from the card and makes both rows clickable. One
 * listener serves both rows, and the callback's view argument is the row that was tapped. The
 * receiver can tell a store tap from a time tap only by that view, for example by its id.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureDistributionInfoCard;

/**
 * Store and delivery time rows; a tap on either row reports that row to the card's listener.
 */
public class OrderSureDistributionInfoCardView extends CardItemView<OrderSureDistributionInfoCard> {

    private LinearLayout linearLayout_store, linearLayout_time;
    private TextView textView_store_name, textView_time;

    public OrderSureDistributionInfoCardView(Context context) {
        super(context);
    }

    public OrderSureDistributionInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSureDistributionInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(final OrderSureDistributionInfoCard card) {
        super.build(card);
        linearLayout_store = (LinearLayout) findViewById(R.id.linearLayout_store);
        linearLayout_time = (LinearLayout) findViewById(R.id.linearLayout_time);
        textView_store_name = (TextView) findViewById(R.id.textView_store_name);
        textView_time = (TextView) findViewById(R.id.textView_time);

        textView_store_name.setText(card.getStoreName());
        textView_time.setText(card.getTime());

        // Built once per build and shared by both rows, so both rows report the same card. The
        // card's listener is read at tap time, so it must be set before the first tap.
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        };
        // Listening on the row layouts rather than the text views lets a tap anywhere in a row
        // count.
        linearLayout_store.setOnClickListener(listener);
        linearLayout_time.setOnClickListener(listener);
    }
}
