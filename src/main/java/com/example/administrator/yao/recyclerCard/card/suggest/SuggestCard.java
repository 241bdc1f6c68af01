/*
 * Card with no data of its own; its only override returns card_suggest as its layout.
 */
package com.example.administrator.yao.recyclerCard.card.suggest;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class SuggestCard extends ExtendedCard {
    public SuggestCard(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.card_suggest;
    }
}
