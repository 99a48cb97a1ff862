package com.dalrilor.bpen.parser;

import com.dalrilor.bpen.common.Constants;
import com.dalrilor.bpen.model.PointData;

/**
 * 点记录解析. 每条记录 5 字节 (40 位), 小端读出 v = b0 | b1<<8 | b2<<16 | b3<<24 | b4<<32:
 * <pre>
 *   x     = v & 0xFFFF          (字节 0~1, 1/1200 英寸)
 *   y     = (v >> 16) & 0xFFFF  (字节 2~3)
 *   press = (v >> 32) & 0xFF    (字节 4)
 * </pre>
 * press 的含义:
 * <pre>
 *   FUNC_PAGE_NUM_HIGH_32BITS (1)          头记录, x/y 位 (v & 0xFFFFFFFF) 为页码的高 32 位
 *   FUNC_PAPER_TYPE_MIN..MAX  (2..27)      头记录, 纸张类型 = press - 2, x/y 位为页码的低 32 位
 *                                          (页码 = 高 32 位 << 32 | 低 32 位, 高位未给出时为 0)
 *   >= MIN_PRESSURE_VALUE (32)             笔迹点, press 为压力; 抬笔后的第一个点 stroke_start
 *   其它 (0 为抬笔)                         抬笔, is_last
 * </pre>
 * 页码与纸张类型保存到下一条头记录, reset() 清除.
 * 实时数据经 PacketCache 解析, 与这里 (批量数据) 各自保存状态.
 */
public class PointDataParser {
    private static final PointDataParser batch = new PointDataParser();

    private long pageHigh;
    private long pageNo;
    private int paperType;
    private boolean penDown;

    public static PointData parse(byte[] data, int offset) {
        return batch.next(data, offset);
    }

    public static void reset() {
        batch.clear();
    }

    /**
     * Reads 5 bytes from offset, so data needs at least offset + 5 bytes.
     */
    PointData next(byte[] data, int offset) {
        long v = 0;
        // Bytes are read from 4 down to 0 so byte 0 ends up lowest. For example, 10 00 20 00 21
        // gives x 16, y 32 and press 33.
        for (int i = 4; i >= 0; i--) {
            v = (v << 8) | (data[offset + i] & 0xFF);
        }
        int x = (int) (v & 0xFFFF);
        int y = (int) ((v >> 16) & 0xFFFF);
        int press = (int) ((v >> 32) & 0xFF);
        boolean strokeStart = false;
        boolean isLast = false;
        if (press == Constants.FUNC_PAGE_NUM_HIGH_32BITS) {
            pageHigh = v & 0xFFFFFFFFL;
        } else if (press >= Constants.FUNC_PAPER_TYPE_MIN && press <= Constants.FUNC_PAPER_TYPE_MAX) {
            paperType = press - Constants.FUNC_PAPER_TYPE_MIN;
            // A high part is used once and then cleared, so a later paper record without its own
            // high record gets a high part of 0.
            pageNo = (pageHigh << 32) | (v & 0xFFFFFFFFL);
            pageHigh = 0;
        } else if (press >= Constants.MIN_PRESSURE_VALUE) {
            // Only the first pen-down point after a lift or clear is marked as a stroke start.
            strokeStart = !penDown;
            penDown = true;
        } else {
            isLast = true;
            penDown = false;
        }
        // Header and lift records also return a point, carrying the current page and paper type.
        return new PointData(paperType, pageNo, x, y, press, strokeStart, 0, isLast);
    }

    void clear() {
        pageHigh = 0;
        pageNo = 0;
        paperType = 0;
        penDown = false;
    }
}
