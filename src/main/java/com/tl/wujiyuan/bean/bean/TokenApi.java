/*
 * Each of its two methods returns null, so callers must null-check before executing or enqueueing.
 */
package com.tl.wujiyuan.bean.bean;

import com.tl.wujiyuan.bean.JsonResult;

import java.util.concurrent.Executor;

import retrofit2.Call;

public class TokenApi {

    public Executor ccbTestGetToken() {
        return null;
    }

    public Call<JsonResult> getJson() {
        return null;
    }
}
