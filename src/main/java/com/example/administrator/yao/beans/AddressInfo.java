/*
 * Holds one address as four strings, addr_id, consignee, address and phone_mob, behind plain
 * accessors. Nothing checks or formats them, and Serializable lets an instance travel as an Intent
 * extra.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A delivery address of the user.
 */
public class AddressInfo implements Serializable {
    /**
     * addr_id is the only field here that identifies the record; the other three are display text.
     */
    private String addr_id;
    private String consignee;
    private String address;
    private String phone_mob;

    public String getAddr_id() {
        return addr_id;
    }

    public void setAddr_id(String addr_id) {
        this.addr_id = addr_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Kept as a String, so leading zeros or symbols stay exactly as received.
     */
    public String getPhone_mob() {
        return phone_mob;
    }

    public void setPhone_mob(String phone_mob) {
        this.phone_mob = phone_mob;
    }
}
