/*
 * One agent comment: text, star and integrity ratings as text, and its list of images.
 */
package com.tl.wujiyuan.bean;

import java.util.List;

public class AgtCommentBean extends BaseBean {

    private String content;
    /**
     * Ratings as numeric text, e.g. "4.5".
     */
    private String star;
    private String integrity;
    private List<String> imgList;

    public String getContent() {
        return content;
    }

    public String getStar() {
        return star;
    }

    public String getIntegrity() {
        return integrity;
    }

    public List<String> getImgList() {
        return imgList;
    }
}
