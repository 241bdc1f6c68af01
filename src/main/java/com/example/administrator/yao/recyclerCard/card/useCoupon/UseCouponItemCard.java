/*
 * Pairs a CouponInfo with a selected flag for one coupon row laid out with card_use_coupon_item.
 */
package com.example.administrator.yao.recyclerCard.card.useCoupon;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class UseCouponItemCard extends ExtendedCard {
    private CouponInfo couponInfo;
    /**
     * False by default. This card does not clear other cards' flags, so callers of setIsSelect
     * must keep one coupon selected at a time.
     */
    private boolean isSelect;

    public UseCouponItemCard(Context context) {
        super(context);
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getLayout() {
        return R.layout.card_use_coupon_item;
    }
}
