/*
 * Callback interface a Bluetooth pen client implements to receive discovery results, connection
 * changes, point data and device status values. Point data arrives through two separate methods,
 * one real-time and one batch, each taking a list of PointData.
 */
package com.dalrilor.bpen.delegate;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.dalrilor.bpen.model.PointData;

import java.util.List;

public interface BlueDelegate {
    public void didDiscoverWithPen(BluetoothDevice device, int rssi);

    public void didConnect(BluetoothDevice device, int status, int newState);

    /**
     * Unlike the other connection callbacks, this one receives the BluetoothGatt rather than a
     * BluetoothDevice.
     */
    public void didConnectFail(BluetoothGatt gatt, int status, int newState);

    public void didDisconnect(BluetoothDevice device, int status, int newState);

    /**
     * Both point callbacks take whole lists, so a single call may carry many samples.
     */
    public void notifyRealTimePointData(List<PointData> pointDataList);

    public void notifyBatchPointData(List<PointData> pointDataList);

    public void notifyBattery(int battery);

    public void notifyModel(String model);

    public void notifyFirmwareWithNewVersion(String version);

    public void notifyBoundMobile(String mobile);

    public void notifyTotalSpace(long space);

    /**
     * Reports a length as a long.
     */
    public void unsynchronizedDataWithLength(long length);

    public void notifyDataSynchronizationMode(int mode);

    public void notifyContinueToUseSuccess();

    public void notifyContinueToUseFail();
}
