package com.example.administrator.yao.recyclerCard.card.searchGoods;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

import java.util.ArrayList;

/**
 * Card that holds a list of search history strings and turns it into one
 * SearchGoodsHistoryItemCard per entry for its view.
 */
public class SearchGoodsHistoryCard extends ExtendedCard {
    private ArrayList<String> historyList;

    public SearchGoodsHistoryCard(Context context) {
        super(context);
    }

    public void setHistoryList(ArrayList<String> historyList) {
        this.historyList = historyList;
    }

    /**
     * One item card per entry, each reporting its taps to this card's listener.
     */
    public ArrayList<SearchGoodsHistoryItemCard> getItemCards() {
        ArrayList<SearchGoodsHistoryItemCard> cards = new ArrayList<>();
        // setHistoryList must be called first; an empty list gives an empty result.
        for (String key : historyList) {
            SearchGoodsHistoryItemCard card = new SearchGoodsHistoryItemCard(getContext());
            card.setKey(key);
            // The listener is read at call time, so set it on this card before calling
            // getItemCards; a later change does not reach item cards already built.
            card.setOnNormalButtonPressedListener(getOnNormalButtonPressedListener());
            cards.add(card);
        }
        return cards;
    }

    @Override
    public int getLayout() {
        return R.layout.card_search_goods_history;
    }
}
