package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that carries a store name and a time as plain strings for the order-confirmation
 * distribution view.
 */
public class OrderSureDistributionInfoCard extends ExtendedCard {
    /**
     * Both fields are stored as given and stay null until set; nothing here parses or formats
     * them.
     */
    private String storeName;
    private String time;

    public OrderSureDistributionInfoCard(Context context) {
        super(context);
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_distribution_info;
    }
}
