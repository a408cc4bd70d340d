/*
 * Holds a settlement result for a single shop. DataBean carries the shop identity and address id,
 * quantities, promotion amounts, freight, payable totals, an order token, the goods lines and a
 * list of GoodsSku entries. Each GoodsListBean line carries price, stock, tier, timing, shop and
 * activity fields plus a Zsku child list. Every nested class implements Serializable, but Java
 * serialization succeeds only if every non-null value it reaches is serializable too, including
 * GoodsSku, list elements and anything stored in an Object field. Amounts are strings everywhere
 * except in Zsku, where they are boxed Integer values.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.bean.GoodsSku;

import java.io.Serializable;
import java.util.List;

/**
 * Outer wrapper around one DataBean; getData returns it by reference and is null until setData
 * runs.
 */
public class GeneralBalanceBean extends BaseBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field has a plain getter and setter. Nothing here checks the money fields against each
     * other, so goodsPrice, payCash, freight and fullSubPrice each stay whatever was last set.
     */
    public static class DataBean implements Serializable {

        private String pnum;   //商家子订单的id
        private int flag;   //是否有新名称专区的标志  0:没有  1: 有
        private String fullnum;  //购买总数量
        private String buynum;
        private String shopId;
        private String shopName;
        private String shopAddr;   //店铺地址id
        private String fullSubPrice;  //（满减）金额
        private String freeDec;     //（满免）商品数量
        private String freight; //商家总的运费价格
        private String fre_text;   //运费显示文本(例:中转费+配送费：￥x)
        private String goodsPrice;    //（商品总价减去满减和满免）
        private String payCash;   //（商品总价减去满减和满免的 商品折扣价）
        private String orderToken;   //订单的token码
        private String actDesc;
        private List<GoodsListBean> goodsList;
        private List<GoodsSku> zsGoodsSku; //0号商品本该有的子sku属性列表 (在第一次下单时)

        /**
         * Returns the sub-order id text as stored; null or empty values pass through unchanged.
         */
        public String getPnum() {
            return pnum;
        }

        public void setPnum(String pnum) {
            this.pnum = pnum;
        }

        /**
         * Primitive int, so a bean whose flag was never set reads 0, the same as the no-zone
         * value.
         */
        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        /**
         * Counts are kept as strings, and Integer.parseInt on them throws NumberFormatException
         * for null or for text such as "2.0".
         */
        public String getFullnum() {
            return fullnum;
        }

        public void setFullnum(String fullnum) {
            this.fullnum = fullnum;
        }

        /**
         * Separate from fullnum; nothing in this class keeps the two in step.
         */
        public String getBuynum() {
            return buynum;
        }

        public void setBuynum(String buynum) {
            this.buynum = buynum;
        }

        /**
         * A String here, while the line-level shopId is typed Object.
         */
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

        /**
         * Promotion money stays as text. Parse it with BigDecimal rather than double so an amount
         * like "0.10" keeps its exact value instead of a binary approximation.
         */
        public String getFullSubPrice() {
            return fullSubPrice;
        }

        public void setFullSubPrice(String fullSubPrice) {
            this.fullSubPrice = fullSubPrice;
        }

        /**
         * A quantity, not money, even though it sits beside the price fields.
         */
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

        /**
         * Ready-to-show text; nothing here ties it to freight, so changing freight does not update
         * it.
         */
        public String getFre_text() {
            return fre_text;
        }

        public void setFre_text(String fre_text) {
            this.fre_text = fre_text;
        }

        /**
         * goodsPrice and payCash are set independently. The field notes describe payCash as the
         * discounted form of goodsPrice, but no code here derives one from the other.
         */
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

        /**
         * Returned as stored; the bean neither creates nor checks the token.
         */
        public String getOrderToken() {
            return orderToken;
        }

        public void setOrderToken(String orderToken) {
            this.orderToken = orderToken;
        }

        /**
         * Returns the live list, so adding or removing lines through it changes this bean.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Uses the same GoodsSku type as GoodsListBean.goodsSku, but this is a list held at order
         * level, while each line holds a single GoodsSku.
         */
        public List<GoodsSku> getZsGoodsSku() {
            return zsGoodsSku;
        }

        public void setZsGoodsSku(List<GoodsSku> zsGoodsSku) {
            this.zsGoodsSku = zsGoodsSku;
        }

        /**
         * Line item with many fields typed Object. Those accept any value, so callers must test
         * with instanceof before casting, and a cast to the wrong runtime type throws
         * ClassCastException.
         */
        public static class GoodsListBean implements Serializable {

            private String goodsId;
            private String goodsImg;
            private String goodsName;
            private String skuId;
            private String goodsCurPrice;
            /**
             * Typed Object, so getGoodsSales needs a check before use: a cast to Integer works
             * when an Integer is stored, but the same cast on a Double or String throws
             * ClassCastException.
             */
            private Object goodsSales;
            private Object goRatio;
            /**
             * The time fields are typed Object and nothing here fixes their format or unit, so
             * comparing goStartTime with goEndTime requires knowing what was stored.
             */
            private Object goStartTime;
            private Object goEndTime;
            private Object actStartTime;
            private Object actEndTime;
            private Object actShowTime;
            private Object skuDesc;
            private String goodsBuyNum;
            private Object pfgTypeId2;
            private String goodsMinPrice;
            private Object goodsOrigPrice;
            private String goodsCostPrice;
            private String goodsUnit;
            private Object goodsSum;
            private Object goodsState;
            private Object star;
            private Object content;
            private Object numFlag;
            /**
             * Numbered 1 to 3 in pairs by name, but each is an independent Object with nothing
             * linking wsNum2 to goodsPrice2. Adding another tier would mean new fields and
             * accessors.
             */
            private Object wsNum1;
            private Object goodsPrice1;
            private Object wsNum2;
            private Object goodsPrice2;
            private Object wsNum3;
            private Object goodsPrice3;
            /**
             * The only primitive in the line, so it reads 0 when unset, while the Object fields
             * beside it read null.
             */
            private int wsType;
            /**
             * Wildcard list: elements come back as Object, and setImgList accepts a list of any
             * element type, so nothing here fixes what an image entry is.
             */
            private List<?> imgList;
            private GoodsSku goodsSku;
            private List<Zsku> zsku;
            /**
             * Typed Object here but String on DataBean. Copying a line's shop into the order-level
             * fields needs a conversion such as String.valueOf, which turns a null into the text
             * "null".
             */
            private Object shopId;
            private Object shopName;
            private Object shopScore;
            private Object goodsScore;
            private Object actdesc;
            private String buynum;
            private Object fullprice;
            private Object freeprice;
            private Object skuNum;
            private Object tourDesc;
            private Object totalPrice;
            private Object endtime;
            /**
             * A String here, matching DataBean.fullnum, while the neighbouring freenum is an
             * Object.
             */
            private String fullnum;
            private Object freenum;
            private String fmtSaleetime;
            private String fmtAcctetime;
            private String agtratio;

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
             * The line price is a String, but the Zsku price with the same name is an Integer, so
             * code that handles both must convert.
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

            public String getGoodsMinPrice() {
                return goodsMinPrice;
            }

            public void setGoodsMinPrice(String goodsMinPrice) {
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

            public GoodsSku getGoodsSku() {
                return goodsSku;
            }

            public void setGoodsSku(GoodsSku goodsSku) {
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

            /**
             * The lowercase actdesc is typed Object on each line and is separate from
             * DataBean.actDesc, which is a String. Its getter and setter keep the lowercase
             * spelling.
             */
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

            public String getFullnum() {
                return fullnum;
            }

            public void setFullnum(String fullnum) {
                this.fullnum = fullnum;
            }

            public Object getFreenum() {
                return freenum;
            }

            public void setFreenum(Object freenum) {
                this.freenum = freenum;
            }

            /**
             * Returns the stored list or null, so check for null before iterating.
             */
            public List<Zsku> getZsku() {
                return zsku;
            }

            public void setZsku(List<Zsku> zsku) {
                this.zsku = zsku;
            }

            public List<?> getImgList() {
                return imgList;
            }

            public void setImgList(List<?> imgList) {
                this.imgList = imgList;
            }

            /**
             * Read-only through this class and returned as raw text.
             */
            public String getAgtratio() {
                return agtratio;
            }

            /**
             * getSaleetime and getAcctetime drop the fmt prefix of their fields. Both are
             * read-only here and read null until the fields themselves are assigned.
             */
            public String getSaleetime() {
                return fmtSaleetime;
            }

            public String getAcctetime() {
                return fmtAcctetime;
            }

            //子商品列表
            public static class Zsku implements Serializable {
                /**
                 * Zsku counts and prices are boxed Integer values, so they can be null.
                 * Auto-unboxing, as in int p = z.getGoodsCurPrice(), throws NullPointerException
                 * when the value is missing.
                 */
                private String skuId;
                private String skuValue1;   //子属性商品名称
                private Integer skuNum;
                private String goodsImg;
                /**
                 * Compare these Integer prices with equals, not ==. Integer.valueOf(1000) ==
                 * Integer.valueOf(1000) can be false, because only -128 to 127 are cached by
                 * default.
                 */
                private Integer goodsCurPrice;
                private Integer goodsOrigPrice; //原价(划线价)
                private Integer goodsCostprice; //成本价
                private Integer goodsBuyNum;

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

                /**
                 * Same name as the parent line's skuNum, which is typed Object; the two values are
                 * not linked.
                 */
                public Integer getSkuNum() {
                    return skuNum;
                }

                public void setSkuNum(Integer skuNum) {
                    this.skuNum = skuNum;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public Integer getGoodsCurPrice() {
                    return goodsCurPrice;
                }

                public void setGoodsCurPrice(Integer goodsCurPrice) {
                    this.goodsCurPrice = goodsCurPrice;
                }

                public Integer getGoodsOrigPrice() {
                    return goodsOrigPrice;
                }

                public void setGoodsOrigPrice(Integer goodsOrigPrice) {
                    this.goodsOrigPrice = goodsOrigPrice;
                }

                /**
                 * Lowercase p in Costprice, unlike getGoodsCostPrice on the parent line, so the
                 * two accessors do not share a name.
                 */
                public Integer getGoodsCostprice() {
                    return goodsCostprice;
                }

                public void setGoodsCostprice(Integer goodsCostprice) {
                    this.goodsCostprice = goodsCostprice;
                }

                /**
                 * An Integer here, while the parent line's goodsBuyNum is a String.
                 */
                public Integer getGoodsBuyNum() {
                    return goodsBuyNum;
                }

                public void setGoodsBuyNum(Integer goodsBuyNum) {
                    this.goodsBuyNum = goodsBuyNum;
                }
            }
        }
    }
}
