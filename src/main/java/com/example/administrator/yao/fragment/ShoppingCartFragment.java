/*
 * Shows the logged-in user's cart and keeps the displayed total in step with it. onResume picks
 * between the login button and the bottom bar according to whether App holds a UserBean, clears
 * the list and, when a user is logged in, reloads it with cart/index. Each line becomes a
 * ShoppingCartItemCard that reports its button presses back to this fragment. Toggling selection
 * only changes local state and the total, while + and - go through TaskChangeCart, which changes
 * the card only after the server accepts the change. showTotal is the one place that sums the
 * selected lines, and checkout reuses it to collect what it passes on.
 */
package com.example.administrator.yao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.OrderSureActivity;
import com.example.administrator.yao.beans.ShoppingCartInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.shoppingCart.ShoppingCartItemCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The cart: a login button until a user is logged in, then the lines with select, + and -, the
 * total of the selected lines and checkout. Login and checkout start from the activity with code 2.
 * The cart is loaded each time the fragment resumes, so it shows the cart as it is on every return.
 */
public class ShoppingCartFragment extends Fragment implements View.OnClickListener, OnButtonPressListener {

    private MaterialListView materialListView;
    private View relativeLayout_bottom_bar;
    private TextView textView_payment;
    private TextView textView_login;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        materialListView = (MaterialListView) view.findViewById(R.id.material_listview);
        relativeLayout_bottom_bar = view.findViewById(R.id.relativeLayout_bottom_bar);
        textView_payment = (TextView) view.findViewById(R.id.textView_payment);
        textView_login = (TextView) view.findViewById(R.id.textView_login);
        TextView textView_submit = (TextView) view.findViewById(R.id.textView_submit);
        ((TextView) view.findViewById(R.id.textView_payment_label)).setText("合计：¥");
        textView_submit.setText("去结算");
        textView_submit.setOnClickListener(this);
        textView_login.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in means App holds a non-null UserBean.
        boolean logged = App.getInstance().getUserBean() != null;
        textView_login.setVisibility(logged ? View.GONE : View.VISIBLE);
        relativeLayout_bottom_bar.setVisibility(logged ? View.VISIBLE : View.GONE);
        // Cleared on every resume, so a logged-out user sees an empty list and a returning user
        // never sees stale lines.
        materialListView.clear();
        if (logged) {
            TaskGetCart();
        }
    }

    /**
     * Shows the total of the selected lines and returns those lines.
     */
    private ArrayList<ShoppingCartInfo> showTotal() {
        ArrayList<ShoppingCartInfo> selected = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        // Every card must be a ShoppingCartItemCard, or the cast throws; this fragment adds no
        // other kind.
        for (int i = 0; i < materialListView.getCount(); i++) {
            ShoppingCartInfo info = ((ShoppingCartItemCard) materialListView.getCard(i)).getShoppingCartInfo();
            if (info.getIsSelect()) {
                selected.add(info);
                // Price and quantity strings are parsed as BigDecimal, so there is no binary
                // rounding. Price "12.50" with quantity "3" adds 37.50. A non-numeric string
                // throws NumberFormatException.
                total = total.add(new BigDecimal(info.getPrice()).multiply(new BigDecimal(info.getQuantity())));
            }
        }
        // Uses BigDecimal's text form: "0" when nothing is selected, "37.50" in the example above.
        // Checkout passes this same text on as "money".
        textView_payment.setText(total + "");
        return selected;
    }

    private void TaskGetCart() {
        RequestServerManager.getInstance().handleMethodGet(null, materialListView, null, false,
                Constant.getRootUrl() + "app=cart&act=index", "index",
                RequestServerManager.getInstance().getRequestParams("app=cart&act=index", App.getInstance().getUserBean().getUser_checked()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Clears again when the reply arrives, so two loads in flight, from two
                        // quick resumes, do not leave their lines doubled.
                        materialListView.clear();
                        for (ShoppingCartInfo info : JSON.parseArray(result.getRetval().toString(), ShoppingCartInfo.class)) {
                            ShoppingCartItemCard card = new ShoppingCartItemCard(getActivity());
                            card.setShoppingCartInfo(info);
                            card.setOnNormalButtonPressedListener(ShoppingCartFragment.this);
                            materialListView.add(card);
                        }
                        // The total after a reload reflects whatever isSelect each freshly parsed
                        // line carries.
                        showTotal();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    /**
     * Sets the line's quantity with cart/edit, or drops the line with cart/drop at 0.
     */
    private void TaskChangeCart(final ShoppingCartItemCard card, final int quantity) {
        final ShoppingCartInfo info = card.getShoppingCartInfo();
        String userChecked = App.getInstance().getUserBean().getUser_checked();
        // Any quantity of 0 or less drops the line. Pressing - at quantity 1 gives 0, so the line
        // is dropped by rec_id instead of edited. edit sends goods_id and the new count.
        String action = quantity > 0 ? "app=cart&act=edit" : "app=cart&act=drop";
        RequestServerManager.getInstance().handleMethodGet(null, materialListView, null, false,
                Constant.getRootUrl() + action, action,
                quantity > 0 ? RequestServerManager.getInstance().getRequestParams(action, info.getGoods_id(), quantity + "", userChecked)
                        : RequestServerManager.getInstance().getRequestParams(action, info.getRec_id(), userChecked),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Local state changes only here, on success. A failed request leaves the
                        // card and the total as they were and shows the error.
                        if (quantity > 0) {
                            info.setQuantity(quantity + "");
                            materialListView.getAdapter().notifyDataSetChanged();
                        } else {
                            // Removing the card also removes it from the sum that showTotal
                            // computes.
                            materialListView.remove(card);
                        }
                        showTotal();
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onButtonPressedListener(View view, Card card) {
        ShoppingCartInfo info = ((ShoppingCartItemCard) card).getShoppingCartInfo();
        if (view.getId() == R.id.imageView_select) {
            // Selection lives only on the local ShoppingCartInfo and is not sent to the server, so
            // the next reload brings back whatever the reply says.
            info.setIsSelect(!info.getIsSelect());
            materialListView.getAdapter().notifyDataSetChanged();
            showTotal();
        } else {
            // Any button other than select counts as + when it is imageView_add and as -
            // otherwise. A quantity of "2" becomes 3 or 1.
            TaskChangeCart((ShoppingCartItemCard) card, Integer.parseInt(info.getQuantity()) + (view.getId() == R.id.imageView_add ? 1 : -1));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == textView_login) {
            // Started from the activity, so the result reaches the activity's onActivityResult,
            // not this fragment's. The cart refreshes on return through onResume.
            getActivity().startActivityForResult(new Intent(getActivity(), LoginAndRegisterActivity.class), 2);
            return;
        }
        // Recomputes first, so the list and the money text sent on agree with each other.
        ArrayList<ShoppingCartInfo> selected = showTotal();
        if (selected.isEmpty()) {
            ToastUtil.showToast("请选择商品");
        } else {
            Intent intent = new Intent(getActivity(), OrderSureActivity.class);
            // Passed as a Serializable ArrayList; its elements must be Serializable for the extra
            // to marshal.
            intent.putExtra("list", selected);
            intent.putExtra("money", textView_payment.getText().toString());
            getActivity().startActivityForResult(intent, 2);
        }
    }
}
