/*
 * Carries the full detail of a single order: the outer bean wraps a DataBean holding amounts,
 * timestamps, receiver and shop details, refund fields and the ordered goods as OrderGoodsBean
 * entries. Both levels implement Serializable, so the object can go through Java serialization
 * provided the goods list contents can too. Every amount and time is a string left for callers to
 * parse. Several accessors read a field whose name differs from the accessor's. Many shop,
 * settlement and refund fields have no setter here and stay null unless filled by other means.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean extends BaseBean implements Serializable {

    /**
     * Null until setData runs; callers must check it before reading any order detail.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Order detail payload; int fields read as 0 and string fields as null when never assigned.
     */
    public static class DataBean implements Serializable {
        private String agtratio;
        private String adtime;
        /**
         * acctendtime and accteEndTime below are two separate fields, returned by getAcctEndTime
         * and getAccteEndTime respectively.
         */
        private String acctendtime;
        private int state;
        private int delflag;
        private String detailAddr;
        private String orderno;
        /**
         * The ordersum field has no accessor; getOrdersum returns totalprice instead.
         */
        private String ordersum;
        private String id;
        private String uid;
        private String receaddr;
        private int chtype;//购单类型
        private String orderAdtime;//下单时间
        private String ordercanceradtime;
        private String ordercancertime;//取消关闭时间
        private String uptime;//更新时间
        private String handletime;
        private String procetime;
        private String rfuptime;
        /**
         * gprice, freeprice, totalprice and amount are stored independently; no method here
         * derives one from the others, so a caller that shows a breakdown must compute it itself.
         */
        private String gprice;//优惠总金额
        private String delivcost;
        private String advice;
        private String freeprice;//免费抵扣的
        private String totalprice;//订单总金额
        /**
         * amount is returned by getPayCash and written by setAmount.
         */
        private String amount;                   //订单实际支付(现金)
        private int totalamt;//商品总数
        private String recephone;
        private String shopid;
        private String shopname;
        private String recename;
        private String verno;                    //订单申请预置版本
        private String zsskunum;                    //赠送商品数量
        private String zsskuname;                   //赠送商品名称
        private String zsskuid;                      //赠送商品skuid
        private int type;                       //订单类型
        private int delivtype;                   //配送类型
        private int freetype; //红包类型
        /**
         * For DataBean serialization to succeed every element must serialize as well;
         * OrderGoodsBean implements Serializable and in turn holds a GoodsSku list.
         */
        private List<OrderGoodsBean> goodsList;
        private String shopphone;
        private String accteEndTime; //订单佣金到账时间
        private int goodsstate;

        //退款的相关
        private String rfimgs;                    //售后证明图片
        /**
         * givedesc, rfstate, rfreason, leavemsg and paychannel have getters but no setters in this
         * class.
         */
        private String givedesc;
        private String rfstate;
        private String rfreason;
        private String leavemsg;                   //物流信息
        private String paychannel;                   //支付渠道
        /**
         * Unlike the refund fields above, csgstate has both a getter and a setter.
         */
        private int csgstate;                    //消费状态

        /**
         * Read-only here, and distinct from getAcctEndTime, which reads acctendtime.
         */
        public String getAccteEndTime() {
            return accteEndTime;
        }

        public int getGoodsstate() {
            return goodsstate;
        }

        public void setGoodsstate(int goodsstate) {
            this.goodsstate = goodsstate;
        }

        public int getChtype() {
            return chtype;
        }

        public void setChtype(int chtype) {
            this.chtype = chtype;
        }

        public String getZsskuid() {
            return zsskuid;
        }

        public void setZsskuid(String zsskuid) {
            this.zsskuid = zsskuid;
        }

        public String getZsskuname() {
            return zsskuname;
        }

        public void setZsskuname(String zsskuname) {
            this.zsskuname = zsskuname;
        }

        public String getZsskunum() {
            return zsskunum;
        }

        public void setZsskunum(String zsskunum) {
            this.zsskunum = zsskunum;
        }

        public String getOrdercanceradtime() {
            return ordercanceradtime;
        }

        public void setOrdercanceradtime(String ordercanceradtime) {
            this.ordercanceradtime = ordercanceradtime;
        }

        public String getRfuptime() {
            return rfuptime;
        }

        public void setRfuptime(String rfuptime) {
            this.rfuptime = rfuptime;
        }

        /**
         * Returns receaddr, the receiver address, which is separate from detailAddr returned by
         * getShopAddr.
         */
        public String getReceAddr() {
            return receaddr;
        }

        public void setReceaddr(String receaddr) {
            this.receaddr = receaddr;
        }

        /**
         * Returns orderAdtime, a different field from the adtime written by setAdtime, so calling
         * setAdtime does not change this result.
         */
        public String getGenTime() {
            return orderAdtime;
        }

        public void setAdtime(String adtime) {
            this.adtime = adtime;
        }

        /**
         * Returns the amount field, the cash part actually paid.
         */
        public String getPayCash() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getCsgstate() {
            return csgstate;
        }

        public void setCsgstate(int csgstate) {
            this.csgstate = csgstate;
        }

        public int getDelflag() {
            return delflag;
        }

        public void setDelflag(int delflag) {
            this.delflag = delflag;
        }

        /**
         * Delivery cost as a string; parse before adding it to any total.
         */
        public String getDelivCost() {
            return delivcost;
        }

        public void setDelivcost(String delivcost) {
            this.delivcost = delivcost;
        }

        public int getDelivtype() {
            return delivtype;
        }

        public void setDelivtype(int delivtype) {
            this.delivtype = delivtype;
        }

        public String getFreePrice() {
            return freeprice;
        }

        public void setFreeprice(String freeprice) {
            this.freeprice = freeprice;
        }

        public int getFreetype() {
            return freetype;
        }

        public void setFreetype(int freetype) {
            this.freetype = freetype;
        }

        public String getGprice() {
            return gprice;
        }

        public void setGprice(String gprice) {
            this.gprice = gprice;
        }

        /**
         * Returns the id field, separate from the order number returned by getOrderNo.
         */
        public String getOrderId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrdercancertime() {
            return ordercancertime;
        }

        public void setOrdercancertime(String ordercancertime) {
            this.ordercancertime = ordercancertime;
        }

        public String getOrderNo() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getReceName() {
            return recename;
        }

        public void setRecename(String recename) {
            this.recename = recename;
        }

        public String getRecePhone() {
            return recephone;
        }

        public void setRecephone(String recephone) {
            this.recephone = recephone;
        }

        public String getShopId() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getShopName() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getTotalamt() {
            return totalamt;
        }

        public void setTotalamt(int totalamt) {
            this.totalamt = totalamt;
        }

        /**
         * Returns totalprice, not the ordersum field; setTotalprice is the matching setter.
         */
        public String getOrdersum() {
            return totalprice;
        }

        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUptime() {
            return uptime;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public String getVerno() {
            return verno;
        }

        public void setVerno(String verno) {
            this.verno = verno;
        }

        public List<OrderGoodsBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Stores the given list itself as goodsList; getGoodsList later returns that same
         * reference, not a copy.
         */
        public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
            this.goodsList = orderGoods;
        }


        /**
         * Returns rfstate as a string under a differently spelled accessor; there is no setter for
         * it.
         */
        public String getRfdtate() {
            return rfstate;
        }

        public String getLeavemsg() {
            return leavemsg;
        }

        public String getPayChannel() {
            return paychannel;
        }

        public String getGivedesc() {
            return givedesc;
        }

        /**
         * Returns rfreason; read-only in this class like the other refund getters.
         */
        public String getRfdreason() {
            return rfreason;
        }

        public String getHandletime() {
            return handletime;
        }

        /**
         * Returns the rfimgs string as a single value; any splitting into several images is left
         * to the caller.
         */
        public String getRfdimg() {
            return rfimgs;
        }

        public String getAdvice() {
            return advice;
        }

        public String getProcetime() {
            return procetime;
        }

        public String getShopPhone() {
            return shopphone;
        }

        /**
         * Returns detailAddr under a shop-oriented name; it is not the receiver address.
         */
        public String getShopAddr() {
            return detailAddr;
        }

        /**
         * Read-only string; callers parse it before using it as a ratio.
         */
        public String getAgtRatio() {
            return agtratio;
        }

        public String getAcctEndTime() {
            return acctendtime;
        }
    }
}
