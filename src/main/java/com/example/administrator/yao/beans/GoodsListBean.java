/*
 * Holds one goods row as six strings: goods_id plus the fields a list row displays, all behind
 * plain accessors with no checks.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One goods row of a goods list, search result or popular list.
 */
public class GoodsListBean implements Serializable {
    /**
     * The only identifying field. Two rows with the same name but different goods_id are different
     * goods.
     */
    private String goods_id;
    private String goods_name;
    private String description;
    /**
     * A String, so adding prices needs parsing first; for example, "12.50" and "3.00" sum to 15.5
     * only after conversion.
     */
    private String price;
    private String medicine_dose;
    /**
     * Only the image reference is held; fetching the image is left to whoever shows the row.
     */
    private String default_image;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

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

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }
}
