/*
 * Shows a delivery time option's title and picks the icon from the card's selected flag. A tap
 * anywhere on the view passes the view and the card to the card's listener, which decides which
 * option becomes selected.
 */
package com.example.administrator.yao.recyclerCard.cardView.selectTime;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

/**
 * One delivery time option with its select mark; a tap reports the card.
 */
public class SelectTimeCardView extends CardItemView<SelectTimeCard> {

    private TextView textView_title;
    private ImageView imageView_select;

    public SelectTimeCardView(Context context) {
        super(context);
    }

    public SelectTimeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectTimeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(final SelectTimeCard card) {
        super.build(card);
        textView_title = (TextView) findViewById(R.id.textView_title);
        imageView_select = (ImageView) findViewById(R.id.imageView_select);

        textView_title.setText(card.getTitle());
        // The view reflects only the flag as it was at build, so a changed flag appears only after
        // this card is built again.
        if (card.isSelect()) {
            imageView_select.setImageResource(R.mipmap.select);
        } else {
            imageView_select.setImageResource(R.mipmap.assess_circle);
        }
        // Set on the view itself, so the whole row is tappable. Each build replaces the previous
        // handler, so a view built again reports only the card it last showed.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it must be set on the card before the first
                // tap.
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
