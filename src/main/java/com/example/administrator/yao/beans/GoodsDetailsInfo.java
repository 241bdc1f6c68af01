/*
 * Holds one goods item's detail text as strings, and its carousel images as a list of
 * GoodsDetailsShow objects, behind plain accessors.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The goods of goods/goods_details; imgs is filled from the reply's "img" array.
 */
public class GoodsDetailsInfo implements Serializable {
    private String goods_name;
    private String description;
    /**
     * A String, so it is shown exactly as received, and any calculation has to parse it, for
     * example "12.50" into 12.5.
     */
    private String price;
    private String medicine_dose;
    /**
     * Stays null until set, so an unfilled image list is null rather than empty.
     */
    private List<GoodsDetailsShow> imgs;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public List<GoodsDetailsShow> getImgs() {
        return imgs;
    }

    public void setImgs(List<GoodsDetailsShow> imgs) {
        this.imgs = imgs;
    }
}
