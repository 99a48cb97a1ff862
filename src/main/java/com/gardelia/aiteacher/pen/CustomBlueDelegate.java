package com.gardelia.aiteacher.pen;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

/**
 * 系统蓝牙回调 方法包装，消除实现时，方法的过多
 */
public abstract class CustomBlueDelegate implements BlueDelegate {
    /**
     * 扫描到设备
     *
     * @param device 扫描到的设备
     * @param rssi   扫描到的信号强度
     */
    @Override
    public void didDiscoverWithPen(BluetoothDevice device, int rssi) {

    }

    /**
     * 连接错误的回调
     *
     * @param gatt     {@link BluetoothGatt}
     * @param status   {@link android.bluetooth.BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didConnectFail(BluetoothGatt gatt, int status, int newState) {

    }

    /**
     * 连接成功的设备回调
     *
     * @param device   连接成功的设备 {@link BluetoothDevice#getAddress()}  ,
     *                 {@link BluetoothDevice#getName()}
     * @param status   {@link android.bluetooth.BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didConnect(BluetoothDevice device, int status, int newState) {

    }

    /**
     * 断开连接的设备回调
     *
     * @param device   断开连接的设备 {@link BluetoothDevice#getAddress()},
     *                 {@link BluetoothDevice#getName()}...
     * @param status   {@link android.bluetooth.BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didDisconnect(BluetoothDevice device, int status, int newState) {

    }

    /**
     * 更新电池电量
     *
     * @param battery
     */
    @Override
    public void notifyBattery(int battery) {

    }

    /**
     * 实时点信息回调
     *
     * @param array 点数据集合, 具体字段 请查看{@link com.dalrilor.bpen.model.PointData}
     */
    @Override
    public void notifyRealTimePointData(List<PointData> array) {

    }

    /**
     * 离线点信息回调
     *
     * @param array 点数据集合, 具体字段 请查看{@link com.dalrilor.bpen.model.PointData}
     */
    @Override
    public void notifyBatchPointData(List<PointData> array) {

    }

    /**
     * 新版本固件返回回调
     *
     * @param version 固件版本号
     */
    @Override
    public void notifyFirmwareWithNewVersion(String version) {

    }

    /**
     * 未同步的数据量
     *
     * @param length 未同步的数据长度
     */
    @Override
    public void unsynchronizedDataWithLength(long length) {

    }

    /**
     * 总空间
     *
     * @param totalSpace
     */
    @Override
    public void notifyTotalSpace(long totalSpace) {

    }

    /**
     * 数据同步模式
     *
     * @param type {@link DataSyncType}
     */
    @Override
    public void notifyDataSynchronizationMode(int type) {

    }

    /**
     * The callbacks below have no Javadoc of their own; each is an empty no-op like the rest, so a
     * subclass overrides only the events it handles.
     */
    @Override
    public void notifyContinueToUseSuccess() {

    }

    /**
     * Empty by default; a subclass that never overrides this simply ignores the event.
     */
    @Override
    public void notifyContinueToUseFail() {

    }

    /**
     * Empty by default; the model string is passed through untouched to any override.
     */
    @Override
    public void notifyModel(String model) {

    }

    /**
     * Empty by default; the last hook, so a subclass can implement any subset without writing the
     * full interface.
     */
    @Override
    public void notifyBoundMobile(String mobile) {

    }
}
