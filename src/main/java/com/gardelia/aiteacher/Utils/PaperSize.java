/*
 * Maps an integer paper type to one of twelve float constants through a switch; any type outside 0
 * to 11, negative ones included, falls back to the type 0 value.
 */
package com.gardelia.aiteacher.Utils;

public class PaperSize {
    /**
     * Some types share a value: 0 and 6 are equal, and so are 1 and 7.
     */
    public static final float PAPER_TYPE_0 = 1.4142857f;
    public static final float PAPER_TYPE_1 = 0.7070707f;
    public static final float PAPER_TYPE_2 = 1.418919f;
    public static final float PAPER_TYPE_3 = 0.7047619f;
    public static final float PAPER_TYPE_4 = 0.70714283f;
    public static final float PAPER_TYPE_5 = 1.4141414f;
    public static final float PAPER_TYPE_6 = 1.4142857f;
    public static final float PAPER_TYPE_7 = 0.7070707f;
    public static final float PAPER_TYPE_8 = 0.704f;
    public static final float PAPER_TYPE_9 = 1.4204545f;
    public static final float PAPER_TYPE_10 = 0.7082153f;
    public static final float PAPER_TYPE_11 = 1.412f;

    /**
     * For example getPaperSize(6) returns the same 1.4142857f as type 0, and getPaperSize(12) or
     * getPaperSize(-1) take the default branch to that value too.
     */
    public static float getPaperSize(int paperType) {
        float paperSize;
        switch (paperType) {
            case 0:
                paperSize = PAPER_TYPE_0;
                break;
            case 1:
                paperSize = PAPER_TYPE_1;
                break;
            case 2:
                paperSize = PAPER_TYPE_2;
                break;
            case 3:
                paperSize = PAPER_TYPE_3;
                break;
            case 4:
                paperSize = PAPER_TYPE_4;
                break;
            case 5:
                paperSize = PAPER_TYPE_5;
                break;
            case 6:
                paperSize = PAPER_TYPE_6;
                break;
            case 7:
                paperSize = PAPER_TYPE_7;
                break;
            case 8:
                paperSize = PAPER_TYPE_8;
                break;
            case 9:
                paperSize = PAPER_TYPE_9;
                break;
            case 10:
                paperSize = PAPER_TYPE_10;
                break;
            case 11:
                paperSize = PAPER_TYPE_11;
                break;
            // Unknown types are not rejected; they silently take type 0's value.
            default:
                paperSize = PAPER_TYPE_0;
                break;
        }
        return paperSize;
    }
}
