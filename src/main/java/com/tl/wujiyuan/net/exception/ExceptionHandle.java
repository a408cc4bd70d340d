/*
 * Turns any Throwable from a network call into an ApiException that carries a numeric code and, in
 * most branches, a message for the user. handleException tests the throwable against a fixed chain
 * of instanceof checks and returns on the first match, so the order of the checks decides which
 * branch wins for a type that matches several. The nested ERROR constants supply the codes, except
 * for server errors, where the server's own result code is passed through. BaseObserver calls it
 * both for thrown errors and for unsuccessful response beans.
 */
package com.tl.wujiyuan.net.exception;

import android.os.NetworkOnMainThreadException;
import android.util.Log;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    /**
     * Codes 1000 to 1006 cover client-side failures; a ServerException keeps the server's result
     * code instead of using one of these.
     */
    public static class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 服务器返回的错误
         */
        public static final int SERVER_ERROR = 1001;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1002;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1003;
        /**
         * Http错误
         */
        public static final int HTTP_ERROR = 1004;
        /**
         * ssl证书验证失败
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 主线程请求了网络
         */
        public static final int THREAD_ERROR = 1006;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            // HTTP status failures get code 1004, but this branch sets no message.
            return new ApiException(e, ERROR.HTTP_ERROR);
        } else if (e instanceof ServerException) {
            // The server's code and note pass straight through: result 2 with note "x" becomes
            // code 2 with message "x". If the note is null, BaseObserver shows no toast.
            ApiException apiException = new ApiException(e, ((ServerException) e).getResult());
            apiException.setMessage(((ServerException) e).getResultNote());
            return apiException;
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ApiException apiException = new ApiException(e, ERROR.PARSE_ERROR);
            apiException.setMessage("解析错误");            //均视为解析错误
            return apiException;
        } else if (e instanceof ConnectException) {
            ApiException apiException = new ApiException(e, ERROR.NETWORD_ERROR);
            apiException.setMessage("连接失败");  //均视为网络错误
            return apiException;
        } else if (e instanceof SSLHandshakeException) {
            ApiException exception = new ApiException(e, ERROR.SSL_ERROR);
            exception.setMessage("证书验证失败");
            return exception;
        } else if (e instanceof SocketTimeoutException) {
            ApiException exception = new ApiException(e, ERROR.NETWORD_ERROR);
            exception.setMessage("网络连接超时");
            return exception;
        } else if (e instanceof UnknownHostException) {
            ApiException exception = new ApiException(e, ERROR.NETWORD_ERROR);
            exception.setMessage("网络未连接");
            return exception;
        } else if (e instanceof NetworkOnMainThreadException){
            ApiException exception = new ApiException(e, ERROR.THREAD_ERROR);
            Log.d("ExceptionHandle", "handleException: ",e);
            exception.setMessage("未知错误");
            return exception;
        } else {
            ApiException apiException = new ApiException(e, ERROR.UNKNOWN);
            Log.d("ExceptionHandle", "handleException: ",e);
            apiException.setMessage("未知错误");
            return apiException;
        }
    }

}
