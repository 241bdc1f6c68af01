/*
 * Holds the cart count as a String, so showing it needs no conversion, but comparing or adding to
 * it does.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * The cart's total count of goods.
 */
public class ShoppingCartSummaryInfo implements Serializable {
    private String quantity;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
