/*
 * Plain Serializable data holder for one menu row: an int id, two text fields and two further int
 * fields, each with a getter and setter. Nothing is checked, so null text or any int is stored as
 * given, and the int fields stay 0 until set.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One entry of the user tab menu; id picks what a tap does.
 */
public class UserItemBean implements Serializable {
    private int id;
    private String itemName;
    private String itemInfo;
    private int itemImg;
    private int itemArrow;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(String itemInfo) {
        this.itemInfo = itemInfo;
    }

    public int getItemImg() {
        return itemImg;
    }

    public void setItemImg(int itemImg) {
        this.itemImg = itemImg;
    }

    public int getItemArrow() {
        return itemArrow;
    }

    public void setItemArrow(int itemArrow) {
        this.itemArrow = itemArrow;
    }
}
