/*
 * Keeps one card list in step with the server. onCreate wires the add button and loads
 * address/index, and each success clears the list and rebuilds one OrderSureAddressCard per
 * AddressInfo. The add button posts the form fields to address/add, and its success runs the same
 * list load again, so a new address appears without leaving the screen. Every request carries the
 * logged-in user's checked value from App, so a user bean must be present before this screen
 * opens. Failures of either request only toast the server's message.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

/**
 * The user's addresses and a form that adds one. With "flag" "1" a tap on an address returns it
 * as "address_info".
 */
public class AddressManagementActivity extends GBaseActivity {

    /**
     * The one list shared by both tasks: the load fills it, and it is also handed to the request
     * manager with each list request.
     */
    private MaterialListView materialListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_address_management);
        setTopTitle("收货地址");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);
        // The activity itself is the listener; onClick below tells the add button apart from the
        // base class's back button.
        findViewById(R.id.textView_add).setOnClickListener(this);
        TaskGetAddressList();
    }

    /**
     * Fetches the address list; it runs once on create and again after each successful add.
     */
    private void TaskGetAddressList() {
        RequestServerManager.getInstance().handleMethodGet(this, materialListView, null, false,
                Constant.getRootUrl() + "app=address&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=address&act=index", App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Cleared first so that a reload after an add replaces the cards instead
                        // of appending a second copy of every address.
                        materialListView.clear();
                        // Here retval must be a JSON array of address objects; it is turned back
                        // into text and parsed into AddressInfo beans in server order.
                        for (AddressInfo addressInfo : JSON.parseArray(result.getRetval().toString(), AddressInfo.class)) {
                            OrderSureAddressCard card = new OrderSureAddressCard(AddressManagementActivity.this);
                            card.setAddressInfo(addressInfo);
                            // A new listener for each card; the Card it receives is the tapped
                            // card, which is cast back below to read its address.
                            card.setOnNormalButtonPressedListener(new OnButtonPressListener() {
                                @Override
                                public void onButtonPressedListener(View view, Card card) {
                                    // Without the flag, or with any value other than "1", a tap
                                    // does nothing and the screen stays open.
                                    if ("1".equals(getIntent().getStringExtra("flag"))) {
                                        Intent intent = new Intent();
                                        intent.putExtra("address_info", ((OrderSureAddressCard) card).getAddressInfo());
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            });
                            materialListView.add(card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Sends the consignee, address and phone exactly as typed, so empty fields go out as empty
     * strings, followed by two nulls and the user's checked value.
     */
    private void TaskAddAddress() {
        RequestServerManager.getInstance().handleMethod(this, null, null, false,
                Constant.getRootUrl() + "app=address&act=add", "add",
                RequestServerManager.getInstance().getRequestParams("app=address&act=add", text(R.id.editText_consignee),
                        text(R.id.editText_address), text(R.id.editText_phone), null, null,
                        App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        ToastUtil.showToast(result.getMsg());
                        // Reloads the list so the server's copy, including the new entry, is
                        // shown.
                        TaskGetAddressList();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Returns the current text of the view with this id, which must be an EditText or the cast
     * fails.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Runs the base handling first, so the top-bar back button still closes the screen.
        super.onClick(v);
        if (v.getId() == R.id.textView_add) {
            TaskAddAddress();
        }
    }
}
