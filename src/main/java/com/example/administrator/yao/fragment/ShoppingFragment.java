/*
 * Builds the shopping tab. The list starts with a banner card followed by a sale/share card, and
 * three requests fill it in: the store name, only when App has no StoreInfo yet, the banner ads
 * and the goods categories. Category cards are inserted between the banner and the sale/share
 * card, and a four-column GridLayoutManager gives each category one column while every other card
 * spans the row. Tapping the store name opens LocationActivity with request code 0, and the name
 * is refreshed from App's StoreInfo when onActivityResult sees that code with RESULT_OK.
 */
package com.example.administrator.yao.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.yao.R;
import com.example.administrator.yao.activity.GoodsListActivity;
import com.example.administrator.yao.activity.LocationActivity;
import com.example.administrator.yao.activity.LoginAndRegisterActivity;
import com.example.administrator.yao.activity.RecommendActivity;
import com.example.administrator.yao.activity.SearchGoodsActivity;
import com.example.administrator.yao.beans.ADInfo;
import com.example.administrator.yao.beans.ShoppingItemBean;
import com.example.administrator.yao.beans.StoreInfo;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingBannerCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingItemCard;
import com.example.administrator.yao.recyclerCard.card.shopping.ShoppingShareAndSaleCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;

import java.util.List;

/**
 * Shopping tab: store name and search bar above a list of banner, four-column category grid and
 * the sale/share card.
 */
public class ShoppingFragment extends Fragment implements View.OnClickListener {
    private MaterialListView mListview;
    private TextView textView_store;
    /**
     * Kept so that the banner reply can update this card in place.
     */
    private ShoppingBannerCard shoppingBannerCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopping, container, false);
        textView_store = (TextView) view.findViewById(R.id.textView_store);
        textView_store.setOnClickListener(this);
        view.findViewById(R.id.textView_search).setOnClickListener(this);
        mListview = (MaterialListView) view.findViewById(R.id.material_listview);
        // Category cells take one of four columns, every other card a whole row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With the banner at 0 and eight categories at positions 1 to 8, the categories
                // fill two rows of four and the sale card at 9 takes a full row. The lookup
                // depends on the list's current card order.
                return mListview.getCard(position) instanceof ShoppingItemCard ? 1 : 4;
            }
        });
        mListview.setLayoutManager(manager);

        shoppingBannerCard = new ShoppingBannerCard(getActivity());
        // Added first so it sits at position 0, which notifyItemChanged(0) and the i + 1 insert
        // index depend on.
        mListview.add(shoppingBannerCard);
        ShoppingShareAndSaleCard shareAndSaleCard = new ShoppingShareAndSaleCard(getActivity());
        shareAndSaleCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View view, Card card) {
                Intent intent;
                // The sale image opens the goods list with the recommend type and a fixed name.
                // Any other button opens RecommendActivity when logged in, or the login screen
                // otherwise.
                if (view.getId() == R.id.imageView_sale) {
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("type", Constant.SystemContext.RecommendType);
                    intent.putExtra("cate_name", "特价药品");
                } else if (App.getInstance().getUserBean() != null) {
                    intent = new Intent(getActivity(), RecommendActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
                }
                startActivity(intent);
            }
        });
        mListview.add(shareAndSaleCard);

        // The store is cached in App, so later creations of this view reuse it without a request.
        if (App.getInstance().getStoreInfo() == null) {
            TaskGetStore();
        } else {
            textView_store.setText(App.getInstance().getStoreInfo().getStore_name());
        }
        TaskGetBanner();
        TaskGetCategories();
        return view;
    }

    private void TaskGetStore() {
        RequestServerManager.getInstance().handleMethodGet(null, null, null, false,
                Constant.getRootUrl() + "app=store&act=map_stie", "map_stie", LocationActivity.getStoreParams(getActivity()),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // Only the first store of the reply is kept, stored in App for every later
                        // reader.
                        App.getInstance().setStoreInfo(JSON.parseArray(result.getRetval().toString(), StoreInfo.class).get(0));
                        textView_store.setText(App.getInstance().getStoreInfo().getStore_name());
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    private void TaskGetBanner() {
        RequestServerManager.getInstance().handleMethodGet(null, mListview, null, false,
                Constant.getRootUrl() + "app=ad", "index", RequestServerManager.getInstance().getRequestParams("app=ad", "index"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        shoppingBannerCard.setADList(JSON.parseArray(result.getRetval().toString(), ADInfo.class));
                        // Only position 0 is refreshed, because the banner card there was changed
                        // in place.
                        mListview.getAdapter().notifyItemChanged(0);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    private void TaskGetCategories() {
        RequestServerManager.getInstance().handleMethodGet(null, mListview, null, false,
                Constant.getRootUrl() + "app=goods", "cat_list", RequestServerManager.getInstance().getRequestParams("app=goods", "cat_list"),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        List<ShoppingItemBean> beans = JSON.parseArray(result.getRetval().toString(), ShoppingItemBean.class);
                        // Inserting at i + 1 keeps the categories in reply order right after the
                        // banner and pushes the sale/share card down. With three categories they
                        // fill positions 1 to 3 and the sale card moves to 4. setPosition gives
                        // each card its index among the categories.
                        for (int i = 0; i < beans.size(); i++) {
                            ShoppingItemCard card = new ShoppingItemCard(getActivity());
                            card.setShoppingItemBean(beans.get(i));
                            card.setPosition(i);
                            mListview.add(i + 1, card);
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.textView_store) {
            // Started from the activity so MainActivity gets code 0 and forwards RESULT_OK here.
            getActivity().startActivityForResult(new Intent(getActivity(), LocationActivity.class), 0);
        } else {
            // The search screen is started without expecting a result.
            startActivity(new Intent(getActivity(), SearchGoodsActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned Intent is not read; the name comes from the StoreInfo held in App.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            textView_store.setText(App.getInstance().getStoreInfo().getStore_name());
        }
    }
}
