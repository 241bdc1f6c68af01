/*
 * Wires the publish text of a GoodDetailsPublishCard so that a tap passes the tapped view and the
 * card to the card's button listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsPublishCard;

/**
 * The "写评价" button above the reviews; a tap goes to the card's listener.
 */
public class GoodDetailsPublishCardView extends CardItemView<GoodDetailsPublishCard> {

    private TextView textView_publish;

    public GoodDetailsPublishCardView(Context context) {
        super(context);
    }

    public GoodDetailsPublishCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodDetailsPublishCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(final GoodDetailsPublishCard card) {
        super.build(card);
        textView_publish = (TextView) findViewById(R.id.textView_publish);
        textView_publish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, not at build, so one set after build
                // still gets the tap. The card must have a listener before the first tap.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
