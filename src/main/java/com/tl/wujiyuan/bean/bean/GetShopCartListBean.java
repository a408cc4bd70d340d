/*
 * Holds shopping-cart data as a list of shops. Each shop carries its name, id, price fields,
 * activity fields, a total, a selection flag, an enabled flag and two item lists: regular items
 * through getGoodsList1 and activity items through getGoodsList2. Both item classes offer
 * isGoodsCsSelect and isGoodsFuSelect, so either flag can be queried on an item from either list.
 * In each class one of the two is a constant false, so only one flag per list carries real state.
 * Prices and counts are stored and returned exactly as set, with no parsing, range checks or
 * copying.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

/**
 * Top-level cart response. The shop list sits in a field named data but is read through
 * getShopCartList, so getter and field names differ.
 */
public class GetShopCartListBean extends BaseBean {

    /**
     * Null until setData is called. getShopCartList returns this same list reference, so changes a
     * caller makes to it are seen by every other holder.
     */
    private List<ShopCartListBean> data;

    public List<ShopCartListBean> getShopCartList() {
        return data;
    }

    public void setData(List<ShopCartListBean> data) {
        this.data = data;
    }

    /**
     * One shop in the cart. Several getter names differ from their fields (getShopId reads shopid,
     * getShopName reads shopname), so look up the field before renaming either side.
     */
    public static class ShopCartListBean {

        private String shopname;
        private String shopid;
        /**
         * fullprice and freeprice are kept as strings. Any arithmetic on them needs the caller to
         * parse them first.
         */
        private String fullprice;
        private String freeprice;
        private String actid;
        private String actdesc;
        private String actstate;
        /**
         * Written by both setTatalPrice and setShopTatalPrice and read by getShopTatalPrice.
         * Whichever setter runs last decides the value.
         */
        private String tatalPrice;

        public String getFullprice() {
            return fullprice;
        }

        public void setFullprice(String fullprice) {
            this.fullprice = fullprice;
        }

        public String getFreeprice() {
            return freeprice;
        }

        public void setFreeprice(String freeprice) {
            this.freeprice = freeprice;
        }

        public String getShopTatalPrice() {
            return tatalPrice;
        }

        public void setTatalPrice(String tatalPrice) {
            this.tatalPrice = tatalPrice;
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

        public String getActid() {
            return actid;
        }

        public void setActid(String actid) {
            this.actid = actid;
        }

        public String getActdesc() {
            return actdesc;
        }

        public void setActdesc(String actdesc) {
            this.actdesc = actdesc;
        }

        /**
         * Returns the String field typed as Object, so callers must cast or call toString. It is
         * null when nothing has been set.
         */
        public Object getActstate() {
            return actstate;
        }

        public void setActstate(String actstate) {
            this.actstate = actstate;
        }

        /**
         * Either list stays null until its setter is called. The getters hand back the list
         * itself, not a copy.
         */
        private List<CartgoodslistBean> cartgoodslist;
        private List<CartactgoodslistBean> cartactgoodslist;

        /*购物车中赠品列表数据*/
        public List<CartactgoodslistBean> getGoodsList2() {
            return cartactgoodslist;
        }

        public void setCartactgoodslist(List<CartactgoodslistBean> cartactgoodslist) {
            this.cartactgoodslist = cartactgoodslist;
        }

        /*购物车中非赠品列表数据*/
        public List<CartgoodslistBean> getGoodsList1() {
            return cartgoodslist;
        }

        public void setCartgoodslist(List<CartgoodslistBean> cartgoodslist) {
            this.cartgoodslist = cartgoodslist;
        }

        /**
         * Both flags default to false. A new shop therefore reads as unselected and disabled until
         * setSelect and setEnabled are called.
         */
        private boolean isSelect;
        private boolean enabled;

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /* 店铺选中　　false非选中　true全选*/
        public boolean isSelect() {
            return isSelect;
        }

        /*　店铺内商品是否可用　　false禁用　true可用*/
        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Writes the same tatalPrice field as setTatalPrice. For example, setTatalPrice("10")
         * followed by setShopTatalPrice("12") leaves getShopTatalPrice returning "12".
         */
        public void setShopTatalPrice(String tatalPrice) {
            this.tatalPrice = tatalPrice;
        }

        /**
         * A regular cart item. Its price tiers are strings, but each tier's quantity threshold is
         * an int.
         */
        public static class CartgoodslistBean {
            private String goodsid;
            private String img;
            private String name;
            /**
             * Tiers 1 to 3 pair price1 with num1, price2 with num2 and price3 with num3. They are
             * read through getGoodsPrice1..3 and getWsNum1..3.
             */
            private String price1;
            private int num1;
            private String price2;
            private int num2;
            private String price3;
            private int num3;
            private int stocknum;
            /**
             * goodsBuyNum, num and totalnum are three separate counts. No method here keeps them
             * consistent with one another.
             */
            private int goodsBuyNum; //实际购买数量
            private String goodsCurPrice;//当前商品实际价格
            private String curprice;
            private String skuname;
            /**
             * Typed as Object, unlike skuname, so its content type is not fixed by this class.
             */
            private Object skuname2;
            private int goodsstate;
            private String goodsskuid;
            private int num; //用来记录当前规格的购物车内商品的数量信息
            private int totalnum;
            private int soldout;//是否售罄：1=售罄，0未售罄

            public int getSoldout() {
                return soldout;
            }

            public void setSoldout(int soldout) {
                this.soldout = soldout;
            }

            public String getGoodsId() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getGoodsskuid() {
                return goodsskuid;
            }

            public void setGoodsskuid(String goodsskuid) {
                this.goodsskuid = goodsskuid;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Returns curprice, which both setCurprice and setGoodsCurPrice write.
             */
            public String getGoodsCurPrice() {
                return curprice;
            }

            public void setCurprice(String curprice) {
                this.curprice = curprice;
            }

            public String getSkuname() {
                return skuname;
            }

            public void setSkuname(String skuname) {
                this.skuname = skuname;
            }

            public Object getSkuname2() {
                return skuname2;
            }

            public void setSkuname2(Object skuname2) {
                this.skuname2 = skuname2;
            }

            public int getGoodsstate() {
                return goodsstate;
            }

            public void setGoodsstate(int goodsstate) {
                this.goodsstate = goodsstate;
            }

            public int getStocknum() {
                return stocknum;
            }

            public void setStocknum(int stocknum) {
                this.stocknum = stocknum;
            }

            public int getWsNum1() {
                return num1;
            }

            public void setNum1(int num1) {
                this.num1 = num1;
            }

            public String getGoodsPrice1() {
                return price1;
            }

            public void setPrice1(String price1) {
                this.price1 = price1;
            }

            public int getWsNum2() {
                return num2;
            }

            public void setNum2(int num2) {
                this.num2 = num2;
            }

            public String getGoodsPrice2() {
                return price2;
            }

            public void setPrice2(String price2) {
                this.price2 = price2;
            }

            public int getWsNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public String getGoodsPrice3() {
                return price3;
            }

            public void setPrice3(String price3) {
                this.price3 = price3;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public void setTotalnum(int totalnum) {
                this.totalnum = totalnum;
            }

            /*商品规格被选中*/
            public boolean isSkuSelect() {
                // Always returns false whatever the item's state. No field backs this flag.
                return false;
            }

            /*赠品被选中*/
            public boolean isGoodsFuSelect() {
                // Always false for a regular item. Only activity items keep a real fuSelect flag.
                return false;
            }

            public int getGoodsBuyNum() {
                return goodsBuyNum;
            }

            public void setGoodsBuyNum(int goodsBuyNum) {
                this.goodsBuyNum = goodsBuyNum;
            }

            /**
             * Writes the value into both goodsCurPrice and curprice, so getGoodsCurPrice sees it
             * immediately. For example, setGoodsCurPrice("9.90") makes the getter return "9.90". A
             * later setCurprice("8.00") changes the getter's result to "8.00", while goodsCurPrice
             * stays "9.90".
             */
            public void setGoodsCurPrice(String goodsCurPrice) {
                this.goodsCurPrice = goodsCurPrice;
                this.curprice = goodsCurPrice;
            }

            /**
             * Defaults to false, so a newly built item counts as unselected.
             */
            private boolean goodsCsSelect;

            public void setGoodsCsSelect(boolean b) {
                this.goodsCsSelect = b;
            }

            /*商品被选中 false表未选中， true为选中*/
            public boolean isGoodsCsSelect() {
                return goodsCsSelect;
            }
        }

        /**
         * An activity item, read through getGoodsList2. Unlike a regular item, its tier prices are
         * ints, and the tier getters keep the plain names getNum1 and getPrice1 rather than
         * getWsNum1 and getGoodsPrice1.
         */
        public static class CartactgoodslistBean {

            private String goodsid;
            private String img;
            private String name;
            private int num1;
            private int price1;
            private int num2;
            private int price2;
            private int num3;
            private int price3;
            private int stocknum;
            private String curprice;
            private String skuname;
            private Object skuname2;
            private int goodsstate;
            private String goodsskuid;
            private int num;
            private int totalnum;
            /**
             * Set through setGoodsFuSelect and read through isGoodsFuSelect. It defaults to false.
             */
            private boolean fuSelect;
            /**
             * This class has a getter but no setter for this field. It keeps its default of 0
             * unless written directly.
             */
            private int goodsBuyNum; //实际购买数量
            public String getGoodsId() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getGoodsImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getGoodsskuid() {
                return goodsskuid;
            }

            public void setGoodsskuid(String goodsskuid) {
                this.goodsskuid = goodsskuid;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            /**
             * Returns curprice, which only setCurprice writes here. There is no setGoodsCurPrice
             * in this class.
             */
            public String getGoodsCurPrice() {
                return curprice;
            }

            public void setCurprice(String curprice) {
                this.curprice = curprice;
            }

            public String getSkuname() {
                return skuname;
            }

            public void setSkuname(String skuname) {
                this.skuname = skuname;
            }

            public Object getSkuname2() {
                return skuname2;
            }

            public void setSkuname2(Object skuname2) {
                this.skuname2 = skuname2;
            }

            public int getGoodsstate() {
                return goodsstate;
            }

            public void setGoodsstate(int goodsstate) {
                this.goodsstate = goodsstate;
            }

            public int getStocknum() {
                return stocknum;
            }

            public void setStocknum(int stocknum) {
                this.stocknum = stocknum;
            }

            public int getNum1() {
                return num1;
            }

            public void setNum1(int num1) {
                this.num1 = num1;
            }

            public int getPrice1() {
                return price1;
            }

            public void setPrice1(int price1) {
                this.price1 = price1;
            }

            public int getNum2() {
                return num2;
            }

            public void setNum2(int num2) {
                this.num2 = num2;
            }

            public int getPrice2() {
                return price2;
            }

            public void setPrice2(int price2) {
                this.price2 = price2;
            }

            public int getNum3() {
                return num3;
            }

            public void setNum3(int num3) {
                this.num3 = num3;
            }

            public int getPrice3() {
                return price3;
            }

            public void setPrice3(int price3) {
                this.price3 = price3;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public void setTotalnum(int totalnum) {
                this.totalnum = totalnum;
            }

            public void setGoodsFuSelect(boolean fuSelect) {
                this.fuSelect = fuSelect;
            }

            /*赠品被选中*/
            public boolean isGoodsFuSelect() {
                return fuSelect;
            }

            /*商品被选中 false表未选中， true为选中*/
            public boolean isGoodsCsSelect() {
                // Always returns false for an activity item. Only regular items keep a real
                // goodsCsSelect flag.
                return false;
            }

            public int getGoodsBuyNum() {
                return goodsBuyNum;
            }
        }
    }
}
