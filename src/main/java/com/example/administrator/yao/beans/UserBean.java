/*
 * Plain Serializable holder of four string fields with getters and setters and no checks. The rest
 * of the app treats a non-null instance held by App as the sign that someone is logged in.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A logged-in user as the server's login reply gives it; stored as JSON under "user_bean".
 */
public class UserBean implements Serializable {
    private String user_id;
    private String phone_number;
    /**
     * Sent as the user parameter of the cart/index, cart/edit and cart/drop requests in
     * ShoppingCartFragment.
     */
    private String user_checked;
    private String sess_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getUser_checked() {
        return user_checked;
    }

    public void setUser_checked(String user_checked) {
        this.user_checked = user_checked;
    }

    public String getSess_id() {
        return sess_id;
    }

    public void setSess_id(String sess_id) {
        this.sess_id = sess_id;
    }
}
