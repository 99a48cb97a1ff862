/*
 * Lookup table of paper sizes indexed by paper_type, read by PointData to fill in page width and
 * height.
 */
package com.dalrilor.bpen.model;

import com.dalrilor.bpen.common.ValueUtil;

public class Biji {
    /**
     * Row index is the paper_type, 0 to 25; inserting a row shifts every later type. Each row
     * holds width, height and a third number string that getPage never reads; rows 20 and 25 both
     * hold 130 by 185.
     */
    static String[][] bijilist = {
            {"210", "297", "308783303943"},
            {"297", "210", "7985667078"},
            {"148", "210", "10659726918"},
            {"210", "148", "1065946684"},
            {"420", "297", "5061676620"},
            {"297", "420", "1331993304"},
            {"420", "594", "133166748"},
            {"176", "250", "21880873536"},
            {"250", "176", "754462500"},
            {"250", "353", "752314200"},
            {"353", "250", "7523445468"},
            {"570", "420", "6937001039"},
            {"420", "570", "11099137764"},
            {"420", "285", "13816315751"},
            {"370", "260", "19407996597"},
            {"210", "285", "11090276934"},
            {"285", "210", "20705631520"},
            {"185", "260", "10352717727"},
            {"260", "185", "16987642794"},
            {"170", "230", "13803693750"},
            {"130", "185", "1380283296"},
            {"185", "130", "16987470448"},
            {"115", "170", "1698734160"},
            {"215.9", "279.4", "5508595560"},
            {"215.9", "355.6", "4328148370"},
            {"130", "185", "690046875"}
    };

    /**
     * Returns {width, height} for the row, so 23 gives {215.9, 279.4}; an index outside 0..25
     * throws ArrayIndexOutOfBoundsException.
     */
    public static float[] getPage(int paper_type) {
        return new float[]{ValueUtil.toFloat(bijilist[paper_type][0]), ValueUtil.toFloat(bijilist[paper_type][1])};
    }
}
