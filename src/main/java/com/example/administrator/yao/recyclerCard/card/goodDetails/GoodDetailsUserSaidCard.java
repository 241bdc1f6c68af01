package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.SaidInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that holds one SaidInfo for the card_goods_details_user_said view; the info stays null
 * until setSaidInfo is called.
 */
public class GoodDetailsUserSaidCard extends ExtendedCard {
    private SaidInfo saidInfo;

    public GoodDetailsUserSaidCard(Context context) {
        super(context);
    }

    public SaidInfo getSaidInfo() {
        return saidInfo;
    }

    public void setSaidInfo(SaidInfo saidInfo) {
        this.saidInfo = saidInfo;
    }

    /**
     * Each card of this kind in a list reuses views of this one layout.
     */
    @Override
    public int getLayout() {
        return R.layout.card_goods_details_user_said;
    }
}
