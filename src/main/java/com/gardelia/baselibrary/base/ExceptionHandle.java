/*
 * Converts any Throwable from a request into a ResponeThrowable that carries a numeric code and a
 * message for the user. handleException tests the exception type in a fixed order: HTTP errors,
 * then ServerException, whose own code and message pass through, then JSON or parse failures,
 * connection, SSL and timeout errors. Anything else is reported as unknown. The original throwable
 * is always kept as the cause.
 */
package com.gardelia.baselibrary.base;

import android.net.ParseException;

import com.alibaba.fastjson.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

public class ExceptionHandle {

    private static final int UNAUTHORIZED = 401;//请求用户的认证信息
    private static final int FORBIDDEN = 403;//服务器理解请求客户端的请求，但是拒绝执行此请求
    private static final int NOT_FOUND = 404;//找不到请求资源
    private static final int REQUEST_TIMEOUT = 408;//服务器等待客户端发送的请求时间过长，超时
    private static final int INTERNAL_SERVER_ERROR = 500;//HTTP代码表示服务器遇到错误，无法完成对请求的处理
    private static final int BAD_GATEWAY = 502;//充当网关或代理的服务，从远程服务器获取请求时，收到无效的响应
    private static final int SERVICE_UNAVAILABLE = 503;//服务器尚未做好处理请求的准备，稍后才会有空
    private static final int GATEWAY_TIMEOUT = 504;//充当网关或代理的服务，不能及时从上游服务器收到请求


    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        // Every HTTP status, whether 401 or 500, gets the same HTTP_ERROR code and the same
        // message.
        if (e instanceof HttpException) {
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);

            //网络错误
            ex.msg = "网络错误";
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // A ServerException's msg and code pass through unchanged, so codes defined by the
            // server reach the caller next to the local 1000-range codes.
            ex = new ResponeThrowable(e, resultException.msg, resultException.code);
        } else if (e instanceof JSONException
                || e instanceof org.json.JSONException
                || e instanceof ParseException) {
            // Both fastjson's and org.json's JSONException count as parse errors, as does
            // Android's ParseException.
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            ex.msg = "解析错误";
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            ex.msg = "连接失败";
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            ex.msg = "证书验证失败";
        } else if (e instanceof ConnectTimeoutException) {
            // Both kinds of timeout share TIMEOUT_ERROR and the same message.
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "连接超时";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.msg = "连接超时";
        } else {
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.msg = "未知错误";
        }
        return ex;
    }


    /**
     * Local codes assigned by handleException; each type branch uses exactly one of them.
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Result of handleException: code is either an ERROR value or a ServerException's code, and
     * msg is the text to show. The throwable-and-code constructor leaves msg null, so
     * handleException fills it in right after.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String msg;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        public ResponeThrowable(String msg, int code) {
            super(msg);
            this.code = code;
            this.msg = msg;
        }

        public ResponeThrowable(Throwable throwable, String message, int code) {
            super(message, throwable);
            this.code = code;
            this.msg = message;
        }
    }


    /**
     * 服务器异常
     */

    public static class ServerException extends RuntimeException {
        public int code;
        public String msg;

        /**
         * message goes to the exception itself, while msg is the field that handleException copies
         * into its result.
         */
        public ServerException(String message, int code, String msg) {
            super(message);
            this.code = code;
            this.msg = msg;
        }
    }

}
