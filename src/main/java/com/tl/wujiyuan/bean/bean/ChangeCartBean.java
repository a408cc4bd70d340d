/*
 * Holds cart contents grouped by shop: ChangeCartBean carries a list of DataBean, and each
 * DataBean names a shop and an activity and holds two item lists, cartactgoodslist and
 * cartgoodslist. The two item classes declare the same fields and accessors and differ only in
 * curprice: an int in CartactgoodslistBean, an Object in CartgoodslistBean. All classes are plain
 * holders with no computation, so every getter returns exactly what its setter stored. None of the
 * nested classes declares Serializable.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class ChangeCartBean extends BaseBean {

    /**
     * Null until setData runs, and the getter hands back this same list, so edits through it
     * change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shop's group in the cart, with its activity details and two separate item lists.
     */
    public static class DataBean {

        private String shopid;
        private String shopname;
        /**
         * actid and actdesc are Strings, while actstate is Object, so actstate's runtime type must
         * be checked before casting.
         */
        private String actid;
        private String actdesc;
        private Object actstate;
        /**
         * Items in cartactgoodslist carry an int price and items in cartgoodslist an Object price,
         * so code that handles both lists must read curprice in two ways.
         */
        private List<CartactgoodslistBean> cartactgoodslist;
        private List<CartgoodslistBean> cartgoodslist;

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getShopname() {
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

        public Object getActstate() {
            return actstate;
        }

        public void setActstate(Object actstate) {
            this.actstate = actstate;
        }

        /**
         * Returns the stored list reference; it is null until setCartactgoodslist runs, and edits
         * through it change this bean.
         */
        public List<CartactgoodslistBean> getCartactgoodslist() {
            return cartactgoodslist;
        }

        public void setCartactgoodslist(List<CartactgoodslistBean> cartactgoodslist) {
            this.cartactgoodslist = cartactgoodslist;
        }

        public List<CartgoodslistBean> getCartgoodslist() {
            return cartgoodslist;
        }

        public void setCartgoodslist(List<CartgoodslistBean> cartgoodslist) {
            this.cartgoodslist = cartgoodslist;
        }

        /**
         * Line item with an int price. Every numeric field is an int that reads 0 when unset. A
         * product taken in int, such as num * curprice, wraps when it passes 2147483647: 50000 *
         * 50000 = 2.5 billion comes out negative.
         */
        public static class CartactgoodslistBean {

            private String goodsid;
            private String name;
            private String img;
            private String goodsskuid;
            private int num;
            private int curprice;
            private String skuname;
            /**
             * skuname2 is Object while skuname is String, so the two are read differently.
             */
            private Object skuname2;
            private int goodsstate;
            /**
             * stocknum and num are independent ints, and nothing here keeps num at or below
             * stocknum.
             */
            private int stocknum;
            /**
             * num1/price1 through num3/price3 are three independent int pairs. Nothing here checks
             * their order or ties a count to its price.
             */
            private int num1;
            private int price1;
            private int num2;
            private int price2;
            private int num3;
            private int price3;
            /**
             * Stored as given; it is not derived from num or the paired fields.
             */
            private int totalnum;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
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

            public int getCurprice() {
                return curprice;
            }

            public void setCurprice(int curprice) {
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
        }

        /**
         * Same fields as CartactgoodslistBean except curprice, which is Object. Using it as a
         * number needs an instanceof check and a cast, for example to Number and then intValue(),
         * and it is null when never set.
         */
        public static class CartgoodslistBean {

            private String goodsid;
            private String name;
            private String img;
            private String goodsskuid;
            private int num;
            /**
             * Unlike the int price in the sibling class, this reads null rather than 0 when unset,
             * so callers must check for null first.
             */
            private Object curprice;
            private String skuname;
            private Object skuname2;
            private int goodsstate;
            private int stocknum;
            /**
             * The paired count and price fields stay ints here, so each reads 0 when unset, as in
             * CartactgoodslistBean.
             */
            private int num1;
            private int price1;
            private int num2;
            private int price2;
            private int num3;
            private int price3;
            private int totalnum;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImg() {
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

            public Object getCurprice() {
                return curprice;
            }

            public void setCurprice(Object curprice) {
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
        }
    }
}
