/*
 * Lists the coupons the server offers for the goods being ordered and returns the one the user
 * taps. The order_favourable_list request carries the user's user_checked value and the
 * goods_id_str extra. On success, retval is parsed into CouponOverallInfo and one
 * UseCouponItemCard is added per coupon, each wired to the same listener. That listener puts the
 * card's coupon into the result Intent, sets RESULT_OK and finishes. Leaving with back sets no
 * result here.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.beans.CouponOverallInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.useCoupon.UseCouponItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * The coupons usable for the goods of "goods_id_str"; a tap returns the coupon as "couponInfo".
 */
public class UseCouponActivity extends GBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.template_materiallistview_layout);
        setTopTitle("使用优惠券");
        final MaterialListView materialListView = (MaterialListView) findViewById(R.id.material_listview);
        // Built once, before the request, so every card reuses one instance. It is final so the
        // callback can capture it.
        final OnButtonPressListener listener = new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent = new Intent();
                // The cast holds because, in this activity, only UseCouponItemCard instances are
                // given this listener.
                intent.putExtra("couponInfo", ((UseCouponItemCard) card).getCouponInfo());
                setResult(RESULT_OK, intent);
                // finish follows setResult directly, so the caller gets RESULT_OK and the coupon
                // as soon as this screen closes.
                finish();
            }
        };
        RequestServerManager.getInstance().handleMethodGet(this, materialListView, null, false,
                Constant.getRootUrl() + "app=member&act=order_favourable_list", "order_favourable_list",
                RequestServerManager.getInstance().getRequestParams("app=member&act=order_favourable_list",
                        App.getInstance().getUserBean().getUser_checked(), getIntent().getStringExtra("goods_id_str")),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval is reparsed from its string form, so the reply's "list" field
                        // fills CouponOverallInfo.getList.
                        CouponOverallInfo couponOverallInfo = JSON.parseObject(result.getRetval().toString(), CouponOverallInfo.class);
                        // Coupons are added in the order the reply lists them. An empty list adds
                        // no cards and shows no message.
                        for (CouponInfo couponInfo : couponOverallInfo.getList()) {
                            UseCouponItemCard card = new UseCouponItemCard(UseCouponActivity.this);
                            card.setCouponInfo(couponInfo);
                            card.setOnNormalButtonPressedListener(listener);
                            materialListView.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure, only the server's message is shown. The list stays empty and
                        // the user can only go back.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }
}
