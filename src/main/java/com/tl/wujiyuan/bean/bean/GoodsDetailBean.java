/*
 * Carries one product's detail in a single DataBean. It covers goods, shop, price-tier, freight,
 * activity, time-limit and tour fields, plus a list of SKU entries and a list of tour entries. The
 * outer class, DataBean and both nested element types implement Serializable, so the object graph
 * can go through Java serialization. Many fields have getters but no setters, so they keep their
 * defaults of null, 0 or an empty state unless written directly. Several fields are exposed under
 * two getter names, and field declarations are spread between the accessors rather than grouped at
 * the top.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper whose only own state is the data field. It adds Serializable to what BaseBean
 * provides.
 */
public class GoodsDetailBean extends BaseBean implements Serializable {
    /**
     * Null until setData is called. getData returns the same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All detail fields for one product. Prices, times, ratios and most counts are strings, while
     * flags such as isCollect and shopCollect and the tier thresholds are ints.
     */
    public static class DataBean implements Serializable {
        private List<GoodSkuListBean> goodSkuList;
        /**
         * startFreight is read only by getStart_freight and has no setter. incFreight is read by
         * both getIncFreight and getInc_freight.
         */
        private String startFreight;
        private String incFreight;
        private String origprice;
        private List<String> goodsImg;
        private String goodsName;
        /**
         * goNum has a getter only, so it stays 0 unless written directly.
         */
        private int goNum;
        private String shopPhone;
        private String shopRcToken;
        private String shopId;
        private String detailaddr;
        private String shopName;
        private String goodsId;
        private String goodsDesc;
        private String shopScore;
        private String typeid;
        private String uptime;
        private String goodsUnit;
        private String goodsCurPrice;
        /**
         * maxbuynum is a string read through getMaxBuyNum, while minbuynum is an int. Comparing
         * the two needs a parse step.
         */
        private String maxbuynum;
        /**
         * These flags are ints, not booleans. The class defines no meaning for particular values.
         */
        private int isCollect;
        private String shopLogo;
        private String skuId;
        private String goRatio;
        private int shopCollect;
        private String shareUrl;
        private String shelflife;
        private String productiondate;
        private String storagemethod;
        private String goodsSkuImg;
        private int fullNum;
        private String actDes;
        private int freeNum;
        private String originname;
        private String brandname;
        private String detailsname;
        private String skuname;
        /**
         * Tier thresholds wsNum1..3 line up with goodsPrice1..3 and freight1..3 by index. All of
         * them have getters only.
         */
        private int wsNum1;
        private int wsNum2;
        private int wsNum3;
        private String freight1;
        private String freight2;
        private String freight3;
        private String goodsOrigPrice;//商品原价（划线）
        private String goodsPrice1;//商品价格1
        private String goodsPrice2;//商品价格2
        private String goodsPrice3;//商品价格3
        private String goodsCostPrice; //成本价
        private String disctState;
        private String agtRatio;
        private String actEndTime;
        private String actStartTime;
        private String actime;
        private String goodsSales;
        /**
         * Getter only. It stays null unless written directly, so callers should expect null rather
         * than an empty list.
         */
        private List<TourList> tourList;
        private String startTime;
        private String endTime;
        private String tourTime;
        private String tourState;

        /**
         * getMinprice and getGoodsMinPrice both return minprice, which setMinprice writes.
         */
        public String getMinprice() {
            return minprice;
        }

        public String getDetailsname() {
            return detailsname;
        }

        public void setDetailsname(String detailsname) {
            this.detailsname = detailsname;
        }

        public String getSkuname() {
            return skuname;
        }

        public void setSkuname(String skuname) {
            this.skuname = skuname;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getOriginname() {
            return originname;
        }

        public void setOriginname(String originname) {
            this.originname = originname;
        }

        public String getShelflife() {
            return shelflife;
        }

        public void setShelflife(String shelflife) {
            this.shelflife = shelflife;
        }

        public String getProductiondate() {
            return productiondate;
        }

        public void setProductiondate(String productiondate) {
            this.productiondate = productiondate;
        }

        public String getStoragemethod() {
            return storagemethod;
        }

        public void setStoragemethod(String storagemethod) {
            this.storagemethod = storagemethod;
        }

        /**
         * hotmonth is declared below its accessors. Java fields can be declared anywhere in a
         * class, so the order has no effect.
         */
        public String getHotmonth() {
            return hotmonth;
        }

        public void setHotmonth(String hotmonth) {
            this.hotmonth = hotmonth;
        }

        private String hotmonth;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getOrigprice() {
            return origprice;
        }

        public void setOrigprice(String origprice) {
            this.origprice = origprice;
        }

        /**
         * goSales and goodsSales are separate fields with separate accessors. Setting one does not
         * change the other.
         */
        public String getGoSales() {
            return goSales;
        }

        public void setGoSales(String goSales) {
            this.goSales = goSales;
        }

        public String getActime() {
            return actime;
        }

        public void setActime(String actime) {
            this.actime = actime;
        }

        /**
         * goSales, state, minprice and singlelimit are declared here, among the methods. They
         * default to null or 0.
         */
        private String goSales;
        private int state;
        private String minprice;
        private int singlelimit;

        public int getSinglelimit() {
            return singlelimit;
        }

        public void setSinglelimit(int singlelimit) {
            this.singlelimit = singlelimit;
        }

        /**
         * accteEndTime is a separate field from actEndTime. Only accteEndTime has a setter;
         * actEndTime is read by getActEndTime and has none.
         */
        public String getAccteEndTime() {
            return accteEndTime;
        }

        public void setAccteEndTime(String accteEndTime) {
            this.accteEndTime = accteEndTime;
        }

        private String accteEndTime;

        public String getDetailaddr() {
            return detailaddr;
        }

        public void setDetailaddr(String detailaddr) {
            this.detailaddr = detailaddr;
        }

        public int getFreeNum() {
            return freeNum;
        }

        public void setFreeNum(int freeNum) {
            this.freeNum = freeNum;
        }

        public int getFullNum() {
            return fullNum;
        }

        public void setFullNum(int fullNum) {
            this.fullNum = fullNum;
        }

        public String getGoodsCurPrice() {
            return goodsCurPrice;
        }

        public void setGoodsCurPrice(String goodsCurPrice) {
            this.goodsCurPrice = goodsCurPrice;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSales() {
            return goodsSales;
        }

        public void setGoodsSales(String goodsSales) {
            this.goodsSales = goodsSales;
        }

        public String getGoodsSkuImg() {
            return goodsSkuImg;
        }

        public void setGoodsSkuImg(String goodsSkuImg) {
            this.goodsSkuImg = goodsSkuImg;
        }

        public String getGoodsUnit() {
            return goodsUnit;
        }

        public void setGoodsUnit(String goodsUnit) {
            this.goodsUnit = goodsUnit;
        }

        /**
         * Returns the same field as getInc_freight, so both names always agree.
         */
        public String getIncFreight() {
            return incFreight;
        }

        public void setIncFreight(String incFreight) {
            this.incFreight = incFreight;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Defaults to 0 until setMinbuynum is called.
         */
        public int getMinbuynum() {
            return minbuynum;
        }

        public void setMinbuynum(int minbuynum) {
            this.minbuynum = minbuynum;
        }

        public String getGoodsMinPrice() {
            return minprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        private int minbuynum;

        public int getShopCollect() {
            return shopCollect;
        }

        public void setShopCollect(int shopCollect) {
            this.shopCollect = shopCollect;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public void setShopPhone(String shopPhone) {
            this.shopPhone = shopPhone;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        /**
         * Returns goodSkuList under a different name. It is null until setGoodSkuList is called.
         */
        public List<GoodSkuListBean> getGoodsSku() {
            return goodSkuList;
        }

        public void setGoodSkuList(List<GoodSkuListBean> goodSkuList) {
            this.goodSkuList = goodSkuList;
        }

        public List<String> getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(List<String> goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * The getters from here down have no matching setters in DataBean. Their fields keep null
         * or 0 unless written directly.
         */
        public String getShareUrl() {
            return shareUrl;
        }

        public String getShopRcToken() {
            return shopRcToken;
        }

        /**
         * Returns the actDes field. The getter name has an extra letter.
         */
        public String getActDesc() {
            return actDes;
        }

        /**
         * Returns startFreight through an underscore-style name. This field has no other accessor.
         */
        public String getStart_freight() {
            return startFreight;
        }

        public String getInc_freight() {
            return incFreight;
        }

        public List<TourList> getTourList() {
            return tourList;
        }

        public int getGoNum() {
            return goNum;
        }

        public String getGoodsCostPrice() {
            return goodsCostPrice;
        }

        public String getAgtRatio() {
            return agtRatio;
        }

        public String getActEndTime() {
            return actEndTime;
        }

        public String getActStartTime() {
            return actStartTime;
        }

        public String getDisctState() {
            return disctState;
        }

        /**
         * Returns the raw string. An empty string or null is passed on to the caller unchanged.
         */
        public String getMaxBuyNum() {
            return maxbuynum;
        }

        public String getGoodsOrigPrice() {
            return goodsOrigPrice;
        }

        public String getGoodsPrice1() {
            return goodsPrice1;
        }

        public String getGoodsPrice2() {
            return goodsPrice2;
        }

        public String getGoodsPrice3() {
            return goodsPrice3;
        }

        public int getWsNum1() {
            return wsNum1;
        }

        public int getWsNum2() {
            return wsNum2;
        }

        public int getWsNum3() {
            return wsNum3;
        }

        public String getFreight1() {
            return freight1;
        }

        public String getFreight2() {
            return freight2;
        }

        public String getFreight3() {
            return freight3;
        }

        public String getGoRatio() {
            return goRatio;
        }

        /**
         * getGoStartTime and getGoEndTime read fields named startTime and endTime. These are
         * distinct from actStartTime, actEndTime, limitStartTime and limitEndTime.
         */
        public String getGoStartTime() {
            return startTime;
        }

        public String getGoEndTime() {
            return endTime;
        }

        public String getTourTime() {
            return tourTime;
        }

        public String getTourState() {
            return tourState;
        }

        public String getLimitStartTime() {
            return limitStartTime;
        }

        public String getLimitEndTime() {
            return limitEndTime;
        }

        /**
         * Declared after their getters. They have no setters.
         */
        private String limitStartTime;
        private String limitEndTime;

        /**
         * One purchasable SKU of the product. It holds its own price, image, stock and description
         * fields, plus a selectNum count.
         */
        public static class GoodSkuListBean implements Serializable {
            private String goodsCurPrice;  //当前商品现价
            private String goodSkuId;  //商品SKUID
            private String goodsImg;  //商品规格图片
            private String goodsOrigPrice; //商品原价
            private int skuNum;  //商品库存
            private String goodsCostPrice; //成本价
            private String skuValue1; //SKU规格描述

            /**
             * selectNum holds a count that can be changed through setSelectNum. It starts at 0.
             */
            public int getSelectNum() {
                return selectNum;
            }

            public void setSelectNum(int selectNum) {
                this.selectNum = selectNum;
            }

            private int selectNum;

            /**
             * Returns goodSkuId under the name getSkuId, while the setter keeps the field's name.
             */
            public String getSkuId() {
                return goodSkuId;
            }

            public void setGoodSkuId(String goodSkuId) {
                this.goodSkuId = goodSkuId;
            }

            /**
             * The SKU price is kept per entry, separately from DataBean's goodsCurPrice.
             */
            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsOrigPrice() {
                return goodsOrigPrice;
            }

            public void setGoodsOrigPrice(String goodsOrigPrice) {
                this.goodsOrigPrice = goodsOrigPrice;
            }

            /**
             * skuNum is an int stock count, returned without bounds checks.
             */
            public int getSkuNum() {
                return skuNum;
            }

            public void setSkuNum(int skuNum) {
                this.skuNum = skuNum;
            }

            public String getSkuValue1() {
                return skuValue1;
            }

            /**
             * No setter exists for goodsCostPrice in this class. It stays null unless written
             * directly.
             */
            public String getGoodsCostPrice() {
                return goodsCostPrice;
            }

            public void setSkuValue1(String skuValue1) {
                this.skuValue1 = skuValue1;
            }
        }

        /**
         * One tour entry. Every field is a string, including the counts pnum, nownum and num, so
         * any comparison between them needs parsing first.
         */
        public static class TourList implements Serializable {
            private String tourId;
            private String initiName;
            private String initiIcon;
            private String pnum;
            private String nownum;
            private String num;
            private String tourEndDate;

            public String getTourId() {
                return tourId;
            }

            public String getInitiName() {
                return initiName;
            }

            public String getInitiIcon() {
                return initiIcon;
            }

            public String getPnum() {
                return pnum;
            }

            public String getNownum() {
                return nownum;
            }

            public String getNum() {
                return num;
            }

            public String getTourEndDate() {
                return tourEndDate;
            }

            public void setTourId(String tourId) {
                this.tourId = tourId;
            }

            /**
             * The parameter is named initName, but it is stored into initiName, which getInitiName
             * returns.
             */
            public void setInitiName(String initName) {
                this.initiName = initName;
            }

            public void setInitiIcon(String initiIcon) {
                this.initiIcon = initiIcon;
            }

            public void setPnum(String pnum) {
                this.pnum = pnum;
            }

            public void setNownum(String nownum) {
                this.nownum = nownum;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setTourEndDate(String tourEndDate) {
                this.tourEndDate = tourEndDate;
            }
        }
    }
}
