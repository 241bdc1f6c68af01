/*
 * Binds a GoodDetailsDescriptionCard by copying the description of the card's goods details info
 * into one text view each time build runs.
 */
package com.example.administrator.yao.recyclerCard.cardView.goodDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.goodDetails.GoodDetailsDescriptionCard;

/**
 * The description tab: the goods description text.
 */
public class GoodDetailsDescriptionCardView extends CardItemView<GoodDetailsDescriptionCard> {

    private TextView textView_description;

    public GoodDetailsDescriptionCardView(Context context) {
        super(context);
    }

    public GoodDetailsDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodDetailsDescriptionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(GoodDetailsDescriptionCard card) {
        super.build(card);
        // Looked up on every build, since this is the only place the field is assigned.
        textView_description = (TextView) findViewById(R.id.textView_description);
        // The card's goods details info must be set before build, because its description is read
        // without a null check.
        textView_description.setText(card.getGoodsDetailsInfo().getDescription());
    }
}
