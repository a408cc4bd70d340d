/*
 * Builds two Retrofit instances on Constants.BASE_URL that differ only in their interceptor. Both
 * share 15-second timeouts, Gson conversion and the RxJava2 call adapter. The first adds a Bearer
 * Authorization header whenever a token is stored, while the second routes every request through
 * TokenInterceptor. getInstance() builds both once, lazily, and the create methods hand out
 * service proxies from one or the other. create() and createLocation() both draw on the first
 * instance.
 */
package com.tl.wujiyuan.net;

import android.text.TextUtils;

import com.tl.wujiyuan.common.Constants;
import com.tl.wujiyuan.utils.SPStaticUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on Constants.BASE_URL: create() for the open endpoints,
 * createLogin() for the ones that need the user's token (TokenInterceptor), createLocation() for
 * the location service.
 */
public class RetrofitManager {

    /**
     * volatile, so a thread that passes the unsynchronized null check in getInstance() sees a
     * fully built manager and not one still under construction.
     */
    private static volatile RetrofitManager sInstance;

    private final Retrofit mRetrofit;
    private final Retrofit mLoginRetrofit;

    private RetrofitManager() {
        // The open endpoints get the stored token too, when there is one: the home info answers
        // the user's own agent-sale state.
        OkHttpClient client = newClient().addInterceptor(chain -> {
            // The token is read on every request rather than once, so storing or clearing it after
            // login takes effect without rebuilding the client; with no token the request goes out
            // unchanged.
            String token = SPStaticUtils.getString(Constants.token);
            return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                    : chain.request().newBuilder().addHeader("Authorization", "Bearer " + token).build());
        }).build();
        OkHttpClient loginClient = newClient().addInterceptor(new TokenInterceptor()).build();
        mRetrofit = newRetrofit(client);
        mLoginRetrofit = newRetrofit(loginClient);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each building a manager.
     */
    public static RetrofitManager getInstance() {
        if (sInstance == null) {
            synchronized (RetrofitManager.class) {
                if (sInstance == null) {
                    sInstance = new RetrofitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Each call returns a new builder, so the interceptor added for one client never ends up on
     * the other.
     */
    private static OkHttpClient.Builder newClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
    }

    private static Retrofit newRetrofit(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return mRetrofit.create(service);
    }

    public <T> T createLogin(Class<T> service) {
        return mLoginRetrofit.create(service);
    }

    public <T> T createLocation(Class<T> service) {
        return mRetrofit.create(service);
    }
}
