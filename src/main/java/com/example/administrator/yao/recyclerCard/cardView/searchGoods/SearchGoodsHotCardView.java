package com.example.administrator.yao.recyclerCard.cardView.searchGoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;

import java.util.ArrayList;

/**
 * Hot search words, four to a row; the first word is the "热搜" label.
 */
public class SearchGoodsHotCardView extends CardItemView<SearchGoodsHotCard> {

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

        linearLayout_hot.removeAllViews();
        ArrayList<SearchGoodsHotItemCard> items = card.getItemCards();
        LinearLayout row = null;
        for (int i = 0; i < items.size(); i++) {
            if (i % columnsNum == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(columnsNum);
                linearLayout_hot.addView(row);
            }
            SearchGoodsHotItemCardView itemView = (SearchGoodsHotItemCardView) LayoutInflater.from(getContext())
                    .inflate(items.get(i).getLayout(), row, false);
            itemView.build(items.get(i));
            row.addView(itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
