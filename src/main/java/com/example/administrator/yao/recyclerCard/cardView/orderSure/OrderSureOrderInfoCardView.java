package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;

/**
 * Coupon, payment method and freight rows. The coupon and payment rows report taps to the card's
 * listener.
 */
public class OrderSureOrderInfoCardView extends CardItemView<OrderSureOrderInfoCard> {

    private LinearLayout linearLayout_coupons, linearLayout_payment_method;
    private TextView textView_coupons, textView_payment_method, textView_distribution_charge;

    public OrderSureOrderInfoCardView(Context context) {
        super(context);
    }

    public OrderSureOrderInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSureOrderInfoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(final OrderSureOrderInfoCard card) {
        super.build(card);
        linearLayout_coupons = (LinearLayout) findViewById(R.id.linearLayout_coupons);
        linearLayout_payment_method = (LinearLayout) findViewById(R.id.linearLayout_payment_method);
        textView_coupons = (TextView) findViewById(R.id.textView_coupons);
        textView_payment_method = (TextView) findViewById(R.id.textView_payment_method);
        textView_distribution_charge = (TextView) findViewById(R.id.textView_distribution_charge);

        // With a picked coupon the text is its amount, shown with the yuan sign; before that it is
        // the count of usable coupons.
        if (card.isNeedYan()) {
            textView_coupons.setText("-¥" + card.getCoupons());
        } else {
            textView_coupons.setText(card.getCoupons());
        }
        // Payment id "3" is cash on delivery; "0" (and any other) is online payment.
        if (Constant.SystemContext.COD.equals(card.getPaymentMethod())) {
            textView_payment_method.setText("货到付款");
        } else {
            textView_payment_method.setText("在线支付");
        }
        textView_distribution_charge.setText("¥" + card.getDistributionCharge());

        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        };
        linearLayout_coupons.setOnClickListener(listener);
        linearLayout_payment_method.setOnClickListener(listener);
    }
}
