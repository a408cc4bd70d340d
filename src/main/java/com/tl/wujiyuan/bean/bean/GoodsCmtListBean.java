/*
 * Holds one page of goods comments: the page count and a list of comments, each with the
 * commenter's name and icon, rating, time, text, the SKU bought and its images. Only getters are
 * public, apart from setImgList, so every other field is set by whatever builds the object.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.BaseBean;

import java.util.List;

public class GoodsCmtListBean extends BaseBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private int totalPage;
        /**
         * Typed with the nested subclass, which adds nothing, so each element can also be passed
         * wherever a GoodsCmtListBean.Comment is expected.
         */
        private List<Comment> commentList;

        public int getTotalPage() {
            return totalPage;
        }

        public List<Comment> getCommentList() {
            return commentList;
        }

        /**
         * The comment of the list; the same class as GoodsCmtListBean.Comment, which some callers
         * name.
         */
        public static class Comment extends GoodsCmtListBean.Comment {
        }
    }

    /**
     * One goods comment.
     */
    public static class Comment {

        private String nickName;
        private String userIcon;
        /**
         * The rating as numeric text, e.g. "5".
         */
        private String star;
        private String commentTime;
        private String commentContent;
        private String goodsSkuDesc;
        /**
         * Comma-separated urls of the comment's images.
         */
        private String imgs;
        /**
         * Nothing here fills it from imgs; getImgList returns null until a caller stores a list
         * with setImgList, for example the urls split from imgs.
         */
        private List<String> imgList;

        public String getNickName() {
            return nickName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getStar() {
            return star;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getGoodsSkuDesc() {
            return goodsSkuDesc;
        }

        public String getImgs() {
            return imgs;
        }

        public List<String> getImgList() {
            return imgList;
        }

        public void setImgList(List<String> imgList) {
            this.imgList = imgList;
        }
    }
}
