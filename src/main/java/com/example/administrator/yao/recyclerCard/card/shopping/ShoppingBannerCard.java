/*
 * Carries a list of ADInfo entries for a banner card laid out with card_shopping_banner.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.List;

public class ShoppingBannerCard extends ExtendedCard {
    /**
     * Stored and returned by reference; null until setADList is called.
     */
    private List<ADInfo> ADList;

    public ShoppingBannerCard(Context context) {
        super(context);
    }

    public List<ADInfo> getADList() {
        return ADList;
    }

    public void setADList(List<ADInfo> ADList) {
        this.ADList = ADList;
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_banner;
    }
}
