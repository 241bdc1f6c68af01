/*
 * Card that carries no data beyond the inherited title and listener; what it shows is set by the
 * card_goods_details_publish layout.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class GoodDetailsPublishCard extends ExtendedCard {
    public GoodDetailsPublishCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_goods_details_publish;
    }
}
