/*
 * Formats the card's price, freight and discount strings with currency signs. It derives the
 * payable sum with BigDecimal, so decimal amounts add without binary rounding.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderSumCard;

import java.math.BigDecimal;

/**
 * Goods total, freight, discount and the sum price + freight - discount (at least "0.00").
 */
public class OrderSureOrderSumCardView extends CardItemView<OrderSureOrderSumCard> {

    private TextView textView_price, textView_freight, textView_discount, textView_sum;

    public OrderSureOrderSumCardView(Context context) {
        super(context);
    }

    public OrderSureOrderSumCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSureOrderSumCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(OrderSureOrderSumCard card) {
        super.build(card);
        textView_price = (TextView) findViewById(R.id.textView_price);
        textView_freight = (TextView) findViewById(R.id.textView_freight);
        textView_discount = (TextView) findViewById(R.id.textView_discount);
        textView_sum = (TextView) findViewById(R.id.textView_sum);

        textView_price.setText("¥" + card.getPrice());
        textView_freight.setText("+¥" + card.getFreight());
        textView_discount.setText("-¥" + card.getDiscount());
        // Each getter must return a decimal string, since new BigDecimal(String) throws
        // NumberFormatException on non-numeric text. Example: price 10.50, freight 5.00 and
        // discount 3.00 give 12.50. The scale follows the inputs, so 10.5 + 5 - 3 prints 12.5.
        BigDecimal sum = new BigDecimal(card.getPrice()).add(new BigDecimal(card.getFreight()))
                .subtract(new BigDecimal(card.getDiscount()));
        // Zero or below shows the floor text. For example, price 5.00, freight 0.00 and discount
        // 8.00 give -3.00, and the sum shows ¥0.00.
        if (sum.compareTo(BigDecimal.ZERO) > 0) {
            textView_sum.setText("¥" + sum);
        } else {
            textView_sum.setText("¥0.00");
        }
    }
}
