package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.example.administrator.yao.R;

public class SuggestActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
    }
}
