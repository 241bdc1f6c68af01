package com.example.administrator.yao.recyclerCard.card.orderSuccess;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card with no data beyond the inherited title and listener; its card_order_success_head layout
 * decides what it shows.
 */
public class OrderSuccessHeadCard extends ExtendedCard {
    public OrderSuccessHeadCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_order_success_head;
    }
}
