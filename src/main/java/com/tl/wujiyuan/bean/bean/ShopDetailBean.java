/*
 * Holds one shop's detail page: name and logo, phone, rating, a share link, whether the user
 * collected it, side banner images and the shop's goods categories. Unlike most reply classes
 * here, the payload sits in shopDetail, not data, so callers read it through getShopDetail. The
 * banner list reuses the shared com.tl.wujiyuan.bean.AdBean type rather than a nested one.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.AdBean;
import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class ShopDetailBean extends BaseBean {

    private DataBean shopDetail;

    public DataBean getShopDetail() {
        return shopDetail;
    }

    public static class DataBean {

        private String shopId;
        private String shopName;
        private String shopLogo;
        private String shopPhone;
        /**
         * The rating as numeric text, e.g. "4.8".
         */
        private String shopScore;
        private String shareUrl;
        /**
         * Non-empty when the user has collected this shop.
         */
        private String collectId;
        private List<AdBean> shopSideImg;
        private List<GoodsTypeListBean> goodsTypeList;

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public String getShopPhone() {
            return shopPhone;
        }

        public String getShopScore() {
            return shopScore;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getCollectId() {
            return collectId;
        }

        public List<AdBean> getShopSideImg() {
            return shopSideImg;
        }

        public List<GoodsTypeListBean> getGoodsTypeList() {
            return goodsTypeList;
        }

        /**
         * One goods category of the shop.
         */
        public static class GoodsTypeListBean {

            private String goodsTypeId;
            private String goodsTypeName;

            public String getGoodsTypeId() {
                return goodsTypeId;
            }

            public String getGoodsTypeName() {
                return goodsTypeName;
            }

            /**
             * The only setter in the class, so a category name can be changed in place on the list
             * a caller already holds.
             */
            public void setGoodsTypeName(String goodsTypeName) {
                this.goodsTypeName = goodsTypeName;
            }
        }
    }
}
