/*
 * Loads the URL given as "WebUrl" into a WebView placed in the base layout's content frame. Unlike
 * WebActivity, it sets no title and makes no request.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.administrator.yao.R;

/**
 * Shows the page at "WebUrl" (an ad's link).
 */
public class WebActivityDiyUrl extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.frameLayout_content)).addView(webView);
        webView.loadUrl(getIntent().getStringExtra("WebUrl"));
    }
}
