package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * Card that holds an array of hot search strings and turns it into one SearchGoodsHotItemCard per
 * entry for its view.
 */
public class SearchGoodsHotCard extends ExtendedCard {
    private String[] hotSearch;

    public SearchGoodsHotCard(Context context) {
        super(context);
    }

    public void setHotSearch(String[] hotSearch) {
        this.hotSearch = hotSearch;
    }

    /**
     * One item card per entry, each reporting its taps to this card's listener.
     */
    public ArrayList<SearchGoodsHotItemCard> getItemCards() {
        ArrayList<SearchGoodsHotItemCard> cards = new ArrayList<>();
        // setHotSearch must be called first; an empty array gives an empty list, and the order of
        // the array is kept.
        for (String key : hotSearch) {
            SearchGoodsHotItemCard card = new SearchGoodsHotItemCard(getContext());
            card.setKey(key);
            // The listener is read at call time, so it must be set on this card before
            // getItemCards; later changes do not reach cards already built.
            card.setOnNormalButtonPressedListener(getOnNormalButtonPressedListener());
            cards.add(card);
        }
        return cards;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_hot;
    }
}
