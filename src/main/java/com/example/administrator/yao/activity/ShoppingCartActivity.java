package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;

import com.example.administrator.yao.R;
import com.example.administrator.yao.fragment.ShoppingCartFragment;

/**
 * Hosts the cart tab's fragment and hands it the results of the screens it starts.
 */
public class ShoppingCartActivity extends GBaseActivity {

    private ShoppingCartFragment fragment = new ShoppingCartFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("购物车");
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout_content, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
