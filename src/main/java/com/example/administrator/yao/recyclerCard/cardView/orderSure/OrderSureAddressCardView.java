/*
 * Shows the consignee, mobile number and address from the card's AddressInfo. When there is none,
 * it shows a prompt in the name field and blanks the other two. The whole row is the click target,
 * and a tap passes the view and the card to the card's listener.
 */
package com.example.administrator.yao.recyclerCard.cardView.orderSure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.recyclerCard.basic.CardItemView;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;

/**
 * The delivery address row; a tap reports the card so that another address can be picked.
 */
public class OrderSureAddressCardView extends CardItemView<OrderSureAddressCard> {

    private TextView textView_name, textView_phone, textView_address;

    public OrderSureAddressCardView(Context context) {
        super(context);
    }

    public OrderSureAddressCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderSureAddressCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void build(final OrderSureAddressCard card) {
        super.build(card);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_phone = (TextView) findViewById(R.id.textView_phone);
        textView_address = (TextView) findViewById(R.id.textView_address);

        // Until the default address arrives (or when there is none) the row asks for one.
        AddressInfo addressInfo = card.getAddressInfo();
        if (addressInfo == null) {
            textView_name.setText("请选择收货地址");
            // Cleared explicitly so text left from an earlier build of this view does not stay on
            // screen next to the prompt.
            textView_phone.setText("");
            textView_address.setText("");
        } else {
            // Name and address get a label prefix; the phone number is shown bare.
            textView_name.setText("收货人：" + addressInfo.getConsignee());
            textView_phone.setText(addressInfo.getPhone_mob());
            textView_address.setText("收货地址：" + addressInfo.getAddress());
        }
        // Set on the view itself, so a tap anywhere in the row counts. Each build replaces the
        // previous handler, so a view built again reports only the latest card.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.getOnNormalButtonPressedListener().onButtonPressedListener(v, card);
            }
        });
    }
}
