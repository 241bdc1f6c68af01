package com.example.administrator.yao;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.yao.activity.MainActivity;
import com.example.administrator.yao.adapter.MainFragmentAdapter;
import com.example.administrator.yao.recyclerCard.basic.MaterialListView;

import java.util.concurrent.Callable;

/** Reaches the cards of a list: a tab's list, waiting for cards, a card bound by the list's adapter. */
public abstract class ListTestBase extends ShopTestBase {

    protected MaterialListView tabList(MainActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager_viewpager);
        return (MaterialListView) ((MainFragmentAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.material_listview);
    }

    protected void waitCount(final MaterialListView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() == count;
            }
        });
    }

    protected void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected View bind(MaterialListView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
