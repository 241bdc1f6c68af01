/*
 * Builds its cards only from the intent's extras and makes no request: a head card, then an
 * address card, under a title made from the order id.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSuccess.OrderSuccessHeadCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;

/**
 * Shown after a cash-on-delivery order: the order id ("order_id") as title, the head card and the
 * address ("info"), which takes no taps.
 */
public class OrderSuccessActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        // A missing "order_id" extra makes the title end in "null".
        setTopTitle("订单号：" + getIntent().getStringExtra("order_id"));
        MaterialListView materialListView = (MaterialListView) findViewById(R.id.material_listview);
        materialListView.add(new OrderSuccessHeadCard(this));
        OrderSureAddressCard addressCard = new OrderSureAddressCard(this);
        // The caller must put a serializable AddressInfo under "info"; any other type fails this
        // cast.
        addressCard.setAddressInfo((AddressInfo) getIntent().getSerializableExtra("info"));
        addressCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
            }
        });
        materialListView.add(addressCard);
    }
}
