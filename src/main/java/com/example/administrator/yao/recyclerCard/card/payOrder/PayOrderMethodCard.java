package com.example.administrator.yao.recyclerCard.card.payOrder;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card for one payment method in a list, holding the method's PayEntity plus a selected flag and a
 * divider flag for the card_pay_order_method view.
 */
public class PayOrderMethodCard extends ExtendedCard {
    private OnlinePayinfo.PayEntity payEntity;
    /**
     * Each card keeps its own selected flag; nothing in this class clears the flag on other cards.
     */
    private boolean isSelect;
    /**
     * Both flags default to false until set.
     */
    private boolean isNeedLine;

    public PayOrderMethodCard(Context context) {
        super(context);
    }

    public OnlinePayinfo.PayEntity getPayEntity() {
        return payEntity;
    }

    public void setPayEntity(OnlinePayinfo.PayEntity payEntity) {
        this.payEntity = payEntity;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isNeedLine() {
        return isNeedLine;
    }

    public void setIsNeedLine(boolean isNeedLine) {
        this.isNeedLine = isNeedLine;
    }

    @Override
    public int getLayout() {
        return R.layout.card_pay_order_method;
    }
}
