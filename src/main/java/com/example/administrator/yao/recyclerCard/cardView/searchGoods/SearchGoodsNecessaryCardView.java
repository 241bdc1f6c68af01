package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;

import java.util.ArrayList;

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

        linearLayout_necessary.removeAllViews();
        ArrayList<SearchGoodsNecessaryItemCard> items = card.getItemCards();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columnsNum == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columnsNum);
                linearLayout_necessary.addView(row);
            }
            SearchGoodsNecessaryItemCardView itemView = (SearchGoodsNecessaryItemCardView) LayoutInflater.from(getContext())
                    .inflate(items.get(i).getLayout(), row, false);
            itemView.build(items.get(i));
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
