/*
 * Holds one page of the user's delivery addresses: the page count and the addresses, each with id,
 * receiver name and phone, province, city, town and its id, street detail and a default flag. The
 * list's element type, DataBeanX.AddrListBean, adds nothing to the outer AddrListBean. The outer
 * class is Serializable, so an element can be put whole into an Intent or Bundle and read back
 * under either type.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyAddrListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int totalPage;
        /**
         * Its elements are of the nested subclass, yet every getter they have comes from the outer
         * AddrListBean.
         */
        private List<AddrListBean> addrList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<AddrListBean> getAddrList() {
            return addrList;
        }

        /**
         * The address of the list; a MyAddrListBean.AddrListBean, so an address picked in
         * MyAddressActivity can be read under either name.
         */
        public static class AddrListBean extends MyAddrListBean.AddrListBean {
        }
    }

    /**
     * One delivery address; travels between screens in the "address" extra.
     */
    public static class AddrListBean implements Serializable {

        private String addrId;
        private String addrName;
        private String addrPhone;
        private String province;
        private String city;
        private String town;
        /**
         * The id of the town named in town; the two are separate fields and nothing here keeps
         * them in step.
         */
        private String townId;
        private String detailedAddr;
        /**
         * 0 for the default address.
         */
        private int isDefault;

        public String getAddrId() {
            return addrId;
        }

        public String getAddrName() {
            return addrName;
        }

        public String getAddrPhone() {
            return addrPhone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public String getTownId() {
            return townId;
        }

        public String getDetailedAddr() {
            return detailedAddr;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
