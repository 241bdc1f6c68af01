/*
 * Holds one ShoppingCartInfo for a row laid out with card_shopping_cart_item.
 */
package com.example.administrator.yao.recyclerCard.card.shoppingCart;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

public class ShoppingCartItemCard extends ExtendedCard {
    /**
     * Null until setShoppingCartInfo runs. The getter returns this same object, so changes made
     * through it show in this card too.
     */
    private ShoppingCartInfo shoppingCartInfo;

    public ShoppingCartItemCard(Context context) {
        super(context);
    }

    public ShoppingCartInfo getShoppingCartInfo() {
        return shoppingCartInfo;
    }

    public void setShoppingCartInfo(ShoppingCartInfo shoppingCartInfo) {
        this.shoppingCartInfo = shoppingCartInfo;
    }

    @Override
    public int getLayout() {
        return R.layout.card_shopping_cart_item;
    }
}
