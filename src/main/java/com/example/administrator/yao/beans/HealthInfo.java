/*
 * Holds one health article's list entry as five strings with plain accessors. The article body is
 * not a field here.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * A health article of the hospital tab.
 */
public class HealthInfo implements Serializable {
    private String article_id;
    private String title;
    /**
     * A String that is shown as received; nothing here parses it, so sorting by it compares text,
     * not time.
     */
    private String add_time;
    private String description;
    /**
     * Only the image reference is held; loading it is left to the screen.
     */
    private String logo;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
