/*
 * Fetches one health article by the "id" extra and renders its HTML in a WebView built in code and
 * added to the base layout's frameLayout_content. The "title" extra goes straight into the top
 * bar. On success, retval is read as a fastjson JSONObject, and its "content" string is loaded
 * with the image host as base URL, so relative image paths in the article resolve against that
 * host. A failed request does nothing and leaves the WebView empty.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A health article: "title" in the top bar, its content (fetched by "id") in a WebView.
 */
public class WebActivity extends GBaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(getIntent().getStringExtra("title"));
        webView = new WebView(this);
        ((ViewGroup) findViewById(R.id.frameLayout_content)).addView(webView);
        // The id goes into a plain map, and that map is the whole parameter set for this request.
        Map<String, String> params = new HashMap<>();
        params.put("id", getIntent().getStringExtra("id"));
        showLoadingDialog();
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + Constant.Action.Action_Heath_Detailed, "get_article", params,
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The base URL is what relative src paths in the HTML resolve against. The
                        // cast assumes retval is a JSONObject, and the null history URL means
                        // nothing extra is recorded for back navigation.
                        webView.loadDataWithBaseURL(Constant.SystemContext.IMAGE_BASE_URL,
                                ((JSONObject) result.getRetval()).getString("content"), "text/html", "utf-8", null);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }
}
