/*
 * Lists the user's coupons. One favourable_list request carries the user's checked value. On
 * success, the "list" array inside the retval object is parsed into CouponInfo beans, and a
 * CouponItemCard is added for each. Failures toast the server's message. The list is filled once
 * per onCreate and never cleared, since it loads only that one time.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.coupon.CouponItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

public class CouponActivity extends GBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("我的优惠券");
        // Final so the anonymous callback below can add cards to it after the response arrives.
        final MaterialListView listView = (MaterialListView) findViewById(R.id.material_listview);
        RequestServerManager.getInstance().handleMethodGet(this, listView, null, false,
                Constant.getRootUrl() + "app=member&act=favourable_list", "favourable_list",
                RequestServerManager.getInstance().getRequestParams("app=member&act=favourable_list", App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Unlike the address endpoint, retval here is cast to a JSONObject and the
                        // coupons sit under its "list" key; a retval that is an array would fail
                        // the cast.
                        for (CouponInfo couponInfo : JSON.parseArray(((JSONObject) result.getRetval()).getString("list"), CouponInfo.class)) {
                            CouponItemCard card = new CouponItemCard(CouponActivity.this);
                            card.setCouponInfo(couponInfo);
                            listView.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
