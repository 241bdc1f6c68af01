package com.example.administrator.yao.recyclerCard.card.recommend;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.UserRecommendInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that holds one UserRecommendInfo for the card_recommend view; the info stays null until
 * setUserRecommendInfo is called.
 */
public class RecommendCard extends ExtendedCard {
    private UserRecommendInfo userRecommendInfo;

    public RecommendCard(Context context) {
        super(context);
    }

    public UserRecommendInfo getUserRecommendInfo() {
        return userRecommendInfo;
    }

    public void setUserRecommendInfo(UserRecommendInfo userRecommendInfo) {
        this.userRecommendInfo = userRecommendInfo;
    }

    /**
     * The layout id doubles as the list's view type.
     */
    @Override
    public int getLayout() {
        return R.layout.card_recommend;
    }
}
