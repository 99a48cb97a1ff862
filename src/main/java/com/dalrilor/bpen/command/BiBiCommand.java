/*
 * Static helpers that turn each pen operation into a broadcast Intent with its own action string
 * and extras, all sent through one private helper. Only the scan request checks the Bluetooth
 * adapter first; the others send whatever the adapter state.
 */
package com.dalrilor.bpen.command;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;

/**
 * 通过广播控制 BluetoothLEService (扫描, 连接, 断开, 发送指令)
 */
public class BiBiCommand {

    private static void send(Context context, Intent intent) {
        // Setting the package limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * 开始扫描; 没有蓝牙或蓝牙未打开时返回 false
     */
    public static boolean startScanWithQueue(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        send(context, new Intent("ACTION_SCAN"));
        return true;
    }

    public static void stopscan(Context context) {
        send(context, new Intent("ACTION_STOP_SCAN"));
    }

    public static void connect(Context context, String address) {
        Intent intent = new Intent("ACTION_CONNECT");
        intent.putExtra("address", address);
        send(context, intent);
    }

    public static void disconnect(Context context) {
        send(context, new Intent("ACTION_DISCONNECTED"));
    }

    /**
     * 切换数据同步模式: 发送 [00 11 mode], 笔以 [00 11 mode] 回报
     */
    public static void switchSynchronizationMode(Context context, int mode) {
        Intent intent = new Intent("ACTION_SEND_DATA");
        // Only the low 8 bits of mode survive the cast, e.g. 2 gives [00 11 02] and 258 also gives
        // [00 11 02].
        intent.putExtra("data", new byte[]{0x00, 0x11, (byte) mode});
        send(context, intent);
    }
}
