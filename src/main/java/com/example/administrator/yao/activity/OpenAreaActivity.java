/*
 * Lists the open service areas. A single open_area/index request sends only the action string and
 * no user value, so it works without login. Each element of the retval array becomes the title of
 * a simple item card with an empty second line. Failures toast the server's message.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class OpenAreaActivity extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("开通区域");
        final MaterialListView listView = (MaterialListView) findViewById(R.id.material_listview);
        RequestServerManager.getInstance().handleMethodGet(this, listView, null, false,
                Constant.getRootUrl() + "app=open_area&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=open_area&act=index"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval must be a JSON array; each element is shown through toString, so
                        // strings and numbers both print as plain text.
                        for (Object name : (JSONArray) result.getRetval()) {
                            listView.add(UserAboutFragment.createItemCard(OpenAreaActivity.this, -1, name.toString(), "", 0, 0));
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // Only the server's message is shown, and the list stays empty.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
