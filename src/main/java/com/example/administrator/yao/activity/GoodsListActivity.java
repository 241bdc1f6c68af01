/*
 * Shows a paged, sortable goods list with pull-to-refresh and load-more. The intent's type decides
 * whether requests go to the category list or the sale list. Every request path (first load,
 * refresh, load-more and tab taps) picks one of the two by isSale and passes the shared sortKey,
 * orderKey and page values. A successful response becomes cards in fillArrayInListView, which also
 * moves page forward. On a tab tap, judgeKey first reads the state and sort arrays to choose the
 * server keys; changeSelect then updates those arrays, the tab colours and arrows, and reloads
 * from page 1.
 */
package com.example.administrator.yao.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.GoodsListBean;
import com.example.administrator.yao.global.Constant;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;
import com.example.administrator.yao.recyclerCard.basic.SuperSwipeRefresh;
import com.example.administrator.yao.recyclerCard.card.goodsList.GoodsListCard;
import com.example.administrator.yao.request.BaseResponse;
import com.example.administrator.yao.request.ICallBackForRequestServer;
import com.example.administrator.yao.request.RequestServerManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as the refresh and load-more listener of SuperSwipeRefresh and as the click listener of the
 * three sort tabs.
 */
public class GoodsListActivity extends GBaseActivity implements SuperSwipeRefresh.OnRefreshRecyclerListener, SuperSwipeRefresh.OnLoadMoreListener {
    private MaterialListView mListview;
    private SuperSwipeRefresh superSwipeRefresh;
    private GoodsListCard card_change;
    private String cateId;
    /**
     * Empty sortKey and orderKey ask for the default order; judgeKey sets them to sales or price
     * with desc or asc.
     */
    private String sortKey = "";
    private String orderKey = "";
    /**
     * True for the recommend and overseas types, which use the sale_goods request instead of
     * goods_list; it is set once in initView.
     */
    private boolean isSale = false;

    /**
     * Next page index for load-more. It starts at 1 for the first load and only
     * fillArrayInListView advances it, so a failed request leaves it unchanged and the next
     * load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Holds only the most recently parsed page, not everything shown in the list.
     */
    private List<GoodsListBean> goodsListBeans;
    private String goodsId;
    private String type;
    private RelativeLayout relativeLayout_default;
    private TextView textView_default;
    private RelativeLayout relativeLayout_sales_volume;
    private TextView textView_sales_volume;
    private RelativeLayout relativeLayout_price;
    private TextView textView_price;
    private ImageView salesVolume_arrow, price_arrow;
    /**
     * After initSelect, and after any changeSelect branch that switches tabs, exactly one entry is
     * true: the tab now selected.
     */
    private boolean[] state;//0---默认,销量,价格
    private boolean[] isSelect;//0---默认,销量,价格
    /**
     * sort[0] belongs to sales and sort[1] to price; true means descending, which matches the desc
     * that judgeKey sends and the down arrow that changeSelect shows. Switching tabs clears both
     * flags, so a tab left and entered again starts descending.
     */
    private boolean[] sort;//0---销量,升降(升--false 降--true),价格,升降


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewFor720_1280(R.layout.activity_goodslist);
        initView();
        // The first load is posted so it runs after the refresh view is attached and can show its
        // indicator; page is still 1 here, so this asks for page one with empty sort keys.
        superSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                superSwipeRefresh.setRefreshing(true);
                if (isSale == true) {
                    TaskGetSaleGoodsList(type, page + "", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, page + "", sortKey, orderKey, false);
                }
            }
        });
    }

    void initView() {
        setTopTitle(getIntent().getStringExtra("cate_name"));
        superSwipeRefresh = (SuperSwipeRefresh) findViewById(R.id.superSwipeRefresh);
        superSwipeRefresh.setPageSize(10);
        mListview = (MaterialListView) findViewById(R.id.listview);
        superSwipeRefresh.setView(getActivity(), mListview);
        superSwipeRefresh.setEnableLoadMore(true);
        superSwipeRefresh.setOnLoadMoreListener(this);
        superSwipeRefresh.setOnRefreshRecyclerListener(this);

        cateId = getIntent().getStringExtra("cate_id");

        type = getIntent().getStringExtra("type");
        // A type other than 0, the recommend type or the overseas type leaves isSale false, so the
        // category request is used.
        if (type.equals("0")) {
            isSale = false;
        } else if (type.equals(Constant.SystemContext.RecommendType)) {
            isSale = true;
        } else if (type.equals(Constant.SystemContext.BuyOverseasType)) {
            isSale = true;
        }
        relativeLayout_default = (RelativeLayout) findViewById(R.id.relativeLayout_default);
        textView_default = (TextView) findViewById(R.id.textView_default);
        relativeLayout_sales_volume = (RelativeLayout) findViewById(R.id.relativeLayout_sales_volume);
        textView_sales_volume = (TextView) findViewById(R.id.textView_sales_volume);
        salesVolume_arrow = (ImageView) findViewById(R.id.salesVolume_arrow);
        relativeLayout_price = (RelativeLayout) findViewById(R.id.relativeLayout_price);
        textView_price = (TextView) findViewById(R.id.textView_price);
        price_arrow = (ImageView) findViewById(R.id.price_arrow);

        // The tabs use this activity's onClick, which is overridden below.
        relativeLayout_default.setOnClickListener(this);
        relativeLayout_price.setOnClickListener(this);
        relativeLayout_sales_volume.setOnClickListener(this);

        // initSelect uses the views found above, so it must stay after the findViewById calls.
        initSelect();
    }

    /**
     * Turns one response page into cards and updates paging. A fresh load (first load, refresh or
     * tab switch) replaces the list and sets page to 2, because page 1 was just shown; load-more
     * appends and increments page. Example: a refresh sets page to 2, load-more then asks for 2,
     * and on success page becomes 3. An empty newList still advances page, and on a fresh load it
     * leaves the list empty.
     */
    void fillArrayInListView(List<GoodsListBean> newList, boolean isLoadmore) {

        if (isLoadmore == false) {
            mListview.clear();
            page = 2;
        } else {
            page++;
        }

        for (int i = 0; i < newList.size(); i++) {
            GoodsListCard card = new GoodsListCard(GoodsListActivity.this);
            GoodsListBean bean = newList.get(i);
            card.setGoodsListBean(bean);
            mListview.add(card);
        }

        if (isLoadmore == false) {
            // The list scrolls back to the top only when it was replaced, so appended pages keep
            // the user's position.
            mListview.scrollToPosition(0);
        }


    }

    /**
     * 获取常规商品列表
     *
     * sort ---- 排序方式
     * order ---- 升降序
     **/
    private void TaskGetGoodsList(String cate_id, String pageIndex, String sort, String order, final boolean isLoadMore) {

        // The action string is appended to the root URL and also passed to getRequestParams,
        // followed by cate_id, page, sort and order in that order.
        RequestServerManager.getInstance().handleMethodGet(null, mListview, superSwipeRefresh, isLoadMore,
                Constant.getRootUrl() + "app=goods&act=goods_list", "goods_list",
                RequestServerManager.getInstance().getRequestParams("app=goods&act=goods_list", cate_id, pageIndex, sort, order),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {

                        // retval is read as a fastjson JSONObject whose goods_list field holds the
                        // goods array; the cast and the parse run only on success.
                        JSONObject jsonObject = (JSONObject) result.getRetval();

                        goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);

                        fillArrayInListView(goodsListBeans, isLoadMore);
                    }

                    // Nothing happens on failure, so the list and page keep their previous values.
                    @Override
                    public void onFail(int type, String errorMsg, String json) {

                    }
                });
    }

    /**
     * 获取上架或下架的商品列表
     *
     * sort ---- 排序方式
     * order ---- 升降序
     */
    private void TaskGetSaleGoodsList(String type, String pageIndex, String sort, String order, final boolean isLoadMore) {

        // Same flow as TaskGetGoodsList, but uses the sale_goods action and type in place of
        // goods_list and cate_id.
        RequestServerManager.getInstance().handleMethodGet(null, mListview, superSwipeRefresh, isLoadMore,
                Constant.getRootUrl() + "app=goods&act=sale_goods", "sale_goods",
                RequestServerManager.getInstance().getRequestParams("app=goods&act=sale_goods", type, pageIndex, sort, order),
                BaseResponse.class, new ICallBackForRequestServer<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse result) {
                        JSONObject jsonObject = (JSONObject) result.getRetval();

                        goodsListBeans = JSON.parseArray(jsonObject.getString("goods_list"), GoodsListBean.class);

                        fillArrayInListView(goodsListBeans, isLoadMore);
                    }

                    @Override
                    public void onFail(int type, String errorMsg, String json) {
                    }
                });
    }

    /**
     * Asks for the page stored in page with the current sort keys and appends the result on
     * success; itemsCount and maxLastVisiblePosition are not used.
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        if (isSale == true) {
            TaskGetSaleGoodsList(type, page + "", sortKey, orderKey, true);
        } else {
            TaskGetGoodsList(cateId, page + "", sortKey, orderKey, true);
        }
    }

    /**
     * Always asks for page 1 and replaces the list; page is set back to 2 only when the response
     * arrives.
     */
    @Override
    public void Refresh(MaterialListView recyclerView) {
        if (isSale == true) {
            TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
        } else {
            TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
        }
    }


    /**
     * Sets the tabs to their starting look: default green, sales and price grey with no arrow,
     * default marked selected and both sort flags cleared.
     */
    void initSelect() {

        textView_default.setTextColor(getResources().getColor(R.color.green));
        textView_price.setTextColor(getResources().getColor(R.color.text_black3));
        textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
        price_arrow.setImageBitmap(null);
        salesVolume_arrow.setImageBitmap(null);
        isSelect = new boolean[]{true, false, false};
        state = new boolean[]{true, false, false};
        sort = new boolean[]{false, false};

    }

    /**
     * Tab taps are ignored while the refresh indicator shows, so a new sort request does not start
     * on top of one still running.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

            case R.id.relativeLayout_default:
                if (superSwipeRefresh.isRefreshing() == false) {
                    // judgeKey runs before changeSelect sends the request, so it asks for the
                    // direction that this click sets.
                    judgeKey(0);
                    changeSelect(0);
                }
                break;

            case R.id.relativeLayout_sales_volume:
                if (superSwipeRefresh.isRefreshing() == false) {
                    judgeKey(1);
                    changeSelect(1);
                }
                break;

            case R.id.relativeLayout_price:
                if (superSwipeRefresh.isRefreshing() == false) {
                    judgeKey(2);
                    changeSelect(2);
                }
                break;
        }

    }

    /**
     * Updates the tab arrays and appearance for the tapped tab, then reloads page 1 with the keys
     * judgeKey has already set. The default tab reloads only when it was not already selected.
     * Sales and price always reload: a repeat tap flips the direction, and a first tap switches to
     * that tab in descending order.
     */
    void changeSelect(int select) {
        switch (select) {
            case 0:
                if (!state[0]) {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    state[0] = true;

                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    textView_default.setTextColor(getResources().getColor(R.color.green));
                    price_arrow.setImageBitmap(null);
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
                    superSwipeRefresh.setRefreshing(true);
                    if (isSale == true) {
                        TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                    } else {
                        TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                    }
                }
                break;
            case 1:
                // Repeat tap on sales flips the direction: a true flag (descending) becomes false
                // and shows the up arrow, and the reverse.
                if (state[1]) {
                    if (sort[0]) {
                        sort[0] = false;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_up);
                    } else {
                        sort[0] = true;
                        salesVolume_arrow.setImageResource(R.mipmap.goods_down);
                    }
                } else {
                    // First tap on sales clears every state and sort flag, then selects sales in
                    // descending order and greys out the other tabs.
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[0] = true;
                    salesVolume_arrow.setImageResource(R.mipmap.goods_down);
                    state[1] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    price_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.text_black3));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.green));
                }
                // The indicator is turned on before the request, so onClick's isRefreshing check
                // blocks further taps while it stays on.
                superSwipeRefresh.setRefreshing(true);
                if (isSale == true) {
                    TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                }
                break;
            case 2:
                // Uses the same toggling as the sales case, with sort[1] and the price arrow.
                if (state[2]) {
                    if (sort[1]) {
                        sort[1] = false;
                        price_arrow.setImageResource(R.mipmap.goods_up);
                    } else {
                        sort[1] = true;
                        price_arrow.setImageResource(R.mipmap.goods_down);
                    }
                } else {
                    for (int i = 0; i < state.length; i++) {
                        state[i] = false;
                    }
                    for (int i = 0; i < sort.length; i++) {
                        sort[i] = false;
                    }
                    sort[1] = true;
                    price_arrow.setImageResource(R.mipmap.goods_down);
                    state[2] = true;
                    textView_default.setTextColor(getResources().getColor(R.color.text_black3));
                    salesVolume_arrow.setImageBitmap(null);
                    textView_price.setTextColor(getResources().getColor(R.color.green));
                    textView_sales_volume.setTextColor(getResources().getColor(R.color.text_black3));
                }
                superSwipeRefresh.setRefreshing(true);
                if (isSale == true) {
                    TaskGetSaleGoodsList(type, "1", sortKey, orderKey, false);
                } else {
                    TaskGetGoodsList(cateId, "1", sortKey, orderKey, false);
                }
                break;
        }
    }

    /**
     * Sets sortKey and orderKey for the tab at index select: 0 default, 1 sales, 2 price. It asks
     * for the direction that changeSelect then sets: descending on a first click, flipped on a repeat.
     */
    void judgeKey(int select) {
        switch (select) {
            case 0:
                orderKey = "";
                sortKey = "";
                break;
            case 1:
                sortKey = "sales";
                // Worked case: when sales is already selected and descending (state[1] and sort[0]
                // both true), this sends asc, and changeSelect then sets sort[0] to false to
                // match.
                if (!state[1] || !sort[0]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";
                }
                break;
            case 2:
                sortKey = "price";
                if (!state[2] || !sort[1]) {
                    orderKey = "desc";
                } else {
                    orderKey = "asc";
                }
                break;

        }

    }

    /**
     * 加载页面
     */
    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same simple class name, so Umeng
        // counts the time spent on this screen.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);

    }

    /**
     * 暂停页面
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }
}
