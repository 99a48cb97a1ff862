/*
 * Holds the service passed at construction and hands that same instance back through getService to
 * whoever receives this binder when it binds.
 */
package com.dalrilor.bpen.binder;

import android.os.Binder;

import com.dalrilor.bpen.service.BluetoothLEService;

/**
 * 绑定服务时返回, 用于获取 BluetoothLEService
 */
public class BiBiBinder extends Binder {
    private final BluetoothLEService service;

    public BiBiBinder(BluetoothLEService service) {
        this.service = service;
    }

    public BluetoothLEService getService() {
        return service;
    }
}
