/*
 * Shows ShoppingCartFragment as a standalone screen by placing it in frameLayout_content. No
 * layout is set here, so that container comes from the base activity.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.fragment.ShoppingCartFragment;

/**
 * Hosts the cart tab's fragment.
 */
public class ShoppingCartActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("购物车");
        // replace rather than add, so a fragment already in the container is swapped out instead
        // of stacked under the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_content, new ShoppingCartFragment()).commit();
    }
}
