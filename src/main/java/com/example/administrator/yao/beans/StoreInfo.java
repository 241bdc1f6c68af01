/*
 * Holds one store's id, name and nature as strings with plain accessors.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A store from store/map_stie. nature "1" is the head store (express delivery), "2" a branch.
 */
public class StoreInfo implements Serializable {
    private String store_id;
    private String store_name;
    /**
     * Compared as text. Any value other than "1" or "2", including null, is neither the head store
     * nor a branch.
     */
    private String nature;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }
}
