package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that carries the order-confirmation options, the coupon, distribution charge and payment
 * method text plus the needYan flag, for the card_order_sure_order_info view.
 */
public class OrderSureOrderInfoCard extends ExtendedCard {
    /**
     * All three are display strings stored as given; no parsing or arithmetic happens here, and
     * each stays null until set.
     */
    private String coupons;
    private String distributionCharge;
    private String paymentMethod;
    /**
     * Defaults to false until setNeedYan is called.
     */
    private boolean needYan;

    public OrderSureOrderInfoCard(Context context) {
        super(context);
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getDistributionCharge() {
        return distributionCharge;
    }

    public void setDistributionCharge(String distributionCharge) {
        this.distributionCharge = distributionCharge;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public boolean isNeedYan() {
        return needYan;
    }

    public void setNeedYan(boolean needYan) {
        this.needYan = needYan;
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_sure_order_info;
    }
}
