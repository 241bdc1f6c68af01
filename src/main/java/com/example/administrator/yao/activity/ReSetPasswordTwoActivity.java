/*
 * Shows the second password-reset step as a single ReSetPasswordTwoCard in the shared material
 * list layout, and passes the card the phone number that the previous step put into the launching
 * Intent.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.reSetPasswordTwo.ReSetPasswordTwoCard;

/**
 * Second reset step: the new password for the phone in "phone_number".
 */
public class ReSetPasswordTwoActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("重置密码");
        ReSetPasswordTwoCard card = new ReSetPasswordTwoCard(this);
        // If the launching Intent has no "phone_number" extra, getStringExtra returns null and the
        // card receives null.
        card.setPhone_number(getIntent().getStringExtra("phone_number"));
        ((MaterialListView) findViewById(R.id.material_listview)).add(card);
    }
}
