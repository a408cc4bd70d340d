/*
 * Holds a nested data tree: TogetherSalePayBean carries one DataBean of shop fields and a
 * goodsList of GoodsListBean items, and each item may carry one GoodsSkuBean. Every method only
 * stores or returns a field, so nothing is computed, validated or converted, and values such as
 * goodsPrice and payCash stay exactly the strings they were set to. Getters return the stored
 * references, so a list taken from getGoodsList and then changed is changed inside the bean as
 * well. All four classes implement Serializable, which also requires the values placed in their
 * Object and List<?> fields to be serializable.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the single data field to whatever BaseBean declares; no member here reads or overrides
 * anything inherited.
 */
public class TogetherSalePayBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called; getData does no null check or lazy creation, so callers
     * reading nested fields must handle a missing DataBean first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean by reference, and passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * As a static nested class it can be built without an outer instance; the only link to the
     * outer bean is the reference stored in data.
     */
    public static class DataBean implements Serializable {

        private String shopId;
        private String shopName;
        private String shopAddr;
        /**
         * fullSubPrice, freeDec, actDesc, freight, fre_text, goodsPrice and payCash are plain
         * strings that no code here relates to one another, so any sum or difference of them has
         * to be parsed and computed by callers; a string like "12.50" must be turned into a number
         * before arithmetic.
         */
        private String fullSubPrice;
        private String freeDec;
        private String actDesc;
        private String freight;
        private String fre_text;
        private String goodsPrice;
        private String payCash;
        /**
         * Kept verbatim; this class never creates, checks or clears orderToken.
         */
        private String orderToken;
        /**
         * Typed Object, so its runtime type is whatever was set; callers must test with instanceof
         * before casting, since a wrong cast throws ClassCastException.
         */
        private Object tourId;
        /**
         * Null until set; a null list and an empty list are different states, and neither accessor
         * turns one into the other.
         */
        private List<GoodsListBean> goodsList;
        /**
         * With the unbounded wildcard List<?>, elements read from zsGoodsSku come back as Object,
         * and nothing except null can be added through this reference.
         */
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

        public String getFullSubPrice() {
            return fullSubPrice;
        }

        public void setFullSubPrice(String fullSubPrice) {
            this.fullSubPrice = fullSubPrice;
        }

        public String getFreeDec() {
            return freeDec;
        }

        public void setFreeDec(String freeDec) {
            this.freeDec = freeDec;
        }

        public String getActDesc() {
            return actDesc;
        }

        public void setActDesc(String actDesc) {
            this.actDesc = actDesc;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getFre_text() {
            return fre_text;
        }

        public void setFre_text(String fre_text) {
            this.fre_text = fre_text;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getPayCash() {
            return payCash;
        }

        public void setPayCash(String payCash) {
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

        /**
         * Returns the stored list itself, not a copy, so edits made through the result show up in
         * this bean.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Keeps the caller's list by reference; later changes the caller makes to that list also
         * change this bean's goodsList.
         */
        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<?> getZsGoodsSku() {
            return zsGoodsSku;
        }

        public void setZsGoodsSku(List<?> zsGoodsSku) {
            this.zsGoodsSku = zsGoodsSku;
        }

        /**
         * Several fields repeat names used elsewhere in the tree, such as shopId and shopName of
         * DataBean or skuId and goodsCurPrice of GoodsSkuBean, but they are separate fields that
         * are never synced, and some differ in type: shopId is a String in DataBean but an Object
         * here.
         */
        public static class GoodsListBean implements Serializable{

            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String skuId;
            /**
             * Starts as "0" instead of null, so a fresh item reports "0" until set;
             * setGoodsCurPrice can still store null, so the default is not a guarantee.
             */
            private String goodsCurPrice="0";
            /**
             * goodsSales and the other Object-typed fields accept a value of any type; reads need
             * an instanceof check before casting.
             */
            private Object goodsSales;
            private Object goRatio;
            private Object goStartTime;
            private Object goEndTime;
            private Object actStartTime;
            private Object actEndTime;
            private Object actShowTime;
            private Object skuDesc;
            /**
             * Also defaults to "0"; being a String, any quantity arithmetic requires parsing, e.g.
             * Integer.parseInt("0") yields 0, while a non-numeric value makes parseInt throw
             * NumberFormatException.
             */
            private String goodsBuyNum="0";
            private Object pfgTypeId2;
            private Object goodsMinPrice;
            private Object goodsOrigPrice;
            private Object goodsCostPrice;
            private String goodsUnit;
            private Object goodsSum;
            private Object goodsState;
            private Object agtratio;
            private Object saleetime;
            private Object acctetime;
            private Object star;
            private Object content;
            private Object numFlag;
            /**
             * wsNum1/goodsPrice1, wsNum2/goodsPrice2 and wsNum3/goodsPrice3 are three independent
             * field pairs; the class enforces no ordering between them and no link between a wsNum
             * and the goodsPrice with the same digit.
             */
            private Object wsNum1;
            private Object goodsPrice1;
            private Object wsNum2;
            private Object goodsPrice2;
            private Object wsNum3;
            private Object goodsPrice3;
            /**
             * A primitive int, so it reads 0 when never set and cannot hold null; a stored 0
             * therefore cannot be told apart from an unset value.
             */
            private int wsType;
            /**
             * Holds at most one GoodsSkuBean and is null until set, so callers must check it
             * before reading its skuId or prices.
             */
            private GoodsSkuBean goodsSku;
            /**
             * Typed Object here although DataBean declares shopId and shopName as String; copying
             * between the two levels needs a cast or a conversion.
             */
            private Object shopId;
            private Object shopName;
            private Object shopScore;
            private Object goodsScore;
            /**
             * actdesc differs from DataBean's actDesc only in letter case; they are distinct
             * fields with distinct accessors on different classes.
             */
            private Object actdesc;
            private Object fullprice;
            private Object freeprice;
            private Object totalPrice;
            private Object tourDesc;
            private Object endtime;
            /**
             * skuNum is an Object here but an int in GoodsSkuBean, so the same name holds
             * different types at the two levels.
             */
            private Object skuNum;
            private Object fullnum;
            private Object freenum;
            private Object zsku;
            /**
             * Like zsGoodsSku, a List<?>: its elements read back as Object and only null can be
             * added through this type.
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

            /**
             * Returns this item's own price field, not goodsSku's goodsCurPrice; the two are set
             * separately and can differ.
             */
            public String getGoodsCurPrice() {
                return goodsCurPrice;
            }

            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
            }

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

            /**
             * Returns the item-level quantity string, which is independent of
             * GoodsSkuBean.getGoodsBuyNum; that one has no "0" default and starts null.
             */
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

            public Object getGoodsCostPrice() {
                return goodsCostPrice;
            }

            public void setGoodsCostPrice(Object goodsCostPrice) {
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

            public Object getAgtratio() {
                return agtratio;
            }

            public void setAgtratio(Object agtratio) {
                this.agtratio = agtratio;
            }

            public Object getSaleetime() {
                return saleetime;
            }

            public void setSaleetime(Object saleetime) {
                this.saleetime = saleetime;
            }

            public Object getAcctetime() {
                return acctetime;
            }

            public void setAcctetime(Object acctetime) {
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

            /**
             * Returns the held GoodsSkuBean itself, so setters called on the result change the SKU
             * stored in this item.
             */
            public GoodsSkuBean getGoodsSku() {
                return goodsSku;
            }

            public void setGoodsSku(GoodsSkuBean goodsSku) {
                this.goodsSku = goodsSku;
            }

            /**
             * Returns Object; callers expecting a String must cast or call toString, and toString
             * throws NullPointerException when the field was never set.
             */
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

            public Object getEndtime() {
                return endtime;
            }

            public void setEndtime(Object endtime) {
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

            /**
             * Returns the stored list reference unchanged, so null comes back if setImgList was
             * never called.
             */
            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }

            /**
             * None of its String fields has a default, so all start null, unlike the "0" defaults
             * of the parent item; its skuNum is a primitive int starting at 0.
             */
            public static class GoodsSkuBean implements Serializable{

                private String skuId;
                private String skuValue1;
                /**
                 * Primitive int: 0 when never set, and setSkuNum cannot record null.
                 */
                private int skuNum;
                private String goodsImg;
                /**
                 * No default, unlike GoodsListBean.goodsCurPrice, so a fresh SKU returns null here
                 * and string operations on it need a null check.
                 */
                private String goodsCurPrice;
                private String goodsOrigPrice;
                /**
                 * Spelled goodsCostprice with a lowercase p, while GoodsListBean has
                 * goodsCostPrice; the accessors follow each spelling, so getGoodsCostprice and
                 * getGoodsCostPrice are different methods on different classes.
                 */
                private String goodsCostprice;
                private String goodsBuyNum;

                public String getSkuId() {
                    return skuId;
                }

                public void setSkuId(String skuId) {
                    this.skuId = skuId;
                }

                public String getSkuValue1() {
                    return skuValue1;
                }

                public void setSkuValue1(String skuValue1) {
                    this.skuValue1 = skuValue1;
                }

                public int getSkuNum() {
                    return skuNum;
                }

                public void setSkuNum(int skuNum) {
                    this.skuNum = skuNum;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public String getGoodsCurPrice() {
                    return goodsCurPrice;
                }

                public void setGoodsCurPrice(String goodsCurPrice) {
                    this.goodsCurPrice = goodsCurPrice;
                }

                public String getGoodsOrigPrice() {
                    return goodsOrigPrice;
                }

                public void setGoodsOrigPrice(String goodsOrigPrice) {
                    this.goodsOrigPrice = goodsOrigPrice;
                }

                public String getGoodsCostprice() {
                    return goodsCostprice;
                }

                public void setGoodsCostprice(String goodsCostprice) {
                    this.goodsCostprice = goodsCostprice;
                }

                public String getGoodsBuyNum() {
                    return goodsBuyNum;
                }

                public void setGoodsBuyNum(String goodsBuyNum) {
                    this.goodsBuyNum = goodsBuyNum;
                }
            }
        }
    }
}
