/*
 * Defines two exceptions that carry a numeric code: ResponseThrowable wraps a cause, and
 * ServerException holds a code and message in public fields.
 */
package com.galsavex.network.errorhandler

/**
 * <p>
 * 网络异常（完整的异常映射见 com.gardelia.baselibrary.base.ExceptionHandle）
 */
class ExceptionHandle {

    class ResponseThrowable(throwable: Throwable, @JvmField var code: Int) : Exception(throwable)

    /**
     * 服务器返回的业务错误
     */
    class ServerException : RuntimeException() {
        @JvmField
        var code: Int = 0

        @JvmField
        var msg: String? = null
    }
}
