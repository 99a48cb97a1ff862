/*
 * Two string checks, for number format and for the pen name prefix; each returns false for null
 * instead of throwing.
 */
package com.dalrilor.bpen.common;

/**
 * 数字与笔名称校验
 */
public class NumericCheckUtil {

    /**
     * 整数或小数, 如 "210", "215.9"
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 笔广播的名称以 "B2-" 开头
     */
    public static boolean isPenName(String name) {
        return name != null && name.startsWith("B2-");
    }
}
