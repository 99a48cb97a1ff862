package com.galsavex.network.beans

/**
 * <p>
 * 接口返回的统一结构，由fastjson按setter填充
 */
open class BaseResponse<T> {
    var code: Int = 0

    /**
     * This stays null when the JSON has no message field.
     */
    var message: String? = null

    /**
     * Typed T (not T?) so observers hand it on as their own type; null until fastjson sets it.
     */
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T
}
