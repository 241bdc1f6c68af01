/*
 * Builds an order-confirmation screen from a cart list and amount passed in the launching intent,
 * asks the server for postage rules, the default address and usable coupons, and submits the
 * order. onCreate reads the intent and then fires three requests, and only the postage response
 * builds the card list, so the screen stays empty until that request succeeds. Sub-screens started
 * with request codes 1 to 5 return address, store, coupon, payment method and delivery time to
 * onActivityResult. That method updates the shared fields (addressInfo, payment_id, freight,
 * favourable_id) and recomputes the bottom total, and onClick sends those same fields when the
 * order is submitted.
 */
package com.example.administrator.yao.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.AddressInfo;
import com.example.administrator.yao.beans.CouponInfo;
import com.example.administrator.yao.beans.CouponOverallInfo;
import com.example.administrator.yao.beans.FreightInfo;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.AlphaCard;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureAddressCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureDistributionInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureGoodsCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderInfoCard;
import com.example.administrator.yao.recyclerCard.card.orderSure.OrderSureOrderSumCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderSureActivity extends GBaseActivity {

    /**
     * Cards are kept as fields so that request callbacks and onActivityResult can update them
     * after the list has been built.
     */
    private MaterialListView materialListView;
    private OrderSureAddressCard orderSureAddressCard;
    private OrderSureDistributionInfoCard orderSureDistributionInfoCard;
    private OrderSureOrderInfoCard orderSureOrderInfoCard;
    private OrderSureOrderSumCard orderSureOrderSumCard;

    /**
     * Replaced in initView by the "list" extra, so the launching intent must carry an ArrayList of
     * ShoppingCartInfo under that key.
     */
    private ArrayList<ShoppingCartInfo> list = new ArrayList<>();
    /**
     * Comma-joined goods ids built in initView, for example ids "12" and "34" give "12,34"; it
     * stays null until the first id is appended.
     */
    private String goodsStr = null;
    /**
     * Set by the default-address response or by the address screen (code 1); submitting is refused
     * while it is null.
     */
    private AddressInfo addressInfo = null;
    private String flag = "1";
    private String couponsId = "1";
    private CouponInfo couponInfo;
    /**
     * Stays null until a coupon is picked (code 3), and is sent to the server as it stands.
     */
    private String favourable_id;
    /**
     * Starts as the online payment id in initView and is replaced when the payment-method screen
     * returns (code 4).
     */
    private String payment_id;
    private String shipping_id;
    private RelativeLayout relativeLayout_bottom_bar;
    private TextView textView_payment;
    private TextView textView_submit;
    /**
     * Goods amount from the "money" extra, read both by Double.parseDouble for threshold checks
     * and by BigDecimal for totals.
     */
    private String payment;
    /**
     * Postage thresholds and fees, null until TaskFreight succeeds; the payment-method button and
     * request codes 2 and 4 read it.
     */
    private FreightInfo freightInfo;
    /**
     * Kept as a string so the same value can go to the cards and into a BigDecimal.
     */
    private String freight = "0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_order_sure);
        // initView must run first, because it sets materialListView, which the requests receive,
        // and goodsStr, which the coupon request sends.
        initView();
        // Only this request's success path calls fillArrayInListView, so the cards and the bottom
        // bar depend on it.
        TaskFreight();
        TaskGetDefaultAddress(App.getInstance().getUserBean().getUser_checked());
        TaskGetCouponsList(App.getInstance().getUserBean().getUser_checked(), goodsStr);
    }

    private void initView() {
        setTopTitle("确认订单");
        materialListView = (MaterialListView) findViewById(R.id.material_listview);

        relativeLayout_bottom_bar = (RelativeLayout) findViewById(R.id.relativeLayout_bottom_bar);
        textView_payment = (TextView) findViewById(R.id.textView_payment);
        textView_submit = (TextView) findViewById(R.id.textView_submit);
        textView_submit.setOnClickListener(this);
        // 配置卡片
        orderSureAddressCard = new OrderSureAddressCard(OrderSureActivity.this);
        orderSureDistributionInfoCard = new OrderSureDistributionInfoCard(OrderSureActivity.this);
        orderSureOrderInfoCard = new OrderSureOrderInfoCard(OrderSureActivity.this);
        orderSureOrderSumCard = new OrderSureOrderSumCard(OrderSureActivity.this);

        // Default payment method, set before any card or request reads payment_id.
        payment_id = Constant.SystemContext.OnlinePayment;

        payment = getIntent().getStringExtra("money");
        // The sum card keeps the goods amount, and later totals are rebuilt from its getPrice
        // rather than from payment.
        orderSureOrderSumCard.setPrice(payment);


        list = (ArrayList<ShoppingCartInfo>) getIntent().getSerializableExtra("list");
        // The first id starts the string and each later id is appended after a comma, so no
        // leading or trailing comma appears.
        for (int i = 0; i < list.size(); i++) {
            if (goodsStr == null) {
                goodsStr = list.get(i).getGoods_id();
            } else {
                goodsStr += ("," + list.get(i).getGoods_id());
            }
        }
    }

    /**
     * Called from the postage callback, after freight and freightInfo are set. The order of the
     * add calls fixes the on-screen order: address, store and time, order info, spacer, one card
     * per cart item, spacer, sum.
     */
    private void fillArrayInListView() {
        // The bottom bar with total and submit appears only once the cards exist.
        relativeLayout_bottom_bar.setVisibility(View.VISIBLE);
        orderSureAddressCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(final View view, Card card) {
                Intent intent = new Intent(OrderSureActivity.this, AddressManagementActivity.class);
                intent.putExtra("flag", flag);
                // Request code 1; the chosen address comes back in onActivityResult under
                // "address_info".
                startActivityForResult(intent, 1);
            }
        });
        materialListView.add(orderSureAddressCard);
        orderSureDistributionInfoCard.setStoreName(App.getInstance().getStoreInfo().getStore_name());
        // Store nature "1" gets the express-to-home label; any other value gets the one-hour
        // label. The same rule is repeated when the store changes (code 2).
        if (App.getInstance().getStoreInfo().getNature().equals("1")) {
            orderSureDistributionInfoCard.setTime("快递到家");
        } else {
            orderSureDistributionInfoCard.setTime("1小时内达");
        }

        orderSureDistributionInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(final View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_store:
                        Intent intent = new Intent(OrderSureActivity.this, LocationActivity.class);
                        // Request code 2; on return the store is read again from App rather than
                        // from the result intent.
                        startActivityForResult(intent, 2);
                        break;
                    case R.id.linearLayout_time:
                        Intent intent1 = new Intent(OrderSureActivity.this, SelectTimeActivity.class);
                        intent1.putExtra("type" ,App.getInstance().getStoreInfo().getNature());
                        // Request code 5, passing the store nature as "type"; the chosen time
                        // string comes back under "time".
                        startActivityForResult(intent1, 5);
                        break;

                }
            }
        });
        orderSureOrderInfoCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(final View view, Card card) {
                switch (view.getId()) {
                    case R.id.linearLayout_coupons:
                        Intent intent1 = new Intent(OrderSureActivity.this, UseCouponActivity.class);
                        intent1.putExtra("goods_id_str", goodsStr);
                        // Request code 3; the same goods id string used for the coupon count lets
                        // the coupon screen match coupons to these goods.
                        startActivityForResult(intent1, 3);
                        break;
                    case R.id.linearLayout_payment_method:
                        Intent intent = new Intent(OrderSureActivity.this, PaymentMethodActivity.class);
                        // The free-postage threshold is converted to a string by concatenation;
                        // freightInfo is non-null here because this listener is only registered
                        // after the postage response arrives.
                        intent.putExtra("free", freightInfo.getFree_postage() + "");
                        intent.putExtra("payment_id", payment_id);
                        
                        // Request code 4; the new payment id comes back under "payment_id".
                        startActivityForResult(intent, 4);
                        break;

                }
            }
        });
        // The coupon row starts blank until the coupon-list response writes the available count.
        orderSureOrderInfoCard.setCoupons("");
        // Shows the freight that TaskFreight just computed, before any payment method or store
        // change.
        orderSureOrderInfoCard.setDistributionCharge(freight);
        orderSureOrderInfoCard.setPaymentMethod(payment_id);
        materialListView.add(orderSureDistributionInfoCard);
        materialListView.add(orderSureOrderInfoCard);

        // One spacer instance is added twice, above and below the goods cards.
        AlphaCard alphaCard = new AlphaCard(OrderSureActivity.this);
        alphaCard.setItemHeight(AbViewUtil.scaleValue(OrderSureActivity.this, 26));
        alphaCard.setIsNeedBottomLine(true);

        materialListView.add(alphaCard);

        for (int i = 0; i < list.size(); i++) {
            OrderSureGoodsCard orderSureGoodsCard = new OrderSureGoodsCard(OrderSureActivity.this);
            orderSureGoodsCard.setShoppingCartInfo(list.get(i));
            materialListView.add(orderSureGoodsCard);
        }
        materialListView.add(alphaCard);
        materialListView.add(orderSureOrderSumCard);
        // A single refresh after all cards are added.
        materialListView.getAdapter().notifyDataSetChanged();
    }


    private void TaskGetDefaultAddress(String user_checked) {
        RequestServerManager.getInstance().handleMethodGet(OrderSureActivity.this, materialListView, null, false,
                Constant.getRootUrl() + "app=address&act=get_default_addr", "get_default_addr",
                RequestServerManager.getInstance().getRequestParams("app=address&act=get_default_addr", user_checked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                        // The retval is serialized back to JSON text and parsed into AddressInfo.
                        addressInfo = JSON.parseObject(result.getRetval().toString(), AddressInfo.class);
                        orderSureAddressCard.setAddressInfo(addressInfo);
                        materialListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure addressInfo stays null, so the submit button only shows the
                        // set-address toast until an address is picked.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    private void TaskFreight() {
        RequestServerManager.getInstance().handleMethodGet(this, materialListView, null, false,
                Constant.getRootUrl() + "app=order&act=get_free_postage", "get_free_postage",
                RequestServerManager.getInstance().getRequestParams("app=order&act=get_free_postage"), BaseResponse.class, new
                        ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                // The postage rule here does not look at payment_id; it matches
                                // the online-payment branch in onActivityResult, which fits
                                // payment_id's initial value.
                                freightInfo = JSON.parseObject(result.getRetval().toString(), FreightInfo.class);
                                // Example: nature "2" gives freight "0.0"; otherwise with
                                // free_postage 99, an amount of 120 also gives "0.0", while 50
                                // gives pay_postage as text, such as "8.0".
                                if(App.getInstance().getStoreInfo().getNature().equals("2")) {
                                    freight = "0.0";
                                }else {
                                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {
                                        freight = "0.0";
                                    } else {
                                        freight = freightInfo.getPay_postage() + "";
                                    }
                                }
                                orderSureOrderSumCard.setFreight(freight);
                                orderSureOrderSumCard.setDiscount("0.0");
                                // BigDecimal from strings keeps decimal amounts exact, for example
                                // "19.9" plus "8.0" gives 27.9. No discount is subtracted because
                                // it was just set to "0.0".
                                BigDecimal bprice = new BigDecimal(payment);
                                BigDecimal bfreight = new BigDecimal(freight);
                                textView_payment.setText((bprice.add(bfreight)+""));
                                // The card list is built only after freight is known, so the
                                // distribution-charge row and the total agree.
                                fillArrayInListView();
                                Log.i("OrderSureActivity", result.getRetval().toString());
                            }

                            @Override
                            public void onFail(int type, String errorMsg, String json) {
                                ToastUtil.showToast(errorMsg);
                            }
                        });
    }

    private void TaskGetCouponsList(String user_checked, String goods_ids) {
        // The coupon count is display only; picking a coupon goes through the separate coupon
        // screen.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=member&act=order_favourable_list", "order_favourable_list",
                RequestServerManager.getInstance().getRequestParams("app=member&act=order_favourable_list", user_checked, goods_ids), BaseResponse.class, new
                        ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                // 拼装上数据
                                CouponOverallInfo couponOverallInfo = JSON.parseObject(result.getRetval().toString(), CouponOverallInfo.class);
                                // Shows how many coupons apply, for example 3 entries give "3张可用"
                                // (three available).
                                orderSureOrderInfoCard.setCoupons(couponOverallInfo.getList().size() + "张可用");
                                materialListView.getAdapter().notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(int type, String errorMsg, String json) {

                            }
                        });
    }

    private void TaskSubmitOrder(String goods_id_str, final String payment_id, String shipping_id, String addr_id, String postscript, String store_id, final String delivery_time, String user_checked,
                                 String favourable_id) {
        // The parameters are passed positionally, so their order must match what getRequestParams
        // and the server expect for this action.
        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=order&act=add&version=v1_3", "add",
                RequestServerManager.getInstance().getRequestParams("app=order&act=add&version=v1_3", goods_id_str, payment_id, shipping_id, addr_id, postscript, store_id, delivery_time, user_checked,
                        favourable_id), BaseResponse.class, new
                        ICallBackForRequestServer<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse result) {
                                // The retval is cast to a fastjson JSONObject to read order_id, so
                                // the success payload must be a JSON object.
                                String orderId = ((JSONObject) result.getRetval()).getString("order_id");
                                Log.i("OrderSureActivity",payment_id);
                                Log.i("OrderSureActivity",result.getRetval().toString());
                                // The two checks are independent. COD goes to the success screen
                                // and online payment goes to the pay screen, and a payment_id
                                // matching neither leaves this screen open without navigating.
                                if (payment_id.equals(Constant.SystemContext.COD)){
                                    Intent intent = new Intent(OrderSureActivity.this ,OrderSuccessActivity.class);
                                    // The chosen address travels on to the next screen together
                                    // with the new order id.
                                    intent.putExtra("info", addressInfo);
                                    intent.putExtra("order_id", orderId);
                                    startActivity(intent);
                                    ToastUtil.showToast("订单提交成功！");
                                    finish();
                                }if(payment_id.equals(Constant.SystemContext.OnlinePayment)) {
                                    Intent intent = new Intent(OrderSureActivity.this, PayOrderActivity.class);
                                    intent.putExtra("info", addressInfo);
                                    intent.putExtra("order_id", orderId);
                                    startActivity(intent);
                                    ToastUtil.showToast("订单提交成功！");
                                    // finish removes this screen, so pressing back from the next
                                    // screen does not return to a submitted order.
                                    finish();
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.textView_submit:
                // The shipping id is fixed to SHIPPING_D on every submit attempt, before the
                // address check.
                shipping_id = Constant.SystemContext.SHIPPING_D;
                if(addressInfo == null){
                    ToastUtil.showToast("请设置收货地址");
                }else {
                    // The delivery time is read from the card's current text, so either the
                    // default label or a time chosen under code 5 is sent.
                    TaskSubmitOrder(goodsStr, payment_id, shipping_id, addressInfo.getAddr_id(), "", App.getInstance().getStoreInfo().getStore_id(), orderSureDistributionInfoCard.getTime(),
                            App.getInstance().getUserBean().getUser_checked(), favourable_id);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code is checked separately and only with RESULT_OK, so a cancelled
        // sub-screen changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (1 == requestCode && resultCode == Activity.RESULT_OK) {
            addressInfo = (AddressInfo) data.getSerializableExtra("address_info");
            orderSureAddressCard.setAddressInfo(addressInfo);
            materialListView.getAdapter().notifyDataSetChanged();
        }
        // A store change can change nature, so the time label and the freight are both recomputed.
        if (2 == requestCode && resultCode == Activity.RESULT_OK) {
            //选择门店返回
            if(App.getInstance().getStoreInfo()!= null) {
                orderSureDistributionInfoCard.setStoreName(App.getInstance().getStoreInfo().getStore_name());
                if (App.getInstance().getStoreInfo().getNature().equals("1")) {
                    orderSureDistributionInfoCard.setTime("快递到家");
                } else {
                    orderSureDistributionInfoCard.setTime("1小时内达");
                }
            }

            // COD rule: nature "2" is free; otherwise an amount at or above free_postage uses
            // cod_postage and a lower amount uses narrive_cod_postage. Example with threshold 99:
            // 120 gives cod_postage and 50 gives narrive_cod_postage.
            if (payment_id.equals(Constant.SystemContext.COD)) {
                if(App.getInstance().getStoreInfo().getNature().equals("2")){
                    freight = "0.0";
                }else {
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {
                        freight = freightInfo.getCod_postage() + "";
                    } else {
                        freight = freightInfo.getNarrive_cod_postage() + "";
                    }
                }
            } else {
                // Online rule, the same one TaskFreight uses: nature "2" or an amount at or above
                // free_postage is free, otherwise pay_postage.
                if(App.getInstance().getStoreInfo().getNature().equals("2")){
                    freight = "0.0";
                }else {
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {
                        freight = "0.0";
                    } else {
                        freight = freightInfo.getPay_postage() + "";
                    }
                }
            }

            orderSureOrderInfoCard.setDistributionCharge(freight);
            orderSureOrderSumCard.setFreight(freight);
            materialListView.getAdapter().notifyDataSetChanged();
            // The total is rebuilt from the sum card's stored price, freight and discount strings,
            // so it includes any coupon chosen earlier.
            BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
            BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
            BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
            int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
            // A total of zero or less shows "0.00". Example: price 30, freight 0 and discount 50
            // give minus 20, so "0.00" is displayed.
            if(r == 0 || r < 0){
                textView_payment.setText("0.00");
            }else {
                textView_payment.setText((price.add(freight).subtract(discount)) + "");
            }
        }
        if (3 == requestCode && resultCode == Activity.RESULT_OK) {
            couponInfo = (CouponInfo) data.getSerializableExtra("couponInfo");
            // This id is what submit sends as favourable_id, and the discount amount also feeds
            // the total below.
            favourable_id = couponInfo.getId();
            orderSureOrderInfoCard.setCoupons(couponInfo.getFavourable_amount());
            // Turns on the card's Yan flag once a coupon has been applied.
            orderSureOrderInfoCard.setNeedYan(true);
            orderSureOrderSumCard.setDiscount(couponInfo.getFavourable_amount());
            materialListView.getAdapter().notifyDataSetChanged();
            BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
            BigDecimal freight = new BigDecimal(orderSureOrderSumCard.getFreight());
            BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
            int r = price.add(freight).subtract(discount).compareTo(BigDecimal.ZERO);
            if(r == 0 || r < 0){
                textView_payment.setText("0.00");
            }else {
                textView_payment.setText((price.add(freight).subtract(discount)) + "");
            }
        }
        if (4 == requestCode && resultCode == Activity.RESULT_OK) {
            // The returned payment id replaces the default and decides which postage rule applies
            // and where a successful submit navigates.
            payment_id = data.getStringExtra("payment_id");
            orderSureOrderInfoCard.setPaymentMethod(payment_id);
            materialListView.getAdapter().notifyDataSetChanged();
            // Same freight rules as for a store change (code 2), now keyed on the newly chosen
            // payment method.
            if (payment_id.equals(Constant.SystemContext.COD)) {
                if(App.getInstance().getStoreInfo().getNature().equals("2")){
                    freight = "0.0";
                }else {
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {
                        freight = freightInfo.getCod_postage() + "";
                    } else {
                        freight = freightInfo.getNarrive_cod_postage() + "";
                    }
                }
            } else {
                if(App.getInstance().getStoreInfo().getNature().equals("2")){
                    freight = "0.0";
                }else {
                    if (Double.parseDouble(payment) >= freightInfo.getFree_postage()) {
                        freight = "0.0";
                    } else {
                        freight = freightInfo.getPay_postage() + "";
                    }
                }
            }
            orderSureOrderInfoCard.setDistributionCharge(freight);
            orderSureOrderSumCard.setFreight(freight);
            materialListView.getAdapter().notifyDataSetChanged();
            BigDecimal price = new BigDecimal(orderSureOrderSumCard.getPrice());
            // Named freights because the field freight is a string and this local holds the
            // BigDecimal.
            BigDecimal freights = new BigDecimal(orderSureOrderSumCard.getFreight());
            BigDecimal discount = new BigDecimal(orderSureOrderSumCard.getDiscount());
            int r = price.add(freights).subtract(discount).compareTo(BigDecimal.ZERO);
            if(r == 0 || r < 0){
                textView_payment.setText("0.00");
            }else {
                textView_payment.setText((price.add(freights).subtract(discount)) + "");
            }
        }
        if (5 == requestCode && resultCode == Activity.RESULT_OK) {
            // Only the time label changes; the delivery time is sent later by reading this card in
            // onClick.
            orderSureDistributionInfoCard.setTime(data.getStringExtra("time"));
            materialListView.getAdapter().notifyDataSetChanged();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking starts here and ends in onPause, so each visit to this screen is
        // counted as one page view.
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在onPause 之前调用
        // Session pause tracking, paired with the onResume call in onResume.
        MobclickAgent.onPause(this);
    }
}
