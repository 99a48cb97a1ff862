/*
 * Filters legacy LE scan results and reports pen candidates to the delegate; a device matching the
 * set address is reported and sets found, otherwise only devices whose name passes the pen-name
 * check are reported.
 */
package com.dalrilor.bpen.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dalrilor.bpen.common.NumericCheckUtil;
import com.dalrilor.bpen.common.ValueUtil;
import com.dalrilor.bpen.delegate.BlueDelegate;

/** 本类主要用于5.0 以下的机器系统的扫描工作 */
@SuppressWarnings("deprecation")
public class LegacyScanCallback implements BluetoothAdapter.LeScanCallback {
  BlueDelegate delegate;
  String address;
  boolean found = false;

  public LegacyScanCallback(Context context, BlueDelegate delegate) {
    found = false;
    this.delegate = delegate;
  }

  public String getAddress() {
    return address;
  }

  public void setDelegate(BlueDelegate delegate) {
    this.delegate = delegate;
  }

  /**
   * Changing the target clears found, so isFound reports only a match made since this call.
   */
  public void setAddress(String address) {
    this.address = address;
    found = false;
  }

  public boolean isFound() {
    return found;
  }

  @Override
  public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
    // The address comparison ignores case; a device that does not match still falls through to the
    // name check.
    if (!ValueUtil.isEmpty(address)
        && address.toUpperCase().equals(bluetoothDevice.getAddress().toUpperCase())) {
      found = true;
    } else if (bluetoothDevice.getName() == null
        || !NumericCheckUtil.isPenName(bluetoothDevice.getName())) {
      return;
    }
    // 通过接口定义，后面回调由实现委托回调
    delegate.didDiscoverWithPen(bluetoothDevice, rssi);
  }
}
