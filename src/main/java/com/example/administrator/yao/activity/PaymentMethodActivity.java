/*
 * Offers two payment choices as SelectTimeCards, with no server call: online payment and cash on
 * delivery. The incoming "payment_id" decides which card starts selected. A tap on either card
 * finishes the screen with that card's id.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.selectTime.SelectTimeCard;

/**
 * Online payment ("0", with the "free" postage threshold as a note) or cash on delivery ("3"); the
 * given "payment_id" is selected and a tap returns the tapped one as "payment_id".
 */
public class PaymentMethodActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("支付方式");
        MaterialListView materialListView = (MaterialListView) findViewById(R.id.material_listview);
        // ids and names are parallel arrays, and index i pairs each id with its label.
        String[] ids = {Constant.SystemContext.OnlinePayment, Constant.SystemContext.COD};
        // A missing "free" extra prints "null" inside the online label.
        String[] names = {"在线支付（满" + getIntent().getStringExtra("free") + "元免运费）", "货到付款"};
        for (int i = 0; i < ids.length; i++) {
            // A final copy per iteration, so each card's listener returns its own id and not the
            // last one.
            final String id = ids[i];
            SelectTimeCard card = new SelectTimeCard(this);
            card.setTitle(names[i]);
            // Compared against the constant, so a missing "payment_id" extra leaves both cards
            // unselected.
            card.setIsSelect(id.equals(getIntent().getStringExtra("payment_id")));
            card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                @Override
                public void onButtonPressedListener(View view, Card card) {
                    // Returns the tapped id even when it was already the selected one.
                    Intent intent = new Intent();
                    intent.putExtra("payment_id", id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            materialListView.add(card);
        }
    }
}
