/*
 * Server reply carrying the about-us page address besides BaseBean's fields.
 */
package com.tl.wujiyuan.bean;

public class AboutusBean extends BaseBean {

    private String aboutUsUrl;

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }
}
