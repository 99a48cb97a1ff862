/*
 * LitePal-stored scoring rule whose fields start at preset thresholds.
 */
package com.gardelia.aiteacher.bean;

import org.litepal.crud.LitePalSupport;

public class RuleBean extends LitePalSupport {
    public int interval_value = 1;
    /**
     * A new instance starts with these defaults: low thresholds of 60 and high thresholds of 85.
     * They stay until the fields are set or loaded.
     */
    public int classScore = 60;
    public int questionScoreLow = 60;
    public int questionScoreHigh = 85;
    public int pointScoreLow = 60;
    public int pointScoreHigh = 85;
    public int importantScoreHigh = 85;
}
