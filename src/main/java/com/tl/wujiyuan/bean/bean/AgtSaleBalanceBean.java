/*
 * Holds the result of settling goods as a tree of plain holders: AgtSaleBalanceBean wraps one
 * DataBean with shop details, totals, an order token and a list of GoodsListBean lines. No method
 * computes anything: each getter returns its field and each setter replaces it, so readers see
 * exactly what was stored. Many fields are typed Object or List<?>, so a reader must check runtime
 * types before casting. Both nested classes implement Serializable, so the object can go through
 * Java serialization when every value it holds is serializable too.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 结算商品的结果
 */
public class AgtSaleBalanceBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs, so callers check it before reading any shop or goods detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Shop identity and address kept as Strings. They are separate from the Object-typed
         * shopId and shopName on each goods line, and nothing keeps the two in step.
         */
        private String shopName;
        private String shopId;
        private String shopAddr;
        /**
         * fullSubPrice through fre_text are typed Object: whatever is stored comes back as-is, so
         * a caller tests the runtime type with instanceof before casting. A wrong cast throws
         * ClassCastException.
         */
        private Object fullSubPrice;
        private Object freeDec;
        private Object actDesc;
        private Object freight;
        private Object fre_text;
        /**
         * goodsPrice and payCash are ints: they hold whole numbers only, read 0 when never set,
         * and cannot hold a value beyond the int range.
         */
        private int goodsPrice;
        private int payCash;
        /**
         * Stored and returned unchanged; this class neither creates nor checks it.
         */
        private String orderToken;
        /**
         * tourId and fsWsactid are untyped like the fields above, and null means nothing was
         * stored.
         */
        private Object tourId;
        private Object fsWsactid;
        /**
         * goodsList holds the settled goods lines. zsGoodsSku is List<?>, so its elements can be
         * read only as Object, and nothing except null can be added through this reference.
         */
        private List<GoodsListBean> goodsList;
        private List<?> zsGoodsSku;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddr() {
            return shopAddr;
        }

        public void setShopAddr(String shopAddr) {
            this.shopAddr = shopAddr;
        }

        public Object getFullSubPrice() {
            return fullSubPrice;
        }

        public void setFullSubPrice(Object fullSubPrice) {
            this.fullSubPrice = fullSubPrice;
        }

        public Object getFreeDec() {
            return freeDec;
        }

        public void setFreeDec(Object freeDec) {
            this.freeDec = freeDec;
        }

        public Object getActDesc() {
            return actDesc;
        }

        public void setActDesc(Object actDesc) {
            this.actDesc = actDesc;
        }

        public Object getFreight() {
            return freight;
        }

        public void setFreight(Object freight) {
            this.freight = freight;
        }

        public Object getFre_text() {
            return fre_text;
        }

        public void setFre_text(Object fre_text) {
            this.fre_text = fre_text;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getPayCash() {
            return payCash;
        }

        public void setPayCash(int payCash) {
            this.payCash = payCash;
        }

        public String getOrderToken() {
            return orderToken;
        }

        public void setOrderToken(String orderToken) {
            this.orderToken = orderToken;
        }

        public Object getTourId() {
            return tourId;
        }

        public void setTourId(Object tourId) {
            this.tourId = tourId;
        }

        public Object getFsWsactid() {
            return fsWsactid;
        }

        public void setFsWsactid(Object fsWsactid) {
            this.fsWsactid = fsWsactid;
        }

        /**
         * Returns the live list, not a copy, so a caller that adds or removes lines changes this
         * bean.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Keeps the reference passed in, so later edits to that list by the caller show up here.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Elements come back typed as Object and need a runtime type check before any cast.
         */
        public List<?> getZsGoodsSku() {
            return zsGoodsSku;
        }

        public void setZsGoodsSku(List<?> zsGoodsSku) {
            this.zsGoodsSku = zsGoodsSku;
        }

        /**
         * One settled goods line. Only goodsId, goodsImg, goodsName, skuId, goodsCurPrice,
         * goodsBuyNum, goodsCostPrice, goodsUnit, saleetime, acctetime and endtime are Strings.
         * agtratio and wsType are ints, imgList is List<?>, and every other field is Object.
         */
        public static class GoodsListBean implements Serializable {

            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String skuId;
            /**
             * Price kept as text, so adding or comparing it needs parsing, and a null or
             * non-numeric value makes that parse throw.
             */
            private String goodsCurPrice;
            private Object goodsSales;
            private Object goRatio;
            private Object goStartTime;
            private Object goEndTime;
            private Object actStartTime;
            private Object actEndTime;
            private Object actShowTime;
            private Object skuDesc;
            /**
             * The bought quantity is a String, not an int, so the caller converts it before
             * arithmetic. For example, "3" must be parsed to 3 before it is multiplied by a price.
             */
            private String goodsBuyNum;
            private Object pfgTypeId2;
            private Object goodsMinPrice;
            private Object goodsOrigPrice;
            private String goodsCostPrice;
            private String goodsUnit;
            private Object goodsSum;
            private Object goodsState;
            /**
             * agtratio and wsType read 0 when unset, which cannot be told apart from a stored 0.
             */
            private int agtratio;
            private String saleetime;
            /**
             * saleetime and acctetime are unparsed text. Comparing them as times needs parsing,
             * and plain string order matches time order only if all values share one fixed-width
             * format.
             */
            private String acctetime;
            private Object star;
            private Object content;
            private Object numFlag;
            /**
             * wsNum1/goodsPrice1 through wsNum3/goodsPrice3 form three pairs of independent Object
             * slots. Nothing in this class orders them, checks them, or keeps a number with its
             * price.
             */
            private Object wsNum1;
            private Object goodsPrice1;
            private Object wsNum2;
            private Object goodsPrice2;
            private Object wsNum3;
            private Object goodsPrice3;
            private int wsType;
            private Object goodsSku;
            /**
             * Per-line shop identity typed Object. Matching it against the String fields on
             * DataBean needs care, since String.equals returns false for any value that is not a
             * String, such as a Double.
             */
            private Object shopId;
            private Object shopName;
            private Object shopScore;
            private Object goodsScore;
            private Object actdesc;
            private Object fullprice;
            private Object freeprice;
            private Object totalPrice;
            private Object tourDesc;
            private String endtime;
            private Object skuNum;
            private Object fullnum;
            private Object freenum;
            private Object zsku;
            private Object pratio;
            /**
             * Elements can be read only as Object, and nothing but null can be added through this
             * wildcard type.
             */
            private List<?> imgList;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
            }

            /**
             * goodsSales is returned as stored, with no conversion. A numeric value has to be
             * checked as a Number before it is used in arithmetic.
             */
            public Object getGoodsSales() {
                return goodsSales;
            }

            public void setGoodsSales(Object goodsSales) {
                this.goodsSales = goodsSales;
            }

            public Object getGoRatio() {
                return goRatio;
            }

            public void setGoRatio(Object goRatio) {
                this.goRatio = goRatio;
            }

            public Object getGoStartTime() {
                return goStartTime;
            }

            public void setGoStartTime(Object goStartTime) {
                this.goStartTime = goStartTime;
            }

            public Object getGoEndTime() {
                return goEndTime;
            }

            public void setGoEndTime(Object goEndTime) {
                this.goEndTime = goEndTime;
            }

            public Object getActStartTime() {
                return actStartTime;
            }

            public void setActStartTime(Object actStartTime) {
                this.actStartTime = actStartTime;
            }

            public Object getActEndTime() {
                return actEndTime;
            }

            public void setActEndTime(Object actEndTime) {
                this.actEndTime = actEndTime;
            }

            public Object getActShowTime() {
                return actShowTime;
            }

            public void setActShowTime(Object actShowTime) {
                this.actShowTime = actShowTime;
            }

            public Object getSkuDesc() {
                return skuDesc;
            }

            public void setSkuDesc(Object skuDesc) {
                this.skuDesc = skuDesc;
            }

            public String getGoodsBuyNum() {
                return goodsBuyNum;
            }

            public void setGoodsBuyNum(String goodsBuyNum) {
                this.goodsBuyNum = goodsBuyNum;
            }

            public Object getPfgTypeId2() {
                return pfgTypeId2;
            }

            public void setPfgTypeId2(Object pfgTypeId2) {
                this.pfgTypeId2 = pfgTypeId2;
            }

            public Object getGoodsMinPrice() {
                return goodsMinPrice;
            }

            public void setGoodsMinPrice(Object goodsMinPrice) {
                this.goodsMinPrice = goodsMinPrice;
            }

            public Object getGoodsOrigPrice() {
                return goodsOrigPrice;
            }

            public void setGoodsOrigPrice(Object goodsOrigPrice) {
                this.goodsOrigPrice = goodsOrigPrice;
            }

            public String getGoodsCostPrice() {
                return goodsCostPrice;
            }

            public void setGoodsCostPrice(String goodsCostPrice) {
                this.goodsCostPrice = goodsCostPrice;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public void setGoodsUnit(String goodsUnit) {
                this.goodsUnit = goodsUnit;
            }

            public Object getGoodsSum() {
                return goodsSum;
            }

            public void setGoodsSum(Object goodsSum) {
                this.goodsSum = goodsSum;
            }

            public Object getGoodsState() {
                return goodsState;
            }

            public void setGoodsState(Object goodsState) {
                this.goodsState = goodsState;
            }

            public int getAgtratio() {
                return agtratio;
            }

            public void setAgtratio(int agtratio) {
                this.agtratio = agtratio;
            }

            public String getSaleetime() {
                return saleetime;
            }

            public void setSaleetime(String saleetime) {
                this.saleetime = saleetime;
            }

            public String getAcctetime() {
                return acctetime;
            }

            public void setAcctetime(String acctetime) {
                this.acctetime = acctetime;
            }

            public Object getStar() {
                return star;
            }

            public void setStar(Object star) {
                this.star = star;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public Object getNumFlag() {
                return numFlag;
            }

            public void setNumFlag(Object numFlag) {
                this.numFlag = numFlag;
            }

            public Object getWsNum1() {
                return wsNum1;
            }

            public void setWsNum1(Object wsNum1) {
                this.wsNum1 = wsNum1;
            }

            public Object getGoodsPrice1() {
                return goodsPrice1;
            }

            public void setGoodsPrice1(Object goodsPrice1) {
                this.goodsPrice1 = goodsPrice1;
            }

            public Object getWsNum2() {
                return wsNum2;
            }

            public void setWsNum2(Object wsNum2) {
                this.wsNum2 = wsNum2;
            }

            public Object getGoodsPrice2() {
                return goodsPrice2;
            }

            public void setGoodsPrice2(Object goodsPrice2) {
                this.goodsPrice2 = goodsPrice2;
            }

            public Object getWsNum3() {
                return wsNum3;
            }

            public void setWsNum3(Object wsNum3) {
                this.wsNum3 = wsNum3;
            }

            public Object getGoodsPrice3() {
                return goodsPrice3;
            }

            public void setGoodsPrice3(Object goodsPrice3) {
                this.goodsPrice3 = goodsPrice3;
            }

            public int getWsType() {
                return wsType;
            }

            public void setWsType(int wsType) {
                this.wsType = wsType;
            }

            public Object getGoodsSku() {
                return goodsSku;
            }

            public void setGoodsSku(Object goodsSku) {
                this.goodsSku = goodsSku;
            }

            public Object getShopId() {
                return shopId;
            }

            public void setShopId(Object shopId) {
                this.shopId = shopId;
            }

            public Object getShopName() {
                return shopName;
            }

            public void setShopName(Object shopName) {
                this.shopName = shopName;
            }

            public Object getShopScore() {
                return shopScore;
            }

            public void setShopScore(Object shopScore) {
                this.shopScore = shopScore;
            }

            public Object getGoodsScore() {
                return goodsScore;
            }

            public void setGoodsScore(Object goodsScore) {
                this.goodsScore = goodsScore;
            }

            public Object getActdesc() {
                return actdesc;
            }

            public void setActdesc(Object actdesc) {
                this.actdesc = actdesc;
            }

            public Object getFullprice() {
                return fullprice;
            }

            public void setFullprice(Object fullprice) {
                this.fullprice = fullprice;
            }

            public Object getFreeprice() {
                return freeprice;
            }

            public void setFreeprice(Object freeprice) {
                this.freeprice = freeprice;
            }

            public Object getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Object totalPrice) {
                this.totalPrice = totalPrice;
            }

            public Object getTourDesc() {
                return tourDesc;
            }

            public void setTourDesc(Object tourDesc) {
                this.tourDesc = tourDesc;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public Object getSkuNum() {
                return skuNum;
            }

            public void setSkuNum(Object skuNum) {
                this.skuNum = skuNum;
            }

            public Object getFullnum() {
                return fullnum;
            }

            public void setFullnum(Object fullnum) {
                this.fullnum = fullnum;
            }

            public Object getFreenum() {
                return freenum;
            }

            public void setFreenum(Object freenum) {
                this.freenum = freenum;
            }

            public Object getZsku() {
                return zsku;
            }

            public void setZsku(Object zsku) {
                this.zsku = zsku;
            }

            public Object getPratio() {
                return pratio;
            }

            public void setPratio(Object pratio) {
                this.pratio = pratio;
            }

            /**
             * Returns the stored reference itself, so callers share the list with this bean.
             */
            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }
        }
    }
}
