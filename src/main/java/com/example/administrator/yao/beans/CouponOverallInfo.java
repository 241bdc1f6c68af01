package com.example.administrator.yao.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A list of coupons as favourable_list and order_favourable_list give it.
 */
public class CouponOverallInfo implements Serializable {
    private List<CouponInfo> list;

    public List<CouponInfo> getList() {
        return list;
    }

    public void setList(List<CouponInfo> list) {
        this.list = list;
    }
}
