/*
 * Holds one hot search key for SearchGoodsHotItemCardView, which shows getKey in its text view,
 * and names card_search_goods_hot_item as its layout.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SearchGoodsHotItemCard extends ExtendedCard {
    /**
     * Null until setKey is called.
     */
    private String key;

    public SearchGoodsHotItemCard(Context context) {
        super(context);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot_item;
    }
}
