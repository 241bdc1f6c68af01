/*
 * Looks up the necessary layout and hands it, the item cards from
 * SearchGoodsNecessaryCard.getItemCards and columnsNum to addItemCards.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;

/**
 * Popular goods ("大家都在淘"), three to a row.
 */
public class SearchGoodsNecessaryCardView extends CardItemView<SearchGoodsNecessaryCard> {

    private static final int columnsNum = 3;
    private LinearLayout linearLayout_necessary;

    public SearchGoodsNecessaryCardView(Context context) {
        super(context);
    }

    public SearchGoodsNecessaryCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsNecessaryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(SearchGoodsNecessaryCard card) {
        super.build(card);
        linearLayout_necessary = (LinearLayout) findViewById(R.id.linearLayout_necessary);

        // getItemCards makes new item cards from the bean list on every build, so the bean list
        // must be set first. With eight beans, addItemCards receives eight cards and the count 3.
        addItemCards(linearLayout_necessary, card.getItemCards(), columnsNum);
    }
}
