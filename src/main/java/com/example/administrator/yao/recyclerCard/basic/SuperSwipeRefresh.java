/*
 * Wraps a MaterialListView in a SwipeRefreshLayout that handles pull-to-refresh and also loads
 * further pages when the list hits its bottom. setView attaches a scroll listener that calls
 * checkLoadMore whenever the list can no longer scroll down. checkLoadMore marks a load as running
 * and records the row count before asking the load-more listener for a page. Callers end a request
 * with setRefreshing(false) or setLoadMore(false), which post a check comparing the new row count
 * against countAtStart and pageSize to decide hasMore.
 */
package com.example.administrator.yao.recyclerCard.basic;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull to refresh around a MaterialListView, and load more when the list is scrolled to its end
 * while the last page came back full.
 */
public class SuperSwipeRefresh extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnRefreshRecyclerListener {
        void Refresh(MaterialListView recyclerView);
    }

    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }

    private MaterialListView listView;
    private OnRefreshRecyclerListener onRefreshRecyclerListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableLoadMore;
    private boolean isLoadingMore;
    private boolean hasMore = true;
    private int pageSize = 10;
    private int countAtStart;

    public SuperSwipeRefresh(Context context) {
        this(context, null);
    }

    public SuperSwipeRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is its own refresh listener, so every pull goes through onRefresh, which
        // resets the page count before handing off.
        setOnRefreshListener(this);
    }

    public void setView(Activity activity, MaterialListView listView) {
        this.listView = listView;
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom edge is reached; onScrolled
                // fires on each scroll step, so checkLoadMore's guards are what stop repeated
                // requests.
                if (!recyclerView.canScrollVertically(1)) {
                    checkLoadMore();
                }
            }
        });
    }

    /**
     * Asks for the next page when load more is on, nothing is loading, and the last page was full.
     */
    public void checkLoadMore() {
        if (enableLoadMore && hasMore && !isLoadingMore && !isRefreshing() && onLoadMoreListener != null && listView.getCount() > 0) {
            isLoadingMore = true;
            countAtStart = listView.getCount();
            // Example: with 20 rows, countAtStart becomes 20 and the listener gets 20 and 19.
            onLoadMoreListener.loadMore(countAtStart, countAtStart - 1);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from scratch, so the count starts at 0 and the whole first page counts
        // as new rows.
        countAtStart = 0;
        if (onRefreshRecyclerListener != null) {
            onRefreshRecyclerListener.Refresh(listView);
        } else {
            // With no refresh listener the spinner stops at once, which also runs pageDone.
            setRefreshing(false);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        if (refreshing) {
            countAtStart = 0;
        } else {
            pageDone();
        }
    }

    public void setLoadMore(boolean loading) {
        // setLoadMore(true) only sets the flag; only false triggers the page check.
        isLoadingMore = loading;
        if (!loading) {
            pageDone();
        }
    }

    /**
     * The reply's rows are added right after this, in the same turn of the main thread; count them
     * once it has run.
     */
    private void pageDone() {
        if (listView != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Example with pageSize 10: countAtStart 20 and 30 rows now gives 10, so
                    // hasMore stays true; 25 rows gives 5, so loading stops until a refresh of 10
                    // or more rows (countAtStart 0) sets it back.
                    hasMore = listView.getCount() - countAtStart >= pageSize;
                }
            });
        }
    }

    /**
     * Number of new rows a full page must reach for hasMore to stay true.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setOnRefreshRecyclerListener(OnRefreshRecyclerListener onRefreshRecyclerListener) {
        this.onRefreshRecyclerListener = onRefreshRecyclerListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }
}
