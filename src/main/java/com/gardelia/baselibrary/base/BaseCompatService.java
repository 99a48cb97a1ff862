/*
 * Base service that, on Android O and later, moves itself to the foreground when created and sends
 * its own startService calls through startForegroundService. setAsForgroundService creates a
 * high-importance channel named by provideServiceName and starts the foreground state with an
 * empty notification. On O and later, sendBroadcast adds a flag to the intent before sending it.
 * The AtTime helpers forward to ContextCompat with this service as the context.
 */
package com.gardelia.baselibrary.base;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.LogUtils;

/**
 * 兼容ОS版本Service
 */
public abstract class BaseCompatService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // From O on, a service started through startForegroundService must call startForeground
        // soon afterwards, and this does so for every subclass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setAsForgroundService();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setAsForgroundService() {
        // 给通知Channel指定一个ID
        String channelId = getClass().getCanonicalName() + ".CHANNEL_ID";
        NotificationManager mgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 创建Channel
        NotificationChannel channel = new NotificationChannel(channelId, provideServiceName(), NotificationManager.IMPORTANCE_HIGH/*importance*/);
        mgr.createNotificationChannel(channel);
        // 创建前台通知
        Notification notification = new Notification.Builder(getApplicationContext(), channelId).build();
        LogUtils.v("服务" + provideServiceName() + "作为前台服务启动");
        // startForeground needs a non-zero notification id, and Integer.MAX_VALUE is used here.
        startForeground(Integer.MAX_VALUE, notification);
    }

    /**
     * 这个方法用于生成前台服务通知Channel的名字，默认使用Service的类名
     *
     * @return 返回描述服务的字符串
     */
    public String provideServiceName() {
        return getClass().getSimpleName();
    }

    @Override
    public ComponentName startService(Intent service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The service started here must go foreground in turn, as subclasses of this class do
            // in onCreate.
            return startForegroundService(service);
        }
        return super.startService(service);
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 让后台注册的接收者也能收到广播
            intent.addFlags(16777216);
        }
        super.sendBroadcast(intent);
    }


    // -- 扩展方法 -- //

    public void startActivityAtTime(Class<? extends Activity> cls, long atTime) {
        // Each AtTime helper passes this service as the context to the matching ContextCompat
        // method.
        ContextCompat.startActivityAtTime(this, cls, atTime);
    }

    public void startActivityAtTime(Intent intent, long atTime) {
        ContextCompat.startActivityAtTime(this, intent, atTime);
    }

    public void startServiceAtTime(Class<? extends Service> cls, long atTime) {
        ContextCompat.startServiceAtTime(this, cls, atTime);
    }

    public void startServiceAtTime(Intent intent, long atTime) {
        ContextCompat.startServiceAtTime(this, intent, atTime);
    }
}
