/*
 * Retrofit endpoint that posts the JSON request as a query parameter and emits a LocationMsg.
 */
package com.tl.wujiyuan.net.api;

import com.tl.wujiyuan.bean.LocationMsg;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LocationApiService {

    @POST("getLocationMsg")
    Observable<LocationMsg> getLocationMsg(@Query("json") String jsonReq);

}
