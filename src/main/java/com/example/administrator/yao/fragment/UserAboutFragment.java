/*
 * Builds a header that shows either a login button or the signed-in user's phone number, above
 * eight tappable menu rows held in a MaterialListView. onCreateView inflates the layout, wires the
 * login button, adds one UserAboutItemCard per menu entry and then calls refreshHeader.
 * onActivityResult calls refreshHeader again, so the header follows whatever user App holds after
 * another screen returns. The static createItemCard packs a row's id, texts and icons into a
 * UserItemBean and wraps it in a card.
 */
package com.example.administrator.yao.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.beans.UserBean;
import com.example.administrator.yao.beans.UserItemBean;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.card.user.UserAboutItemCard;

/**
 * 我的: a header with the login button or the user's phone, over the menu items 0-7.
 */
public class UserAboutFragment extends Fragment {
    private Button button_login;
    private TextView textView_phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_about, container, false);
        button_login = (Button) view.findViewById(R.id.button_login);
        textView_phone = (TextView) view.findViewById(R.id.textView_phone);
        button_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the activity, so MainActivity gets code 4 and hands it back here.
                getActivity().startActivityForResult(new Intent(getActivity(), LoginAndRegisterActivity.class), 4);
            }
        });
        MaterialListView listView = (MaterialListView) view.findViewById(R.id.material_listview);
        // The three arrays are read in parallel by index, so they must keep the same length and
        // order; index i also becomes the row id, e.g. id 0 pairs 我的订单 with 查看全部订单 and icon_cart.
        String[] names = {"我的订单", "收货地址", "邀请有奖", "我的优惠券", "客服电话", "开通区域", "意见反馈", "关于我们"};
        String[] infos = {"查看全部订单", "", "邀请好友得优惠券", "", "", "", "", ""};
        int[] icons = {R.drawable.icon_cart, R.drawable.icon_add, R.drawable.icon_add, R.drawable.icon_cart,
                R.drawable.icon_call, R.drawable.icon_search, R.drawable.icon_search, R.drawable.icon_back};
        for (int i = 0; i < names.length; i++) {
            UserAboutItemCard card = createItemCard(getActivity(), i, names[i], infos[i], icons[i], R.drawable.icon_arrow_right);
            // Every row but the last draws a bottom line: with 8 names, rows 0 to 6 get one and
            // row 7 does not.
            card.setIsNeedBottomLine(i < names.length - 1);
            listView.add(card);
        }
        // Runs only after button_login and textView_phone are assigned, because refreshHeader uses
        // both.
        refreshHeader();
        return view;
    }

    /**
     * Codes 4 (back from login) and 5 (back from orders) refresh the header.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // refreshHeader runs for every request and result code, cancelled results included.
        super.onActivityResult(requestCode, resultCode, data);
        refreshHeader();
    }

    /**
     * Reads the current user from App on each call: with no user the login button shows and the
     * phone text is emptied; with a user the button is set GONE, so it takes no space, and the
     * phone number is shown.
     */
    void refreshHeader() {
        UserBean userBean = App.getInstance().getUserBean();
        button_login.setVisibility(userBean == null ? View.VISIBLE : View.GONE);
        textView_phone.setText(userBean == null ? "" : userBean.getPhone_number());
    }

    /**
     * A menu row; the user screens also use it (id -1: a tap does nothing) to show one line of text.
     */
    public static UserAboutItemCard createItemCard(Context context, int id, String name, String info, int img, int arrow) {
        // The bean is filled before the card is made, so setUserItemBean always receives a
        // complete bean.
        UserItemBean userItemBean = new UserItemBean();
        userItemBean.setId(id);
        userItemBean.setItemName(name);
        userItemBean.setItemInfo(info);
        userItemBean.setItemImg(img);
        userItemBean.setItemArrow(arrow);
        UserAboutItemCard card = new UserAboutItemCard(context);
        card.setUserItemBean(userItemBean);
        return card;
    }
}
