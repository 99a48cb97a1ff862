/*
 * Receives every pen Bluetooth callback in one place and passes each event on to all registered
 * BlueDelegate listeners. Each fan-out loop is posted to a main-looper Handler, so listeners run
 * on the main thread no matter which thread the pen library calls from. Before the listeners run,
 * connect, battery and total-space events also store the device address, battery level and storage
 * in PenManager's singleton. Real-time and offline point lists are also pushed, point by point,
 * into two queues on the calling thread, and PenThread workers drain those queues through
 * getPointQueue and getOffLinePoint. Listeners are added and removed by string key, and onDestroy
 * drops pending posts and all listeners.
 */
package com.gardelia.aiteacher.pen;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.PointData;
import com.gardelia.aiteacher.manager.PenManager;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 点笔 代理回调的管理       扫描/连接/断开连接
 */
public class PenBlueDelegateManager implements BlueDelegate {

    /**
     * Every event body is posted through this handler, so listener code always runs on the main
     * looper. onDestroy empties its message queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A one-byte array used only as the monitor for the two queue getters.
     */
    private final byte[] lock = new byte[1];
    /**
     * Listeners keyed by a caller-chosen string. HashMap iteration order is not registration
     * order, so listeners must not depend on the order they are called in.
     */
    private final HashMap<String, BlueDelegate> map = new HashMap<>();
    // 实时点数据
    private LinkedBlockingQueue<PointData> pointQueue = new LinkedBlockingQueue<>();
    // 离线点数据
    private LinkedBlockingQueue<PointData> off_line_point = new LinkedBlockingQueue<>();


    /**
     * 扫描到设备
     *
     * @param device 扫描到的设备
     * @param rssi   扫描到的信号强度
     */
    @Override
    public void didDiscoverWithPen(BluetoothDevice device, int rssi) {
        // The map is read when the runnable runs, not when the event arrives, so a listener
        // registered or removed in between does or does not receive this event depending on the
        // map at that moment.
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.didDiscoverWithPen(device, rssi);
            }
        });
    }

    /**
     * 连接错误的回调
     *
     * @param gatt     {@link BluetoothGatt}
     * @param status   {@link BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didConnectFail(BluetoothGatt gatt, int status, int newState) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.didConnectFail(gatt, status, newState);
            }
        });
    }

    /**
     * 连接成功的设备回调
     *
     * @param device   连接成功的设备 {@link BluetoothDevice#getAddress()}  ,
     *                 {@link BluetoothDevice#getName()}
     * @param status   {@link BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didConnect(BluetoothDevice device, int status, int newState) {
        mHandler.post(() -> {
            // The address is written before the loop, so a listener that reads
            // PenManager.getInstance().mac inside didConnect already sees the newly connected
            // device.
            PenManager.getInstance().mac = device.getAddress();
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.didConnect(device, status, newState);
            }
        });
    }

    /**
     * 断开连接的设备回调
     *
     * @param device   断开连接的设备 {@link BluetoothDevice#getAddress()},
     *                 {@link BluetoothDevice#getName()}...
     * @param status   {@link BluetoothGatt#GATT_SUCCESS}
     * @param newState 状态: {@link android.bluetooth.BluetoothProfile#STATE_DISCONNECTED}  :  {@link android.bluetooth.BluetoothProfile#STATE_CONNECTED}
     */
    @Override
    public void didDisconnect(BluetoothDevice device, int status, int newState) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.didDisconnect(device, status, newState);
            }
        });
    }

    /**
     * 更新点笔电池电量
     *
     * @param battery 电池电量
     */
    @Override
    public void notifyBattery(int battery) {
        mHandler.post(() -> {
            // Stored before the fan-out so listeners reading PenManager's battery field get the
            // new value.
            PenManager.getInstance().battery = battery;
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyBattery(battery);
            }
        });
    }

    /**
     * 实时点信息回调
     *
     * @param array 点数据集合, 具体字段 请查看{@link PointData}
     */
    @Override
    public void notifyRealTimePointData(List<PointData> array) {
        // Listeners get the same list object that the loop below reads on the calling thread.
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyRealTimePointData(array);
            }
        });

        // Points are queued right away, while listener notification waits for the main thread, so
        // a PenThread may consume these points before the listeners hear about the batch.
        for (PointData pointData : array) {
            // The queue is created without a capacity, so offer does not block and arrival order
            // is kept for the ON_LINE PenThread.
            pointQueue.offer(pointData);
        }

    }

    /**
     * 离线点信息回调
     *
     * @param array 点数据集合, 具体字段 请查看{@link PointData}
     */
    @Override
    public void notifyBatchPointData(List<PointData> array) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyBatchPointData(array);
            }
        });

        // Offline points go to a separate queue, which the OFF_LINE PenThread drains, so they
        // never mix with real-time points.
        for (PointData pointData : array) {
            off_line_point.offer(pointData);
        }

    }

    /**
     * 新版本固件返回回调
     *
     * @param version 固件版本号
     */
    @Override
    public void notifyFirmwareWithNewVersion(String version) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyFirmwareWithNewVersion(version);
            }
        });
    }

    /**
     * 未同步的数据量长度
     *
     * @param length 数据长度大小
     */
    @Override
    public void unsynchronizedDataWithLength(long length) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.unsynchronizedDataWithLength(length);
            }
        });
    }

    /**
     * 总空间大小
     *
     * @param totalSpace 笔内空间大小
     */
    @Override
    public void notifyTotalSpace(long totalSpace) {
        mHandler.post(() -> {
            // Total space is stored on PenManager as storage before the listeners are told.
            PenManager.getInstance().storage = totalSpace;
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyTotalSpace(totalSpace);
            }
        });
    }

    /**
     * 点笔的工作模式
     *
     * @param type 模式  {@link DataSyncType}
     */
    @Override
    public void notifyDataSynchronizationMode(int type) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyDataSynchronizationMode(type);
            }
        });

    }

    @Override
    public void notifyContinueToUseSuccess() {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyContinueToUseSuccess();
            }
        });
    }

    @Override
    public void notifyContinueToUseFail() {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyContinueToUseFail();
            }
        });
    }

    /**
     * 获取笔型号的回调
     *
     * @param model
     */
    @Override
    public void notifyModel(String model) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyModel(model);
            }
        });
    }

    @Override
    public void notifyBoundMobile(String mobile) {
        mHandler.post(() -> {
            Set<String> keySet = map.keySet();
            for (String key : keySet) {
                BlueDelegate blueDelegate = map.get(key);
                blueDelegate.notifyBoundMobile(mobile);
            }
        });
    }

    /**
     * Holder-class singleton: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once.
     */
    private static class HOLDER {
        private static PenBlueDelegateManager INTANCE = new PenBlueDelegateManager();
    }

    public static PenBlueDelegateManager getInstance() {
        return HOLDER.INTANCE;
    }

    /**
     * A duplicate key is ignored and the first delegate is kept. To replace a delegate, call
     * unRegisterCallback with that key first.
     */
    public void registerCallback(String key, BlueDelegate blueDelegate) {
        if (!map.containsKey(key)) {
            map.put(key, blueDelegate);
        }
    }

    /**
     * Removing a key that is not registered does nothing.
     */
    public void unRegisterCallback(String key) {
        map.remove(key);
    }

    /**
     * removeCallbacksAndMessages(null) discards every event already posted but not yet delivered.
     * The two point queues keep their contents.
     */
    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        map.clear();
    }

    /**
     * Returns the live queue itself. The lock covers only the read of the field, not later use of
     * the queue by the caller.
     */
    public LinkedBlockingQueue<PointData> getPointQueue() {
        synchronized (lock) {
            return pointQueue;
        }
    }

    public LinkedBlockingQueue<PointData> getOffLinePoint() {
        synchronized (lock) {
            return off_line_point;
        }
    }


}
