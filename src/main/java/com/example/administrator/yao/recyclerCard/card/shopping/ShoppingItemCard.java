/*
 * Pairs one ShoppingItemBean with an int position for a card laid out with card_shopping_item.
 */
package com.example.administrator.yao.recyclerCard.card.shopping;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingItemCard extends ExtendedCard {
    private ShoppingItemBean shoppingItemBean;
    /**
     * Zero until setPosition is called. The card does not check it against any list size, so
     * callers must keep it in step with the item's place.
     */
    private int position;

    public ShoppingItemCard(Context context) {
        super(context);
    }

    public ShoppingItemBean getShoppingItemBean() {
        return shoppingItemBean;
    }

    public void setShoppingItemBean(ShoppingItemBean shoppingItemBean) {
        this.shoppingItemBean = shoppingItemBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_item;
    }
}
