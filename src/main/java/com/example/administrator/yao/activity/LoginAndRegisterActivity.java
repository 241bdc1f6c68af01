/*
 * Shows only a LoginAndRegisterCard in a card list and hides the base top bar.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;

import com.example.administrator.yao.R;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.loginAndRegister.LoginAndRegisterCard;

/**
 * Hosts the login and register card, which has its own back button and tabs.
 */
public class LoginAndRegisterActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        // The bar is found by the base onCreate, then hidden here with GONE, so it stays in the
        // layout but takes no space.
        getTopBar().setVisibility(View.GONE);
        ((MaterialListView) findViewById(R.id.material_listview)).add(new LoginAndRegisterCard(this));
    }
}
