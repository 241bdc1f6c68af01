/*
 * Card that holds one GoodsDetailsInfo for the goods description view; the info stays null until
 * setGoodsDetailsInfo is called.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class GoodDetailsDescriptionCard extends ExtendedCard {
    private GoodsDetailsInfo goodsDetailsInfo;

    public GoodDetailsDescriptionCard(Context context) {
        super(context);
    }

    public GoodsDetailsInfo getGoodsDetailsInfo() {
        return goodsDetailsInfo;
    }

    public void setGoodsDetailsInfo(GoodsDetailsInfo goodsDetailsInfo) {
        this.goodsDetailsInfo = goodsDetailsInfo;
    }

    /**
     * The layout id doubles as the list's view type, so only views of this layout are recycled for
     * this card.
     */
    @Override
    public int getLayout() {
        return R.layout.card_goods_details_description;
    }
}
