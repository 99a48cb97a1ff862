/*
 * Stateless helpers for hex text, packing and unpacking numbers, bounded copying, a copy step
 * around sends, and raw-coordinate conversion.
 */
package com.dalrilor.bpen.common;

import java.util.Arrays;

/**
 * 字节工具; 多字节数值均为小端 (低字节在前)
 */
public class ByteUtils {

    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * 大写十六进制, 无分隔, 如 {0x0A, 0x1B} 得 "0A1B"
     */
    public static String toHexString(byte[] b, int off, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = off; i < off + len; i++) {
            sb.append(String.format("%02X", b[i] & 0xFF));
        }
        return sb.toString();
    }

    public static String toHex(byte[] b) {
        return toHexString(b, 0, b.length);
    }

    public static long bytesToLong(byte b3, byte b2, byte b1, byte b0) {
        // b3 is the most significant byte, so (01, 02, 03, 04) gives 0x01020304; the long cast on
        // b3 keeps a top bit of 1 from making the result negative.
        return ((long) (b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
    }

    /**
     * 8 字节, 小端
     */
    public static byte[] longToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            // Shifting then casting keeps the low 8 bits of each step, e.g. 0x0102 gives [02 01 00
            // 00 00 00 00 00].
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    /**
     * 将 src 写入 dst 的 off 处, 只写 dst 装得下的部分
     */
    public static void writeBytes(byte[] dst, byte[] src, int off) {
        // With off greater than dst.length the length goes negative and arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(src, 0, dst, off, Math.min(src.length, dst.length - off));
    }

    /**
     * 发送前的封装; 数据原样传输, unwrap 为其逆操作
     */
    public static byte[] wrap(String mac, byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }

    public static byte[] unwrap(String mac, byte[] bytes) {
        return Arrays.copyOf(bytes, bytes.length);
    }

    /**
     * 原始坐标 (1/1200 英寸) 转毫米
     */
    public static float convertCoordinate(long value) {
        // E.g. 1200 raw units, one inch, gives about 25.4 mm.
        return value * 0.021167f;
    }
}
