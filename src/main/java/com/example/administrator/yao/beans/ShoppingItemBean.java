/*
 * Holds one category tile's id, name, image and type as strings with plain accessors.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A goods category of the shopping tab grid.
 */
public class ShoppingItemBean implements Serializable {
    private String cate_id;
    private String cate_name;
    /**
     * Spelled cat_img, unlike the cate_ fields, and the getter and setter keep that spelling.
     */
    private String cat_img;
    /**
     * Held as text; nothing here checks it against a fixed set of values.
     */
    private String type;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
