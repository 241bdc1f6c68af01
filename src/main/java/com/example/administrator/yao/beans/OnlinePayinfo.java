/*
 * Pairs the amount due with the payment methods offered. The nested PayEntity describes one
 * method, and the outer class only holds the list of those entries.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;
import java.util.List;

/**
 * An order's amount to pay online and the payment methods, from order/get_online_pay.
 */
public class OnlinePayinfo implements Serializable {
    /**
     * A String, so it has to be parsed before any calculation, for example "36.80" into 36.8.
     */
    private String order_amount;
    /**
     * Null until set, so an unfilled reply gives null rather than an empty list.
     */
    private List<PayEntity> payment_list;

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public List<PayEntity> getPayment_list() {
        return payment_list;
    }

    public void setPayment_list(List<PayEntity> payment_list) {
        this.payment_list = payment_list;
    }

    /**
     * One online payment method; payment_code is "alipay" or "weixin".
     */
    public static class PayEntity implements Serializable {
        /**
         * Together with payment_desc, this is display text for the user.
         */
        private String payment_name;
        private String payment_desc;
        /**
         * A plain String, so matching must compare exact text; a value with different case or
         * spacing matches no method.
         */
        private String payment_code;

        public String getPayment_name() {
            return payment_name;
        }

        public void setPayment_name(String payment_name) {
            this.payment_name = payment_name;
        }

        public String getPayment_desc() {
            return payment_desc;
        }

        public void setPayment_desc(String payment_desc) {
            this.payment_desc = payment_desc;
        }

        public String getPayment_code() {
            return payment_code;
        }

        public void setPayment_code(String payment_code) {
            this.payment_code = payment_code;
        }
    }
}
