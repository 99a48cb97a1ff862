/*
 * Subclasses supply the base URLs and interceptor; getRetrofit builds one Retrofit per service
 * class on first request and reuses it afterwards. The debug flag comes from the object passed to
 * init, which every subclass shares.
 */
package com.galsavex.network.base

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import io.reactivex.rxjava3.functions.Function
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

/**
 * <p>
 * 网络请求基类：域名由isDebug()决定（设置了系统属性network.base_url时用它），每个service类缓存一个Retrofit
 */
abstract class NetworkApi {

    private val retrofitHashMap = HashMap<String, Retrofit>()

    /**
     * Keyed by class name, so later calls return the cached instance even if the system property
     * or debug flag has since changed.
     */
    fun <S> getRetrofit(service: Class<S>): Retrofit = retrofitHashMap.getOrPut(service.name) {
        val okHttpClientBuilder = OkHttpClient.Builder()
        getInterceptor()?.let { okHttpClientBuilder.addInterceptor(it) }
        // If network.base_url is set, isDebug is never called, so init is needed only when that
        // property is absent; Retrofit requires each base URL to end with "/".
        Retrofit.Builder()
            .baseUrl(System.getProperty("network.base_url") ?: if (iNetworkRequiredInfo.isDebug()) getTest() else getFormal())
            .client(okHttpClientBuilder.build())
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * 公共请求头等拦截
     */
    protected abstract fun getInterceptor(): Interceptor?

    /**
     * 业务错误码处理
     */
    protected abstract fun <T : Any> getAppErrorHandler(): Function<T, T>

    abstract fun getFormal(): String

    abstract fun getTest(): String

    companion object {
        private lateinit var iNetworkRequiredInfo: INetworkRequiredInfo

        @JvmStatic
        fun init(networkRequiredInfo: INetworkRequiredInfo) {
            iNetworkRequiredInfo = networkRequiredInfo
        }
    }
}
