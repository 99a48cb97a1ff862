/*
 * Formats the current time in GMT with English day and month names from Locale.US; a fresh
 * formatter per call shares none between threads.
 */
package com.galsavex.network.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TecentUtil {
    /**
     * 当前时间，HTTP Date请求头格式（RFC 1123，GMT）
     */
    @JvmStatic
    fun getTimeStr(): String {
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        return format.format(Date())
    }
}
