/*
 * Card that holds one CouponInfo for its card_coupon_item view to show; the info is null until
 * setCouponInfo is called.
 */
package com.example.administrator.yao.recyclerCard.card.coupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class CouponItemCard extends ExtendedCard {
    private CouponInfo couponInfo;

    public CouponItemCard(Context context) {
        super(context);
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * The layout id doubles as the list's view type, so coupon cards share recycled views.
     */
    @Override
    public int getLayout() {
        return R.layout.card_coupon_item;
    }
}
