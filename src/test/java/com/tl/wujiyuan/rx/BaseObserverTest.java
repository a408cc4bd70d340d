/*
 * Checks how BaseObserver routes a reply to its callbacks and how ExceptionHandle turns throwables
 * into ApiException codes and messages. Recorder logs each callback name in order, so a string
 * like "[start, success, finish]" shows both which callbacks ran and their sequence. A reply with
 * result 1 leads to success and finish. A result of -1, or an error, leads to failed without
 * finish, and the server's note or the mapped message is shown as a toast once the main looper
 * runs.
 */
package com.tl.wujiyuan.rx;

import android.os.NetworkOnMainThreadException;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tl.wujiyuan.bean.BaseBean;
import com.tl.wujiyuan.net.exception.ApiException;
import com.tl.wujiyuan.net.exception.ExceptionHandle;
import com.tl.wujiyuan.net.exception.ServerException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {

    /**
     * Builds the bean through Gson from JSON, so its fields are set as a server reply would set
     * them. The note is pasted in unescaped, so it must not contain quotes or backslashes.
     */
    private static BaseBean bean(int result, String note) {
        return new Gson().fromJson("{\"result\":" + result + ",\"resultNote\":\"" + note + "\"}", BaseBean.class);
    }

    /** Records which callbacks ran. */
    private static class Recorder extends BaseObserver<BaseBean> {
        final List<String> calls = new ArrayList<>();
        /**
         * Holds the ApiException passed to onFailed, and stays null when only success runs.
         */
        ApiException failure;

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(BaseBean bean) {
            calls.add("success");
        }

        @Override
        public void onFailed(ApiException e) {
            failure = e;
            calls.add("failed");
        }

        @Override
        public void onFinish() {
            calls.add("finish");
        }
    }

    @Test
    public void successfulReplyGoesToSuccessThenFinish() {
        Recorder recorder = new Recorder();
        // Observable.just emits synchronously, so every callback has run by the time subscribe
        // returns.
        Observable.just(bean(1, "ok")).subscribe(recorder);
        assertEquals("[start, success, finish]", recorder.calls.toString());
    }

    @Test
    public void failedReplyGoesToFailedWithTheServersCodeAndNoteAndNoFinish() {
        Recorder recorder = new Recorder();
        Observable.just(bean(-1, "库存不足")).subscribe(recorder);
        assertEquals("[start, failed]", recorder.calls.toString());
        assertEquals(-1, recorder.failure.getCode());
        assertEquals("库存不足", recorder.failure.getMessage());
        // The toast is posted to the main looper, so it must be idled before the latest toast can
        // be read.
        ShadowLooper.idleMainLooper();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorGoesToFailedWithoutFinish() {
        Recorder recorder = new Recorder();
        // A ConnectException maps to the network error code, and its message is checked through
        // the toast.
        Observable.<BaseBean>error(new ConnectException()).subscribe(recorder);
        assertEquals("[start, failed]", recorder.calls.toString());
        assertEquals(ExceptionHandle.ERROR.NETWORD_ERROR, recorder.failure.getCode());
        ShadowLooper.idleMainLooper();
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exceptionsMapToTheirCodesAndMessages() {
        // A 500 reply with an empty body maps to HTTP_ERROR with a null message, unlike the cases
        // below, which all carry text.
        HttpException http = new HttpException(Response.error(500,
                ResponseBody.create(MediaType.parse("text/plain"), "")));
        ApiException e = ExceptionHandle.handleException(http);
        assertEquals(ExceptionHandle.ERROR.HTTP_ERROR, e.getCode());
        assertNull(e.getMessage());

        // A ServerException keeps its own code and note unchanged.
        e = ExceptionHandle.handleException(new ServerException(7, "note"));
        assertEquals(7, e.getCode());
        assertEquals("note", e.getMessage());

        assertCode(ExceptionHandle.ERROR.PARSE_ERROR, "解析错误", new JsonParseException("x"));
        assertCode(ExceptionHandle.ERROR.PARSE_ERROR, "解析错误", new org.json.JSONException("x"));
        assertCode(ExceptionHandle.ERROR.SSL_ERROR, "证书验证失败", new SSLHandshakeException("x"));
        assertCode(ExceptionHandle.ERROR.NETWORD_ERROR, "网络连接超时", new SocketTimeoutException());
        assertCode(ExceptionHandle.ERROR.NETWORD_ERROR, "网络未连接", new UnknownHostException());
        // NetworkOnMainThreadException gets its own code but shares the generic message with the
        // IllegalStateException case below.
        assertCode(ExceptionHandle.ERROR.THREAD_ERROR, "未知错误", new NetworkOnMainThreadException());
        assertCode(ExceptionHandle.ERROR.UNKNOWN, "未知错误", new IllegalStateException());
    }

    /**
     * Maps one throwable and asserts both its code and its message.
     */
    private static void assertCode(int code, String message, Throwable t) {
        ApiException e = ExceptionHandle.handleException(t);
        assertEquals(code, e.getCode());
        assertEquals(message, e.getMessage());
    }
}
