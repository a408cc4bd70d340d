/*
 * Adds a read-only shop id and tour id to BaseBean's fields.
 */
package com.tl.wujiyuan.bean;

public class GoPinBean extends BaseBean {

    private String shopId;
    private String tourId;

    public String getShopId() {
        return shopId;
    }

    public String getTourId() {
        return tourId;
    }
}
