/*
 * Holds the current pen's battery level, storage capacity, connection flag and MAC address in
 * public fields on one lazily created shared instance.
 */
package com.gardelia.aiteacher.manager;

public class PenManager {
    private static PenManager sInstance = null;

    public static PenManager getInstance() {
        if (sInstance == null) {
            sInstance = new PenManager();
        }
        return sInstance;
    }

    //电量
    public int battery;
    //存储容量
    public long storage;
    //是否连接
    public boolean isConnect;
    //笔的mac地址
    public String mac;


}
