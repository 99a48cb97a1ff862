package com.dalrilor.bpen.common;

/**
 * 点数据中 press 字段的功能码与笔的存储状态 (记录格式见 parser.PointDataParser)
 */
public class Constants {
    /** 本记录的 x/y 位携带页码的高 32 位 */
    public static final int FUNC_PAGE_NUM_HIGH_32BITS = 1;
    /** 纸张类型记录: press - FUNC_PAPER_TYPE_MIN 为纸张类型 (Biji 0~25), x/y 位为页码的低 32 位 */
    public static final int FUNC_PAPER_TYPE_MIN = 2;
    /**
     * The bound is inclusive, so press 27 is still a paper-type record.
     */
    public static final int FUNC_PAPER_TYPE_MAX = FUNC_PAPER_TYPE_MIN + 25;
    /** press 0 ~ 31 为功能码保留, 真实压力从此开始 */
    public static final int FUNC_RESERVE_START = 32;
    /**
     * Press 32 is the lightest real pressure, not a function code.
     */
    public static final int MIN_PRESSURE_VALUE = FUNC_RESERVE_START;

    /** 笔中未同步的数据长度 */
    public static long data_rest;
    /** 已同步的数据长度 */
    public static long data_rest_get;
}
