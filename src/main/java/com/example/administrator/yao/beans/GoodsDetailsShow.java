package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One image of the goods details carousel.
 */
public class GoodsDetailsShow implements Serializable {
    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
