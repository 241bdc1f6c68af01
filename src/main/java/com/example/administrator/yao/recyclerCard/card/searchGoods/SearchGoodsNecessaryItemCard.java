/*
 * Carries the goods bean for one entry built by SearchGoodsNecessaryCard.getItemCards, which also
 * gives it that card's listener, and names card_search_goods_necessary_item as its layout.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SearchGoodsNecessaryItemCard extends ExtendedCard {
    /**
     * Set by the parent card with the bean from its own list, stored by reference.
     */
    private GoodsListBean goodsListBean;

    public SearchGoodsNecessaryItemCard(Context context) {
        super(context);
    }

    public GoodsListBean getGoodsListBean() {
        return goodsListBean;
    }

    public void setGoodsListBean(GoodsListBean goodsListBean) {
        this.goodsListBean = goodsListBean;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_necessary_item;
    }
}
