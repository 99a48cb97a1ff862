/*
 * Small helpers: a float conversion that falls back to 0 and an emptiness test for strings.
 */
package com.dalrilor.bpen.common;

/**
 * 一些获取常用值
 */
public class ValueUtil {

    public static float toFloat(Object obj) {
        // Null or text that NumericCheckUtil rejects yields 0 instead of a parse exception.
        if (obj != null && NumericCheckUtil.isNumeric(obj.toString())) {
            return Float.valueOf(obj.toString());
        }
        return 0;
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.equals("")) {
            return true;
        } else {
            return false;
        }
    }

}
