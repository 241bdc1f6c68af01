/*
 * Holds the postage figures as doubles behind plain accessors. Deciding which figure applies to an
 * order happens outside this class.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * Freight rules: free_postage is the threshold, the others are postage amounts.
 */
public class FreightInfo implements Serializable {
    /**
     * Unset fields stay 0.0, so a reply without free_postage leaves a threshold of 0.
     */
    private double free_postage;
    /**
     * Like the other amounts, this is a double, so sums such as 0.1 + 0.2 can carry binary
     * rounding and need formatting before display.
     */
    private double pay_postage;
    private double cod_postage;
    private double narrive_cod_postage;

    public double getFree_postage() {
        return free_postage;
    }

    public void setFree_postage(double free_postage) {
        this.free_postage = free_postage;
    }

    public double getPay_postage() {
        return pay_postage;
    }

    public void setPay_postage(double pay_postage) {
        this.pay_postage = pay_postage;
    }

    public double getCod_postage() {
        return cod_postage;
    }

    public void setCod_postage(double cod_postage) {
        this.cod_postage = cod_postage;
    }

    public double getNarrive_cod_postage() {
        return narrive_cod_postage;
    }

    public void setNarrive_cod_postage(double narrive_cod_postage) {
        this.narrive_cod_postage = narrive_cod_postage;
    }
}
