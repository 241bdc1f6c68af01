package com.example.administrator.yao.recyclerCard.card.orderSure;

import android.content.Context;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.card.ExtendedCard;

/**
 * Card that holds one AddressInfo for the order-confirmation address view; the info stays null
 * until setAddressInfo is called.
 */
public class OrderSureAddressCard extends ExtendedCard {
    private AddressInfo addressInfo;

    public OrderSureAddressCard(Context context) {
        super(context);
    }

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * The layout id doubles as the list's view type.
     */
    @Override
    public int getLayout() {
        return R.layout.card_order_sure_address;
    }
}
