/*
 * Drives online payment for one order in two steps. On create, get_online_pay returns an
 * OnlinePayinfo that gives the amount text and one PayOrderMethodCard per payment method. Then the
 * bottom bar is made visible. All method cards share one listener, which marks only the tapped
 * card as selected and redraws the list. The submit button, relabelled on the reused order-confirm
 * layout, calls get_alipay_par with the order id. It passes the returned string to PayStandIn.pay
 * and finishes only when that call returns true.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.OnlinePayinfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.payOrder.PayOrderMethodCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import payment.PayStandIn;

/**
 * Pays an order ("order_id") online: its amount and the methods from get_online_pay (the first
 * selected, a tap selects another); pay hands the get_alipay_par string to the payment SDK.
 */
public class PayOrderActivity extends GBaseActivity {

    /**
     * Holds only PayOrderMethodCard items, which the selection listener relies on when it casts
     * every card.
     */
    private MaterialListView materialListView;
    private TextView textView_payment;
    /**
     * Read once from the intent on create and used by both requests.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order_sure);
        setTopTitle("支付订单");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        textView_payment = (TextView) findViewById(R.id.textView_payment);
        // The layout is shared with order confirmation, so the submit button's label is replaced
        // here.
        TextView textView_submit = (TextView) findViewById(R.id.textView_submit);
        textView_submit.setText("去支付");
        textView_submit.setOnClickListener(this);
        orderId = getIntent().getStringExtra("order_id");
        TaskGetPayInfo();
    }

    private void TaskGetPayInfo() {
        RequestServerManager.getInstance().handleMethodGet(this, materialListView, null, false,
                Constant.getRootUrl() + "app=order&act=get_online_pay", "get_online_pay",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_online_pay", orderId, App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // retval must be a single JSON object that parses into OnlinePayinfo.
                        OnlinePayinfo onlinePayinfo = JSON.parseObject(result.getRetval().toString(), OnlinePayinfo.class);
                        // The amount is shown exactly as the server sends it, without formatting.
                        textView_payment.setText(onlinePayinfo.getOrder_amount());
                        // The bottom bar with the amount and the submit button is shown only once
                        // the pay info has arrived.
                        findViewById(R.id.relativeLayout_bottom_bar).setVisibility(View.VISIBLE);
                        // One listener is shared by all cards; the card it receives is the tapped
                        // one.
                        OnButtonPressListener listener = new OnButtonPressListener() {
                            @Override
                            public void onButtonPressedListener(View view, Card card) {
                                // Compares by reference, so exactly the tapped card ends up
                                // selected; for example, with three cards, tapping the second
                                // gives false, true, false.
                                for (int i = 0; i < materialListView.getCount(); i++) {
                                    ((PayOrderMethodCard) materialListView.getCard(i)).setIsSelect(materialListView.getCard(i) == card);
                                }
                                // The cards' state changed without any add or remove, so the
                                // adapter is told to redraw.
                                materialListView.getAdapter().notifyDataSetChanged();
                            }
                        };
                        for (int i = 0; i < onlinePayinfo.getPayment_list().size(); i++) {
                            PayOrderMethodCard card = new PayOrderMethodCard(PayOrderActivity.this);
                            card.setPayEntity(onlinePayinfo.getPayment_list().get(i));
                            // The first method starts selected; an empty payment list adds no
                            // cards and so selects nothing.
                            card.setIsSelect(i == 0);
                            card.setIsNeedLine(true);
                            card.setOnNormalButtonPressedListener(listener);
                            materialListView.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void TaskPay() {
        // Sends only the order id.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=get_alipay_par", "get_alipay_par",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_alipay_par", orderId),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // On true, the screen shows a toast and closes; on false, it stays open so
                        // the submit button can be tapped again.
                        if (PayStandIn.pay(result.getRetval().toString())) {
                            ToastUtil.showToast("支付成功");
                            finish();
                        } else {
                            ToastUtil.showToast("支付未完成，订单未支付");
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Base handling comes first, so the back button still closes the screen.
        super.onClick(v);
        if (v.getId() == R.id.textView_submit) {
            TaskPay();
        }
    }
}
