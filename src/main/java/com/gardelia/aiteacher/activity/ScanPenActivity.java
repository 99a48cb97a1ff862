/*
 * Lists nearby pens found by a Bluetooth scan, connects to the one tapped, and records it in a
 * saved list of connected pens. onCreate loads that saved list as JSON from UserInfoManager, then
 * initView wires the title, the scan button, the list adapter and a pen callback registered with
 * PenBlueDelegateManager. Scan results reach the adapter through didDiscoverWithPen, and tapping a
 * row calls BiBiCommand.connect. didConnect then marks the matching row, updates or appends the
 * saved list, posts a ConnectPenEvent and closes the screen.
 */
package com.gardelia.aiteacher.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.dalrilor.bpen.command.BiBiCommand;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.ScanPenItemAdapter;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;
import com.gardelia.aiteacher.databinding.ActivityScanPenBinding;
import com.gardelia.aiteacher.event.ConnectPenEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.pen.CustomBlueDelegate;
import com.gardelia.aiteacher.pen.PenBlueDelegateManager;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.DialogCommon;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ScanPenActivity extends BaseActivity<ActivityScanPenBinding> {
    /**
     * The listed pen whose address last matched a connect callback; it stays null until one
     * matches and is never cleared afterwards.
     */
    private PenBlueInfoBean currentPen;
    private ScanPenItemAdapter mAdapter;
    /**
     * Pens saved as connected, loaded in onCreate and written back to UserInfoManager as JSON each
     * time didConnect changes it.
     */
    private List<PenBlueInfoBean> penInfoList = new ArrayList<>();
    /**
     * Tells which way the scan button acts next; it only changes together with the button label.
     */
    private boolean isScanning = false;
    /**
     * Non-null only while waiting for Bluetooth to reach STATE_ON after the dialog's yes; it is
     * cleared when that state arrives.
     */
    private BroadcastReceiver bluetoothOnReceiver;


    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        String list = UserInfoManager.getConnectedPen();
        // An empty value or a stored empty array leaves the list empty, so parseArray only runs on
        // stored content.
        if (!StringUtils.isEmpty(list) && !StringUtils.equals(list, "[]")) {
            penInfoList.addAll(JSON.parseArray(list, PenBlueInfoBean.class));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initListener();
        initPenList();
        initCallback();
    }

    private void initListener() {
        // Stopping resets the label and flag at once; starting changes them only when
        // openBluetooth returns true, otherwise the receiver it registers clicks this button again
        // once Bluetooth is on.
        mBinding.btnStartScan.setOnClickListener(v -> {
            if (isScanning) {
                mBinding.btnStartScan.setText("搜索设备");
                stopScan();
                isScanning = false;
            } else {
                if (openBluetooth()) {
                    mBinding.tvText.setVisibility(View.VISIBLE);
                    startScan();
                    mBinding.btnStartScan.setText("停止搜索");
                    isScanning = true;
                }
            }

        });
    }

    public void startScan() {
        BiBiCommand.startScanWithQueue(this);
        Toast.makeText(this, "启动扫描", Toast.LENGTH_LONG).show();
    }

    public void stopScan() {
        BiBiCommand.stopscan(this);
        Toast.makeText(this, "停止扫描", Toast.LENGTH_LONG).show();
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("我的智能笔");
        ivBack.setOnClickListener(v -> finish());
    }

    private void initPenList() {
        mAdapter = new ScanPenItemAdapter();
        mBinding.rcvScanList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.rcvScanList.setAdapter(mAdapter);
        // A tap only starts the connection; the row's state and the saved list change later, in
        // didConnect.
        mAdapter.setOnViewClickListener(new ScanPenItemAdapter.OnViewClickListener() {
            @Override
            public void onViewClick(View v, Object data, int pos) {
                PenBlueInfoBean infoBean = (PenBlueInfoBean) data;
                BiBiCommand.connect(ScanPenActivity.this,infoBean.getAddress());
                ToastUtils.showShort("正在连接...");
            }
        });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ScanPenActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key as initCallback, so the callback registered for this screen ends with
        // it.
        PenBlueDelegateManager.getInstance().unRegisterCallback(getClass().getName());
        // Still set only if Bluetooth never reported STATE_ON after the dialog, so the receiver
        // must be removed here.
        if (bluetoothOnReceiver != null) {
            unregisterReceiver(bluetoothOnReceiver);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pen;
    }

    /**
     * Uses the result of starting a scan to tell whether Bluetooth is on; false shows a dialog
     * that asks to enable it and scans once it is on.
     */
    public boolean openBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (!BiBiCommand.startScanWithQueue(this)) {
            DialogCommon.Builder builder = new DialogCommon.Builder(this);
            builder.setTitle("手机蓝牙未打开，是否打开蓝牙？");
            builder.setPositiveButton("是", (dialog, which) -> {
                // enable() returns before Bluetooth is on, so the scan, with its label and flag,
                // starts as the button starts it once STATE_ON arrives.
                if (bluetoothOnReceiver == null) {
                    bluetoothOnReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                                // Unregistering before the click keeps later state broadcasts from
                                // clicking the button again.
                                unregisterReceiver(this);
                                bluetoothOnReceiver = null;
                                mBinding.btnStartScan.performClick();
                            }
                        }
                    };
                    registerReceiver(bluetoothOnReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                }
                // The dialog closes right after enabling is requested, without waiting for the
                // state change.
                bluetoothAdapter.enable();
                dialog.dismiss();
            });

            builder.setNegativeButton("否", (dialog, which) -> dialog.dismiss());
            builder.create().show();
            return false;
        }
        return true;
    }

    private void initCallback() {
        // Registered under this class's name and removed in onDestroy, so the next visit's
        // registration is not ignored.
        PenBlueDelegateManager.getInstance().registerCallback(getClass().getName(), new CustomBlueDelegate() {
            @Override
            public void didDiscoverWithPen(BluetoothDevice device, int rssi) {
                super.didDiscoverWithPen(device, rssi);
                // A false return from addDevice leaves the list view as it is; only an added
                // device triggers a redraw.
                if (mAdapter.addDevice(new PenBlueInfoBean(device, false))) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void notifyContinueToUseFail() {
                super.notifyContinueToUseFail();
                //连接失败
                BiBiCommand.disconnect(ScanPenActivity.this);
            }

            @Override
            public void didConnect(BluetoothDevice device, int status, int newState) {
                super.didConnect(device, status, newState);
                // currentPen is set only when the address matches a listed pen; while none has
                // matched, the pen connected is not one this screen listed and is left alone.
                for (int i = 0; i < mAdapter.getPenList().size(); i++) {
                    PenBlueInfoBean infoBean = mAdapter.getPenList().get(i);
                    if (infoBean.getAddress().equals(device.getAddress()) ) {
                        infoBean.setConnect(true);
                        currentPen = infoBean;
                    }
                }
                if (currentPen == null) {
                    return;
                }

                // Addresses of the saved pens, used to choose between marking an existing entry
                // and appending a new one.
                List<String> listId = new ArrayList<>();
                for (int i = 0; i < penInfoList.size(); i++) {
                    listId.add(penInfoList.get(i).getAddress());
                }

                // For example, with saved pens [A] a connect to B saves [A, B], while a later
                // connect to A only marks A connected and saves [A, B] again.
                if (listId.contains(currentPen.getAddress())) {
                    for (int i = 0; i < penInfoList.size(); i++) {
                        if (penInfoList.get(i).getAddress().equals(currentPen.getAddress())) {
                            penInfoList.get(i).setConnect(true);
                            UserInfoManager.saveConnectedPen(JSON.toJSONString(penInfoList));
                        }
                    }
                } else {
                    currentPen.setName("全品智能笔");
                    penInfoList.add(currentPen);
                    UserInfoManager.saveConnectedPen(JSON.toJSONString(penInfoList));
                }


                // The event is posted before finish so listeners learn of the connection while
                // this screen is still closing.
                dismissLoadingDialog();
                mAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new ConnectPenEvent());
                finish();

            }
        });
    }



}
