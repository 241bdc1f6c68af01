package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One banner or carousel image; a tap opens link when it has one.
 */
public class ADInfo implements Serializable {
    private String logo;
    private String link;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
