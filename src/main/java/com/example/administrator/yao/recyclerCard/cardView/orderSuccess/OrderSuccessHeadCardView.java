/*
 * Sizes the header background of the order-success screen to the device. build stretches the bg
 * image to the full screen width, read from the App singleton, and sets its height to a 266/1280
 * share of the screen height.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSuccess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;

public class OrderSuccessHeadCardView extends CardItemView<OrderSuccessHeadCard> {

    private Context         context;
    private ImageView       bg;

    public OrderSuccessHeadCardView(Context context) {
        super(context);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public OrderSuccessHeadCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void build(final OrderSuccessHeadCard card) {
        super.build(card);

        bg      = (ImageView)findViewById(R.id.bg);

        ViewGroup.LayoutParams params=bg.getLayoutParams();
        params.width= App.getInstance().screenWidth;
        // Integer math multiplies before it divides, so the fraction is not lost. With a
        // 1920-pixel-high screen, 1920*266 = 510720, and 510720/1280 = 399 pixels.
        params.height=App.getInstance().screenHeight*266/1280;
        bg.setLayoutParams(params);
        bg.setTag("NotScale");
    }
}
