/*
 * Keeps one shared parser for real-time records, so page and paper type from header records carry
 * over between parse calls until reset.
 */
package com.dalrilor.bpen.parser;

import com.dalrilor.bpen.model.PointData;

/**
 * 实时数据的点记录解析, 页码/纸张类型状态与批量数据分开保存 (记录格式见 PointDataParser)
 */
public class PacketCache {
    private static final PointDataParser realTime = new PointDataParser();

    public static PointData parse(byte[] data, int offset) {
        return realTime.next(data, offset);
    }

    public static void reset() {
        realTime.clear();
    }
}
