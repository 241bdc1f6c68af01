/*
 * Runs the product search screen. Before any search it shows hot keywords, recent search history
 * and a list of popular goods, and after a search it replaces them with result cards or a
 * no-result card. initView builds the cards and wires their click handlers. The list is only
 * filled once the popular-goods request succeeds. Searches come from the search button, hot
 * keywords or history entries, and all of them go through TaskGetGoodsList. Search history is kept
 * in shared preferences as one comma-joined string, read by getHistory and rewritten by
 * saveHistory, with the newest entry first and at most three entries.
 */
package com.example.administrator.yao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.Util.ToastUtil;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.control.SelectDialog;
import com.example.administrator.yao.global.App;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.OnButtonPressListener;
import com.example.administrator.yao.recyclerCard.card.Card;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHistoryItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsHotItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNecessaryItemCard;
import com.example.administrator.yao.recyclerCard.card.searchGoods.SearchGoodsNoResultCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsActivity extends GBaseActivity {

    private ImageView imageView_back, imageView_search, imageView_cancle;
    private MaterialListView listView;
    private EditText editText_search;
    private TextView textView_search_button;
    private SearchGoodsHotCard searchGoodsHotCard;
    private SearchGoodsHistoryCard searchGoodsHistoryCard;
    /**
     * In-memory copy of the stored history. It is replaced by getHistory at startup and when the
     * clear icon is tapped, and it is used to decide whether the history card is shown at all.
     */
    private ArrayList<String> historyList = new ArrayList<String>();
    private SearchGoodsNecessaryCard searchGoodsNecessaryCard;
    private SearchGoodsNoResultCard searchGoodsNoResultCard;
    /**
     * Hot keywords as shown by the hot card, with the "热搜" label always at index 0.
     */
    private String[] keys;
    private ArrayList<GoodsListBean> neGoodsListBeans = new ArrayList<GoodsListBean>();
    private SelectDialog selectDialog;
    /**
     * Mirrors the current search box text and is updated on every keystroke by the TextWatcher.
     */
    private String keyword = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_search_goods);
        initView();
    }

    /**
     * Creates all cards and their listeners but adds none of them to the list; TaskGetNecessary
     * adds them once its request succeeds.
     */
    void initView() {
        getTopBar().setVisibility(View.GONE);
        imageView_back = (ImageView) findViewById(R.id.imageView_back);
        imageView_search = (ImageView) findViewById(R.id.imageView_search);
        editText_search = (EditText) findViewById(R.id.editText_search);
        imageView_cancle = (ImageView) findViewById(R.id.imageView_cancle);
        textView_search_button = (TextView) findViewById(R.id.textView_search_button);
        listView = (MaterialListView) findViewById(R.id.listview);
        searchGoodsNoResultCard = new SearchGoodsNoResultCard(this);
        searchGoodsNoResultCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View button, Card card) {
                // The no-result card's button opens the customer-service call dialog built by
                // createDialog.
                selectDialog.show();
            }
        });

        searchGoodsHotCard = new SearchGoodsHotCard(this);
        searchGoodsHotCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View button, Card card) {
                // Index 0 of the hot card is the "热搜" label, not a keyword, so taps on it are
                // ignored.
                if (!((SearchGoodsHotItemCard) card).getKey().equals("热搜")) {
                    editText_search.setText(((SearchGoodsHotItemCard) card).getKey());
                    TaskGetGoodsList(((SearchGoodsHotItemCard) card).getKey(), "1");
                    // Saved here right away, and saved again by TaskGetGoodsList when results
                    // arrive; since saveHistory moves an existing key to the front, the second
                    // save leaves the order unchanged.
                    saveHistory(((SearchGoodsHotItemCard) card).getKey());
                }
            }
        });
        searchGoodsNecessaryCard = new SearchGoodsNecessaryCard(this);
        searchGoodsNecessaryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View button, Card card) {
                Intent intent = new Intent(SearchGoodsActivity.this, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", ((SearchGoodsNecessaryItemCard) card).getGoodsListBean().getGoods_id());
                startActivity(intent);
            }
        });

        searchGoodsHistoryCard = new SearchGoodsHistoryCard(this);
        // Read before the request returns so the success callback can tell whether to add the
        // history card.
        historyList = getHistory();
        searchGoodsHistoryCard.setHistoryList(historyList);
        searchGoodsHistoryCard.setOnNormalButtonPressedListener(new OnButtonPressListener() {
            @Override
            public void onButtonPressedListener(View button, Card card) {
                // One listener serves both the "clear history" button and the item taps, so the
                // two are told apart by the button id.
                if (button.getId() == R.id.textView_clean_history) {
                    // Removing the card hides it at once, and cleanHistory wipes the stored string
                    // so getHistory returns an empty list next time.
                    listView.remove(card);
                    cleanHistory();
                } else {
                    editText_search.setText(((SearchGoodsHistoryItemCard) card).getKey());
                    // Not saved directly here; TaskGetGoodsList saves the key only if the search
                    // finds goods.
                    TaskGetGoodsList(((SearchGoodsHistoryItemCard) card).getKey(), "1");
                }
            }
        });
        addListener();
        createDialog();
        // Sent last, after all cards exist, because the success callback fills and adds them.
        TaskGetNecessary();
    }

    private void addListener() {
        imageView_back.setOnClickListener(this);
        imageView_cancle.setOnClickListener(this);
        textView_search_button.setOnClickListener(this);
        editText_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown only while the box has text, so emptying it by any means
                // hides the icon again.
                keyword = s.toString();
                if (s.length() != 0) {
                    imageView_cancle.setVisibility(View.VISIBLE);
                } else {
                    imageView_cancle.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 获取大家都在淘的商品列表
     */
    private void TaskGetNecessary() {
        // On success it fills the hot and popular cards and adds them in a fixed order: hot, then
        // history (only if non-empty), then popular goods. Failures are ignored, so the screen
        // stays empty.
        RequestServerManager.getInstance().handleMethodGet(null, listView, null, false,
                Constant.getRootUrl() + "app=popular", "index", RequestServerManager.getInstance().
                        getRequestParams("app=popular", "index"), BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        // The hot words are turned into a plain array by string editing. For
                        // example, hotwords ["a","b"] becomes 热搜,["a","b"], then 热搜,a,b after the
                        // quotes and brackets are stripped, and keys ends up as {热搜, a, b}.
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        String str = jsonObject.getJSONArray("hotwords").toString();
                        str = "热搜," + str;
                        str = str.replace("\"", "");
                        str = str.replace("]", "");
                        str = str.replace("[", "");
                        keys = str.split(",");
                        // fastjson returns a List, and the cast to ArrayList matches the field
                        // type.
                        neGoodsListBeans = (ArrayList<GoodsListBean>) JSON.parseArray(jsonObject.getString("goods_popular_list"), GoodsListBean.class);
                        searchGoodsHotCard.setHotSearch(keys);
                        searchGoodsNecessaryCard.setGoodsListBeans(neGoodsListBeans);
                        listView.add(searchGoodsHotCard);
                        if (historyList.size() != 0) {
                            listView.add(searchGoodsHistoryCard);
                        }
                        listView.add(searchGoodsNecessaryCard);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    /**
     * Runs a search for one page and replaces the whole list with either one GoodsListCard per
     * result or the single no-result card.
     */
    private void TaskGetGoodsList(final String key, String page) {

        RequestServerManager.getInstance().handleMethodGet(this, null, null, false,
                Constant.getRootUrl() + "app=goods&act=search", "search", RequestServerManager.getInstance().
                        getRequestParams("app=goods&act=search", key, page),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        JSONObject jsonObject = (JSONObject) result.getRetval();
                        List<GoodsListBean> goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);
                        // An empty result clears the default cards and shows only the no-result
                        // card, and the key is not added to history.
                        if (goodsListBeans.size() == 0) {
                            listView.clear();
                            listView.add(searchGoodsNoResultCard);
                        } else {
                            // History is written only for searches that return goods.
                            saveHistory(key);
                            listView.clear();
                            // Each result bean gets its own card, in server order.
                            for (int i = 0; i < goodsListBeans.size(); i++) {
                                GoodsListCard goodsListCard = new GoodsListCard(SearchGoodsActivity.this);
                                goodsListCard.setGoodsListBean(goodsListBeans.get(i));
                                listView.add(goodsListCard);
                            }
                        }
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                        // On failure the current list is left as it was and only a toast is shown.
                        ToastUtil.showToast(errorMsg);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.imageView_back:
                finish();
                break;
            case R.id.textView_search_button:
                // A blank search box sends no request.
                if (editText_search.getText() != null && !editText_search.getText().toString().equals("")) {
                    TaskGetGoodsList(editText_search.getText().toString(), "1");
                }
                break;
            case R.id.imageView_cancle:
                // Setting empty text also fires the TextWatcher, which hides the clear icon and
                // resets keyword.
                editText_search.setText("");
                listView.clear();
                if (searchGoodsHotCard != null) {
                    listView.add(searchGoodsHotCard);
                }
                // History is re-read so that searches made since startup, or a clear, are
                // reflected when the default cards are rebuilt.
                historyList = getHistory();
                if (historyList.size() != 0) {
                    searchGoodsHistoryCard.setHistoryList(historyList);
                    listView.add(searchGoodsHistoryCard);
                }
                if (searchGoodsNecessaryCard != null) {
                    listView.add(searchGoodsNecessaryCard);
                }
                break;
        }
    }

    /**
     * 获取历史词条
     */
    private ArrayList<String> getHistory() {
        // Returns the stored entries in order, newest first, or an empty list when nothing is
        // stored.
        ArrayList<String> list = new ArrayList<String>();
        String history = AbSharedUtil.getString(this, "history");
        if (history != null) {
            String[] history_arr = history.split(",");
            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
            }
        }
        return list;
    }

    /**
     * 保存历史词条
     */
    private void saveHistory(String key) {
        // Moves key to the front of the stored history and keeps at most three entries. For
        // example, with x,y,z stored and key y the result is y,x,z; with key w it is w,x,y.
        int position = 0;
        int isAdd = 0;
        ArrayList<String> list = new ArrayList<String>();
        String history = AbSharedUtil.getString(this, "history");
        if (history != null) {
            String[] history_arr = history.split(",");
            for (int i = 0; i < history_arr.length; i++) {
                list.add(history_arr[i]);
                // Records the index of the existing copy so it can be removed before the key is
                // reinserted at the front.
                if (history_arr[i].equals(key)) {
                    position = i;
                    isAdd = 1;
                }
            }
            switch (isAdd) {
                case 0:
                    list.add(0, key);
                    break;
                case 1:
                    list.remove(position);
                    list.add(0, key);
                    break;
            }
            // The join stops after index 2, which caps the stored history at three entries and
            // drops the oldest ones.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    history = list.get(0);
                } else {
                    history = history + "," + list.get(i);
                }
                if (i == 2) {
                    break;
                }
            }

        } else {
            // With nothing stored yet, the history becomes just this key.
            history = key;
        }
        AbSharedUtil.putString(this, "history", history);
    }

    /**
     * 清空历史词条
     */
    void cleanHistory() {
        // Stores null, which getHistory treats as no history.
        AbSharedUtil.putString(this, "history", null);
    }

    /**
     * 初始化联系客服对话框
     */
    void createDialog() {
        selectDialog = new SelectDialog(this);
        selectDialog.setTitle("拨打客服电话");
        selectDialog.setButtonText("确定", "取消");
        selectDialog.setButtonTextColor(getResources().getColor(R.color.text_black6), getResources().getColor(R.color.text_black6));
        WindowManager.LayoutParams p = selectDialog.getWindow().getAttributes();
        // The dialog is seven ninths of the screen width; on a 720-pixel-wide screen that is 720 *
        // 7 / 9 = 560 pixels.
        p.width = (App.getInstance().screenWidth * 7 / 9);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        selectDialog.getWindow().setAttributes(p);
        selectDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
            }
        });
        selectDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + "02012345678"));
                startActivity(intent);
                selectDialog.dismiss();
            }
        });
        selectDialog.setMessage("02012345678");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName()); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName()); //统计页面
        MobclickAgent.onPause(this);//统计时长
    }

}
