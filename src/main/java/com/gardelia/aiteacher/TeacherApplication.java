/*
 * Initializes each library once per process in onCreate, before any activity runs; NetworkApi.init
 * here supplies the debug flag that later Retrofit builds read.
 */
package com.gardelia.aiteacher;

import android.app.Application;

import com.galsavex.network.base.NetworkApi;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

/**
 * 应用入口：初始化本地存储、数据库、网络请求与文件下载
 */
public class TeacherApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        LitePal.initialize(this);
        NetworkApi.init(new NetWorkRequestInfo(this));
        FileDownloader.setup(this);
    }
}
