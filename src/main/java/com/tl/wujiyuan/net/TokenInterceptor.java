/*
 * Adds the stored access token and user id as headers to each OkHttp request and, on a 401 while a
 * token is stored, refreshes the token synchronously and retries once. isTokenExpired classifies
 * the reply, getNewToken calls the refresh endpoint with a blocking Retrofit call and saves the
 * result, and gotoLoginActivity logs the user out if the refresh is refused. A shared LockKey,
 * synchronized on itself, limits that logout to one run until a later request with a stored token
 * gets a reply other than 401.
 */
package com.tl.wujiyuan.net;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.imsdk.TIMManager;
import com.tl.wujiyuan.GlobalFun;
import com.tl.wujiyuan.bean.LoginStateEvent;
import com.tl.wujiyuan.bean.bean.RefreshTokenBean;
import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.net.api.ApiService;
import com.tl.wujiyuan.ui.login.LoginActivity;
import com.tl.wujiyuan.utils.ActivityUtils;
import com.tl.wujiyuan.utils.SPStaticUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class TokenInterceptor implements Interceptor {

    /**
     * One instance per interceptor; its flag is read and written only inside blocks synchronized
     * on this same object.
     */
    private LockKey lockKey = new LockKey();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read on every call, so a token saved by getNewToken is used by the next request without
        // any other wiring.
        String access_token = SPStaticUtils.getString(Constants.token);
        String userId = SPStaticUtils.getString("userId");
        builder.addHeader("Authorization", "Bearer " + access_token);
        builder.addHeader("uuid", userId);
        Response response = chain.proceed(builder.build());
        // Only one retry is made: the retried response is returned unchecked, and with no stored
        // token a 401 is passed back unchanged.
        if (isTokenExpired(response)) {
            if (!TextUtils.isEmpty(access_token)){
                //同步请求方式，获取最新的Token
                response.close();
                //使用新的Token，创建新的请求
                String newAccessToken = getNewToken(SPStaticUtils.getString(Constants.refreshToken));
                // Built from the original request rather than from builder, so the retry carries
                // only the new Authorization and uuid headers instead of adding them beside the
                // old ones.
                Request newRequest = chain.request()
                        .newBuilder()
                        .addHeader("Authorization", "Bearer " + newAccessToken)
                        .addHeader("uuid", userId)
                        .build();
                //重新请求
                return chain.proceed(newRequest);
            }
        }
        if (!isTokenExpired(response) && !TextUtils.isEmpty(access_token)) {
            // A request accepted with a stored token means a session is active again.
            synchronized (lockKey) {
                lockKey.setFlag(false);
            }
        }
        return response;
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        // Any other status, error or not, is treated as a valid token.
        if (response.code() == 401) {
            return true;
        }
        return false;
    }

    /**
     * 同步请求方式，获取最新的Token
     */
    private String getNewToken(String refreshToken) throws IOException {
        // 通过一个特定的接口获取新的token，此处要用到同步的retrofit请求
        String access_token = null;
        String loginType = SPStaticUtils.getString(Constants.loginType,"");
        String loginUserName = SPStaticUtils.getString(Constants.loginUserName,"");
        ApiService service = RetrofitManager.getInstance().create(ApiService.class);
        // With no refresh token nothing is sent and null is returned.
        if (!TextUtils.isEmpty(refreshToken)){
            Call<RefreshTokenBean> tokenCall = service.refreshToken(refreshToken, loginType, loginUserName);
            try {
                retrofit2.Response<RefreshTokenBean> response = tokenCall.execute();
                // A refused refresh while logged in triggers logout and leaves the stored token as
                // it is; otherwise, including a non-200 reply while logged out, the body's token
                // overwrites it, and that token is null when Retrofit gives no body.
                if (response.code() != 200 && GlobalFun.isLogin()) {
                    gotoLoginActivity(GlobalFun.getContext());
                }else {
                    if (response.body() != null){
                        access_token = response.body().getAccess_token();
                    }
                    SPStaticUtils.put(Constants.token,access_token);
                }
            } catch (IOException e) {
                // A network failure is passed on to the caller.
                e.printStackTrace();
                throw e;
            }
        }
        return access_token;
    }

    private void gotoLoginActivity(Context context) {
        // The lock and flag make concurrent 401s log out and open the login screen only once;
        // a request accepted with a stored token clears the flag.
        synchronized (lockKey) {
            if (lockKey.getFlag()) {
                return;
            }
            // Runs while the lock is held, so a second 401 arriving meanwhile waits, then finds
            // the flag set and returns.
            TIMManager.getInstance().logout(null);
            GlobalFun.logout();
            EventBus.getDefault().post(new LoginStateEvent(false));
            ActivityUtils.startActivity(LoginActivity.class);
            lockKey.setFlag(true);
        }
    }
//    继承Interceptor 覆写intercept()方法，在该方法中我们先统一添加Header，
//    并执行请求，获取Response，在此基础上，判断返回值是否为401（token过期），
//    如果是则同步获取新的Token，并重新构建请求，如果请求获取Response需带Token，
//    获取的新的Token应该在此基础上再进行请求，把结果返回。
}
