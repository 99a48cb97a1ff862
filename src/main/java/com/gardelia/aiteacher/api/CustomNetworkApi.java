/*
 * Supplies the app's network setup to NetworkApi. A lazily created singleton hands out Retrofit
 * service proxies. An OkHttp interceptor adds Source and Date headers to each request, plus
 * Authorization when a token exists. An RxJava function rejects any network-library BaseResponse
 * whose code is not 200 by throwing a ServerException. getFormal and getTest give the release and
 * test base URLs.
 */
package com.gardelia.aiteacher.api;

import android.text.TextUtils;

import com.gardelia.aiteacher.manager.UserInfoManager;
import com.galsavex.network.base.NetworkApi;
import com.galsavex.network.beans.BaseResponse;
import com.galsavex.network.errorhandler.ExceptionHandle;
import com.galsavex.network.utils.TecentUtil;

import io.reactivex.rxjava3.functions.Function;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求配置类
 */
public class CustomNetworkApi extends NetworkApi {
    //线上域名
    public static final String RELEASE_URL = "https://api.example/v1/";
    //测试域名
    public static final String TEST_URL = "http://staging.example/v1/";

    private static final int SUCCESS = 200;
    /**
     * Volatile so that the double-checked locking in getInstance cannot publish a half-constructed
     * instance to another thread.
     */
    private static volatile CustomNetworkApi sInstance;

    public static CustomNetworkApi getInstance() {
        if (sInstance == null) {
            synchronized (CustomNetworkApi.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (sInstance == null) {
                    sInstance = new CustomNetworkApi();
                }
            }
        }
        return sInstance;
    }


    /**
     * 获取service
     *
     * @param service 需要被代理的请求类
     */
    public static <T> T getService(Class<T> service) {
        // Retrofit's create builds a new proxy on every call, so callers may keep the returned
        // service instead of calling this repeatedly.
        return CustomNetworkApi.getInstance().getRetrofit(service).create(service);
    }


    private static final String SOURCE = "source";

    @Override
    protected Interceptor getInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //添加过滤器，请求信息都拦截在这里处理
                String time = TecentUtil.getTimeStr();
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader("Source", SOURCE);
                requestBuilder.addHeader("Date", time);
                // The token is read on every request, so a login or logout takes effect on the
                // next call without rebuilding the client.
                String userToken = UserInfoManager.getToken();
                // A null or empty token leaves the Authorization header out entirely rather than
                // sending an empty value.
                if (!TextUtils.isEmpty(userToken)) {
                    requestBuilder.addHeader("Authorization", userToken);
                }

                return chain.proceed(requestBuilder.build());
            }
        };
    }

    @Override
    protected <T> Function<T, T> getAppErrorHandler() {
        return new Function<T, T>() {
            @Override
            public T apply(T response) throws Exception {
                //判断逻辑是和服务器约定，看实际业务
                if (response instanceof BaseResponse) {
                    BaseResponse httpResponse = (BaseResponse) response;
                    // Only exactly 200 passes. For example, code 401 with a null message throws a
                    // ServerException with code 401 and msg set to an empty string.
                    if (httpResponse.getCode() != SUCCESS) {
                        //直接将服务端的错误信息抛出
                        ExceptionHandle.ServerException exception = new ExceptionHandle.ServerException();
                        exception.code = httpResponse.getCode();
                        exception.msg = httpResponse.getMessage() != null ? httpResponse.getMessage() : "";
                        throw exception;
                    }
                }
                return response;
            }
        };
    }

    @Override
    public String getFormal() {
        return RELEASE_URL;
    }

    @Override
    public String getTest() {
        return TEST_URL;
    }
}
