/*
 * Holds the selected flag for one delivery time option; SelectTimeCardView shows the select icon
 * when it is true and the circle icon otherwise.
 */
package com.example.administrator.yao.recyclerCard.card.selectTime;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SelectTimeCard extends ExtendedCard {
    /**
     * False until setIsSelect is called.
     */
    private boolean isSelect;

    public SelectTimeCard(Context context) {
        super(context);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public int getLayout() {
        return R.layout.card_select_time;
    }
}
