package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that carries the order total lines, price, freight and discount, for the
 * card_order_sure_order_sum view.
 */
public class OrderSureOrderSumCard extends ExtendedCard {
    /**
     * Kept as strings and stored as given, so any totalling or formatting must happen before the
     * setters are called; each stays null until set.
     */
    private String price;
    private String freight;
    private String discount;

    public OrderSureOrderSumCard(Context context) {
        super(context);
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_order_sum;
    }
}
