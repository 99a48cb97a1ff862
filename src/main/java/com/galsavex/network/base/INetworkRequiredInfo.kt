package com.galsavex.network.base

import android.app.Application

/**
 * <p>
 * 网络请求依赖参数接口
 */
interface INetworkRequiredInfo {
    /**
     * 获取当前应用的版本号
     */
    fun appVersionCode(): String

    /**
     * 判断当前是否是DEBUG模式
     */
    fun isDebug(): Boolean

    /**
     * 统一提供application上下文对象
     */
    fun applicationContext(): Application
}
