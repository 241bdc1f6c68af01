/*
 * Holds the invitation reply as nested Serializable beans: the code string at the top, and a
 * RecommendDesc whose two Setting objects carry the actual image and text values in setting_value.
 * The underscore names follow the reply's keys so the beans can be filled by property name.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * The user's invitation code and the invitation page, from member/recommend_code.
 */
public class UserRecommendInfo implements Serializable {
    private String code;
    /**
     * Null until set. Reading the image value takes
     * getRecommend_desc().getRecommend_img().getSetting_value(), and each step can be null if the
     * reply lacked that key.
     */
    private RecommendDesc recommend_desc;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public RecommendDesc getRecommend_desc() {
        return recommend_desc;
    }

    public void setRecommend_desc(RecommendDesc recommend_desc) {
        this.recommend_desc = recommend_desc;
    }

    /**
     * The invitation page's image and text.
     */
    public static class RecommendDesc implements Serializable {
        private Setting recommend_img;
        private Setting recommend_text;

        public Setting getRecommend_img() {
            return recommend_img;
        }

        public void setRecommend_img(Setting recommend_img) {
            this.recommend_img = recommend_img;
        }

        public Setting getRecommend_text() {
            return recommend_text;
        }

        public void setRecommend_text(Setting recommend_text) {
            this.recommend_text = recommend_text;
        }
    }

    /**
     * One setting of the invitation page.
     */
    public static class Setting implements Serializable {
        private String setting_value;

        public String getSetting_value() {
            return setting_value;
        }

        public void setSetting_value(String setting_value) {
            this.setting_value = setting_value;
        }
    }
}
