package com.example.administrator.yao.recyclerCard.card.hospital;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.HealthInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that holds one HealthInfo for the card_health view; the info stays null until setHealthInfo
 * is called.
 */
public class HealthCard extends ExtendedCard {
    private HealthInfo healthInfo;

    public HealthCard(Context context) {
        super(context);
    }

    public HealthInfo getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(HealthInfo healthInfo) {
        this.healthInfo = healthInfo;
    }

    /**
     * The layout id doubles as the list's view type.
     */
    @Override
    public int getLayout() {
        return R.layout.card_health;
    }
}
