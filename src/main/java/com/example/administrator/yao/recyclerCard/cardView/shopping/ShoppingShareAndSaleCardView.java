/*
 * Shows two image buttons, sale and share, and forwards a tap on either one to the card's
 * normal-button listener together with the card. The receiver tells the two apart only by the view
 * it gets.
 */
package com.example.administrator.yao.recyclerCard.cardView.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingShareAndSaleCard;

public class ShoppingShareAndSaleCardView extends CardItemView<ShoppingShareAndSaleCard> implements View.OnClickListener {
    private ImageView imageView_sale;
    private ImageView imageView_share;
    private Context context;

    public ShoppingShareAndSaleCardView(Context context) {
        super(context);
        this.context=context;
    }

    public ShoppingShareAndSaleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public ShoppingShareAndSaleCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }
    @Override
    public void build(final ShoppingShareAndSaleCard card) {
        super.build(card);
        imageView_sale= (ImageView) findViewById(R.id.imageView_sale);
        imageView_share= (ImageView) findViewById(R.id.imageView_share);

        // Both handlers are the same; which button was pressed is carried by v.
        imageView_sale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              // The listener is read from the card at tap time, so it must be set on the card
              // before any tap, though not necessarily before build.
              card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
        imageView_share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v,card);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
