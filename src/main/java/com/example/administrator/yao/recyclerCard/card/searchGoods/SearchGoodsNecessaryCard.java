/*
 * Holds a list of goods beans and turns it into new child item cards on every getItemCards call.
 * SearchGoodsNecessaryCardView passes those children to addItemCards with a count of 3. Each child
 * gets this card's listener, so taps on a child reach whoever set the listener on this card.
 */
package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

public class SearchGoodsNecessaryCard extends ExtendedCard {
    /**
     * Must be set before getItemCards, which iterates it. A null list there throws
     * NullPointerException, and an empty list yields no cards.
     */
    private ArrayList<GoodsListBean> goodsListBeans;

    public SearchGoodsNecessaryCard(Context context) {
        super(context);
    }

    public void setGoodsListBeans(ArrayList<GoodsListBean> goodsListBeans) {
        this.goodsListBeans = goodsListBeans;
    }

    /**
     * One item card per entry, each reporting its taps to this card's listener.
     */
    public ArrayList<SearchGoodsNecessaryItemCard> getItemCards() {
        ArrayList<SearchGoodsNecessaryItemCard> cards = new ArrayList<>();
        for (GoodsListBean goodsListBean : goodsListBeans) {
            SearchGoodsNecessaryItemCard card = new SearchGoodsNecessaryItemCard(getContext());
            card.setGoodsListBean(goodsListBean);
            // The listener is read when getItemCards runs, so a listener set on this card
            // afterwards is not seen by children already built.
            card.setOnNormalButtonPressedListener(getOnNormalButtonPressedListener());
            cards.add(card);
        }
        return cards;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_necessary;
    }
}
