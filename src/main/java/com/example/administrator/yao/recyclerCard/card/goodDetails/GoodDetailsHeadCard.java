/*
 * Holds the data for the goods-details header: the details object and a selection flag, which the
 * header card view reads when it binds, plus the layout resource to inflate.
 */
package com.example.administrator.yao.recyclerCard.card.goodDetails;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsDetailsInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class GoodDetailsHeadCard extends ExtendedCard{
    private GoodsDetailsInfo goodsDetailsInfo;
    /**
     * Defaults to 0, which the view treats the same as any value other than 1.
     */
    private int isSelect;

    public GoodsDetailsInfo getGoodsDetailsInfo() {
        return goodsDetailsInfo;
    }

    public void setGoodsDetailsInfo(GoodsDetailsInfo goodsDetailsInfo) {
        this.goodsDetailsInfo = goodsDetailsInfo;
    }

    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public GoodDetailsHeadCard(Context context) {
        super(context);
    }
    @Override
    public int getLayout() {
        return R.layout.card_goods_details_head;
    }
}
