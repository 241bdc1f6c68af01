/*
 * Carries one coupon from the server reply to the coupon screens. UseCouponActivity gets these
 * from fastjson inside CouponOverallInfo and returns the picked one to its caller as the
 * "couponInfo" extra, which Serializable allows.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A coupon of the user; if_usable is 1 when it can still be used.
 */
public class CouponInfo implements Serializable {
    private String id;
    private String favourable_name;
    /**
     * The amount is a String, so any arithmetic has to parse it first; for example, "5" must
     * become 5.0 before it can be subtracted from a total.
     */
    private String favourable_amount;
    private String favourable_alt;
    /**
     * A ready-made text that is shown as received; nothing here parses it as a date.
     */
    private String due_time_desc;
    /**
     * An int field defaults to 0, so a reply without if_usable reads as not usable.
     */
    private int if_usable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFavourable_name() {
        return favourable_name;
    }

    public void setFavourable_name(String favourable_name) {
        this.favourable_name = favourable_name;
    }

    public String getFavourable_amount() {
        return favourable_amount;
    }

    public void setFavourable_amount(String favourable_amount) {
        this.favourable_amount = favourable_amount;
    }

    public String getFavourable_alt() {
        return favourable_alt;
    }

    public void setFavourable_alt(String favourable_alt) {
        this.favourable_alt = favourable_alt;
    }

    public String getDue_time_desc() {
        return due_time_desc;
    }

    public void setDue_time_desc(String due_time_desc) {
        this.due_time_desc = due_time_desc;
    }

    /**
     * Compare against 1 explicitly; any value other than 1, including 0, means not usable.
     */
    public int getIf_usable() {
        return if_usable;
    }

    public void setIf_usable(int if_usable) {
        this.if_usable = if_usable;
    }
}
