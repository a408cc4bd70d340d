package com.tl.wujiyuan.bean;

/**
 * Fields every server reply carries. Success rule: result -1 is a failure explained by resultNote;
 * any other value is a success (0, or -2 whose note the caller shows, as ConfirmOrderActivity does).
 */
public class BaseBean {

    private int result;
    private String resultNote;

    public int getResult() {
        return result;
    }

    public String getResultNote() {
        return resultNote;
    }

    public boolean isSuccess() {
        return result != -1;
    }
}
