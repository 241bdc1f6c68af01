/*
 * Looks up the hot layout and passes the card's item cards and columnsNum to addItemCards; this
 * view adds no children of its own.
 */
package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;

/**
 * Hot search words, four to a row; the first word is the "热搜" label.
 */
public class SearchGoodsHotCardView extends CardItemView<SearchGoodsHotCard> {

    /**
     * Static and shared by every instance, so changing it changes what addItemCards receives for
     * all hot cards.
     */
    private static final int columnsNum = 4;
    private LinearLayout linearLayout_hot;

    public SearchGoodsHotCardView(Context context) {
        super(context);
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchGoodsHotCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void build(SearchGoodsHotCard card) {
        super.build(card);
        linearLayout_hot = (LinearLayout) findViewById(R.id.linearLayout_hot);

        // The item cards come from SearchGoodsHotCard on each build, and the layout looked up just
        // above is the container they are given.
        addItemCards(linearLayout_hot, card.getItemCards(), columnsNum);
    }
}
