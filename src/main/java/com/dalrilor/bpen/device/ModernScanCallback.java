/*
 * Reports each single scan result to the delegate when the device matches the set address
 * (ignoring case) or its name passes the pen-name check; unlike the legacy callback, it keeps no
 * found flag.
 */
package com.dalrilor.bpen.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.dalrilor.bpen.common.NumericCheckUtil;
import com.dalrilor.bpen.common.ValueUtil;
import com.dalrilor.bpen.delegate.BlueDelegate;

import java.util.List;

/** 本类主要用于anroid 5.0 以上的机器系统的扫描工作 */
public class ModernScanCallback extends ScanCallback {
  BlueDelegate delegate;
  String address;

  public ModernScanCallback(Context context, BlueDelegate delegate) {
    this.delegate = delegate;
  }

  public void setDelegate(BlueDelegate delegate) {
    this.delegate = delegate;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  /**
   * Batch results are only passed to the superclass, so devices delivered in batches are never
   * reported to the delegate.
   */
  @Override
  public void onBatchScanResults(List<ScanResult> results) {
    super.onBatchScanResults(results);
  }

  @Override
  public void onScanFailed(int errorCode) {
    super.onScanFailed(errorCode);
  }

  @Override
  public void onScanResult(int callbackType, ScanResult result) {
    super.onScanResult(callbackType, result);
    // With no address set, only the name check decides, and a null name rejects the device.
    BluetoothDevice bluetoothDevice = result.getDevice();
    // 这里做了预留，可以扫描对应address 的设备，避免一些额外的扫描工作的进行。
    if ((!ValueUtil.isEmpty(address)
            && address.toUpperCase().equals(bluetoothDevice.getAddress().toUpperCase()))
        || (bluetoothDevice.getName() != null
            && NumericCheckUtil.isPenName(bluetoothDevice.getName()))) {
      delegate.didDiscoverWithPen(bluetoothDevice, result.getRssi());
    }
  }
}
