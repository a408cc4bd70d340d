package com.tl.wujiyuan.bean;

/**
 * One province, city or town name in the region picker.
 */
public class SelectLocationBean {

    private String addressName;
    private boolean selected;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
