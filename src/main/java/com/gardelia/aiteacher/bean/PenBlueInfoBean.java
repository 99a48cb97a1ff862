/*
 * Plain data holder for one pen: name and address come from a BluetoothDevice or from JSON, while
 * type, battery and space are filled only through setters.
 */
package com.gardelia.aiteacher.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A pen seen in a scan or saved as connected; stored as JSON (fastjson) under my_connected_pen,
 * so it keeps a no-arg constructor and getters/setters for every field.
 */
public class PenBlueInfoBean {
    private String name;
    private String address;
    private String type;
    private int battery;
    private long space;
    private boolean connect;

    public PenBlueInfoBean() {
    }

    /**
     * getName can return null when the device name is not yet known; type stays null, and battery
     * and space stay 0 until set.
     */
    public PenBlueInfoBean(BluetoothDevice device, boolean connect) {
        this.name = device.getName();
        this.address = device.getAddress();
        this.connect = connect;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public long getSpace() {
        return space;
    }

    public void setSpace(long space) {
        this.space = space;
    }

    /**
     * Because the getter is named isConnect, the bean property is connect, the same name as the
     * field that JSON reads and writes.
     */
    public boolean isConnect() {
        return connect;
    }

    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
