/*
 * Card with no fields of its own; its only override returns card_shopping_share_and_sale as its
 * layout.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingShareAndSaleCard extends ExtendedCard {
    public ShoppingShareAndSaleCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_share_and_sale;
    }
}
