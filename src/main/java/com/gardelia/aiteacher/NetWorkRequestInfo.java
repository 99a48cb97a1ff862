/*
 * Supplies the network module's required info: the app's version code as a string, a debug flag,
 * and the Application passed to the constructor.
 */
package com.gardelia.aiteacher;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.galsavex.network.base.INetworkRequiredInfo;

//实现INetworkRequiredInfo接口，设置公共参数
public class NetWorkRequestInfo implements INetworkRequiredInfo {
    private Application application;

    public NetWorkRequestInfo(Application application) {
        this.application = application;
    }

    @Override
    public String appVersionCode() {
        return String.valueOf(AppUtils.getAppVersionCode());
    }

    @Override
    public boolean isDebug() {
        // Returns false whatever the build type is.
        return false;
    }

    @Override
    public Application applicationContext() {
        return application;
    }
}
