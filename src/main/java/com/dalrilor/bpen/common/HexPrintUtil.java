/*
 * Formats byte arrays as labelled uppercase hex with two digits per byte; the formatted string is
 * held only in a local variable.
 */
package com.dalrilor.bpen.common;

/**
 * 十六进制打印工具
 */
public class HexPrintUtil {
    
    public static void printHexString(byte[] b) {
        String buf = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            // Pads single-digit values, so 0x05 gives "05" and each byte always takes two
            // characters.
            if (hex.length() == 1)
                buf += ("0");
            buf += (hex.toUpperCase());
        }
        String s = ("printHexString " + buf).toString();
    }
    /**
     * Same formatting, with mac placed between the label and the hex.
     */
    public static void printHexString(byte[] b,String mac) {
        String buf = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1)
                buf += ("0");
            buf += (hex.toUpperCase());
        }
        String s = ("printHexString "+mac+"  " + buf).toString();
    }
}
