/*
 * Combines one cart line's server fields, all strings, with a boolean flag. The flag starts false
 * in every new instance, so each line begins unselected until setIsSelect(true) is called.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One line of the user's cart; isSelect is the cart screen's own select state.
 */
public class ShoppingCartInfo implements Serializable {
    /**
     * rec_id and goods_id are separate identifiers; the same goods can appear under a different
     * rec_id.
     */
    private String rec_id;
    private String goods_id;
    private String goods_name;
    private String price;
    /**
     * A String, so a line total needs parsing first; for example, quantity "3" at price "12.50"
     * gives 37.5.
     */
    private String quantity;
    private String medicine_dose;
    private String goods_image;
    /**
     * A primitive boolean, so it can never be null, and an unset value reads as false.
     */
    private boolean isSelect;

    public String getRec_id() {
        return rec_id;
    }

    public void setRec_id(String rec_id) {
        this.rec_id = rec_id;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMedicine_dose() {
        return medicine_dose;
    }

    public void setMedicine_dose(String medicine_dose) {
        this.medicine_dose = medicine_dose;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public void setGoods_image(String goods_image) {
        this.goods_image = goods_image;
    }

    /**
     * Plain read of the flag; nothing here clears it.
     */
    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
