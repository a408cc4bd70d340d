package com.tl.wujiyuan.bean;

public class RectokenKeFuInfoBean extends BaseBean {
}
