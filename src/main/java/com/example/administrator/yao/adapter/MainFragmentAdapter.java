/*
 * Supplies the pager's pages from a list of fragments given by the caller: the page at each
 * position is the fragment at that index, and the page count is the list's size.
 */
package com.example.administrator.yao.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The main screen's tab pages.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Only the reference is stored. Later changes to the caller's list therefore change what
     * getItem and getCount report.
     */
    private final List<Fragment> list;

    public MainFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
