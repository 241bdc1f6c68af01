/*
 * Plain holder for a server reply's done flag, message and return value.
 */
package com.example.administrator.yao.request;

/**
 * Every reply of the shop server: {"done":true|false,"msg":"..","retval":..}.
 */
public class BaseResponse {
    /**
     * Held as text, so callers compare it as a String such as "true" rather than test a boolean.
     */
    private String done;
    private String msg;
    /**
     * Typed as Object, so callers must cast or convert it to the shape they expect.
     */
    private Object retval;

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getRetval() {
        return retval;
    }

    public void setRetval(Object retval) {
        this.retval = retval;
    }
}
