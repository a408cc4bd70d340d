/*
 * Nests one address under data: contact name and phone, then province, city and town, each as a
 * name and code pair, then the detail line. All nine values are text with getters only.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

/**
 * One stored delivery address, as edited in AddAddressActivity.
 */
public class AddressInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String name;
        private String phone;
        /**
         * Province, city and town each come as a name and a region code, like the code and name
         * pairs of AddressProvinceBean, AddressCityBean and AddressTownBean.
         */
        private String provname;
        private String provcode;
        private String cityname;
        private String citycode;
        private String townname;
        private String towncode;
        private String detail;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvname() {
            return provname;
        }

        public String getProvcode() {
            return provcode;
        }

        public String getCityname() {
            return cityname;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getTownname() {
            return townname;
        }

        public String getTowncode() {
            return towncode;
        }

        public String getDetail() {
            return detail;
        }
    }
}
