/*
 * Lists the user's orders as simple item cards. One order/index request carries fixed arguments
 * and the user's checked value. Each order object in the retval array gives one card, with its id
 * as the title, and its amount and status name on the second line. The result is set before any
 * loading, so the caller sees RESULT_OK however the screen is closed.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.fragment.UserAboutFragment;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * The user's orders, newest first: order id, amount and status. Returns RESULT_OK (code 5) so
 * the user tab refreshes.
 */
public class OrderActivity extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("我的订单");
        // Set before the request, so the caller gets RESULT_OK even when the load fails or the
        // user leaves at once.
        setResult(RESULT_OK);
        final MaterialListView listView = (MaterialListView) findViewById(R.id.material_listview);
        RequestServerManager.getInstance().handleMethodGet(this, listView, null, false,
                Constant.getRootUrl() + "app=order&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=order&act=index", "", "1", "100", App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Each element must be a JSON object; a missing field comes back as null
                        // and is printed as "null" in the text.
                        for (Object o : (JSONArray) result.getRetval()) {
                            JSONObject order = (JSONObject) o;
                            // For example, order_amount "25.00" and status_name "shipped" give the
                            // line "¥25.00  shipped", with two spaces between the parts.
                            listView.add(UserAboutFragment.createItemCard(OrderActivity.this, -1, "订单号：" + order.getString("order_id"),
                                    "¥" + order.getString("order_amount") + "  " + order.getString("status_name"), 0, 0));
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
