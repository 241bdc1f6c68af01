/*
 * Holds one review's display fields as four strings with plain accessors and no formatting.
 */
package com.example.administrator.yao.beans;

import java.io.Serializable;

/**
 * One user review of a goods; portrait is a path relative to the image host.
 */
public class SaidInfo implements Serializable {
    private String user_name;
    /**
     * Shown as received; nothing here parses it as a date.
     */
    private String time;
    private String content;
    /**
     * Because the path is relative to the image host, it must be joined with that host before it
     * can be loaded.
     */
    private String portrait;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
