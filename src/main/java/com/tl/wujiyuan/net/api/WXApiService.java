package com.tl.wujiyuan.net.api;

/**
 * 微信相关的接口
 */

public interface WXApiService {
}
