/*
 * Hosts the app's three main tabs and keeps a Bluetooth pen connected for as long as the activity
 * lives. On creation it resets the saved pens' connection flags and fills in default pen settings.
 * It then builds the pager, checks the server for a newer version and binds the pen service. When
 * the binding arrives it registers a pen callback and scans for the first saved pen, connecting to
 * it by address. Pen events update the pen icon, a shared connection flag and the stored pen list,
 * and the first usable point data opens the student chooser. onDestroy unbinds the service and
 * stops scanning.
 */
package com.gardelia.aiteacher.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.databinding.ActivityMainBinding;
import com.gardelia.aiteacher.fragment.HomeworkFragment;
import com.gardelia.aiteacher.fragment.MineFragment;
import com.gardelia.aiteacher.fragment.ReportFragment;
import com.gardelia.aiteacher.manager.FileDownloadManager;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.pen.CustomBlueDelegate;
import com.gardelia.aiteacher.pen.PenBlueDelegateManager;
import com.gardelia.aiteacher.response.UpdateResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.DialogCommon;
import com.gardelia.baselibrary.dialog.MyCustomDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    private BluetoothLEService service = null;
    /**
     * Set only by the service connection callbacks; onDestroy unbinds only when this is true.
     */
    private boolean isBound = false;// 是否正常绑定了
    /**
     * Starts at 2000 rather than the current time, so the current time minus this value is far
     * above 2000 on the first back press. That press therefore always shows the exit hint instead
     * of quitting.
     */
    private long backTime = 2000;//记录点击返回键的时间

    /**
     * Parsed from storage in onCreate; only index 0 is used, as the pen to auto-connect when its
     * address is seen during a scan.
     */
    private List<PenBlueInfoBean> penList = new ArrayList<>();//已连接的画笔
    /**
     * Non-null only while waiting for Bluetooth to turn on after the user agreed to enable it;
     * cleared once it fires.
     */
    private BroadcastReceiver bluetoothOnReceiver;

    @Override
    public void onCreate(@Nullable Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No pen can be connected yet at startup, so every stored pen is marked disconnected and
        // written back. An empty string or "[]" skips the parse and leaves penList as an empty
        // list.
        String penStr = UserInfoManager.getConnectedPen();
        if (!StringUtils.isEmpty(penStr) && !StringUtils.equals(penStr, "[]")) {
            penList = JSON.parseArray(penStr, PenBlueInfoBean.class);
            for (int i = 0; i < penList.size(); i++) {
                penList.get(i).setConnect(false);
            }
            UserInfoManager.saveConnectedPen(JSON.toJSONString(penList));
        }
        // Default pen color and width are written only when missing. A stored width of 0 counts as
        // unset and becomes 1.
        if (StringUtils.isEmpty(UserInfoManager.getPenColor())) {
            UserInfoManager.savePenColor("#FF0000");
        }
        if (UserInfoManager.getPenWidth() == 0) {
            UserInfoManager.savePenWidth(1f);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Listeners and the pager are set up before dealTabUI(0), so the first tab is highlighted
        // to match the pager's starting page.
        initListener();
        initViewPager();
        queryNewVersion();
        dealTabUI(0);
        // On first install a default RuleBean is stored once, and the flag is cleared so later
        // launches keep the user's rules.
        if (UserInfoManager.isFirstInstall()) {
            UserInfoManager.saveDbRuleBean(new RuleBean());
            UserInfoManager.setFirstInstall(false);
        }
        // The pen callback is not registered here; it is registered in onServiceConnected once the
        // binding completes.
        openConnectService();
        BiBiCommand.switchSynchronizationMode(this, 0);

    }

    private void initListener() {
        // Tabs only move the pager; the highlight is updated by the pager's onPageSelected, so
        // tabs and swipes share one path.
        mBinding.tvHomework.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(0));
        mBinding.tvReport.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(1));
        mBinding.tvMine.setOnClickListener(v -> mBinding.viewPager.setCurrentItem(2));
        mBinding.ivPen.setOnClickListener(v -> {
            // A drag of the floating pen icon also ends in a click event, so the pen page opens
            // only when the icon was not being dragged.
            if (!mBinding.ivPen.isDrag()) {
                MyPenActivity.start(this);
            }
        });
    }

    /**
     * 处理TabUI
     */
    private void dealTabUI(int position) {
        // Positions 0 to 2 match the pager order homework, report, mine. The selected tab gets the
        // highlight color and its select icon, the other two get the neutral color. Any other
        // position changes nothing.
        switch (position) {
            case 2:
                mBinding.tvHomework.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvHomework, R.mipmap.tab_homework_unselect);
                mBinding.tvReport.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvReport, R.mipmap.tab_report_unselect);
                mBinding.tvMine.setTextColor(Color.parseColor("#36CFC9"));
                setTextDrawableTop(mBinding.tvMine, R.mipmap.tab_mine_select);
                break;
            case 1:
                mBinding.tvHomework.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvHomework, R.mipmap.tab_homework_unselect);
                mBinding.tvReport.setTextColor(Color.parseColor("#36CFC9"));
                setTextDrawableTop(mBinding.tvReport, R.mipmap.tab_report_select);
                mBinding.tvMine.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvMine, R.mipmap.tab_mine_unselect);
                break;
            case 0:
                mBinding.tvHomework.setTextColor(Color.parseColor("#36CFC9"));
                setTextDrawableTop(mBinding.tvHomework, R.mipmap.tab_homework_select);
                mBinding.tvReport.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvReport, R.mipmap.tab_report_unselect);
                mBinding.tvMine.setTextColor(Color.parseColor("#555555"));
                setTextDrawableTop(mBinding.tvMine, R.mipmap.tab_mine_unselect);
                break;
        }
    }

    /**
     * 修改TextView的DrawableTop
     */
    private void setTextDrawableTop(TextView textView, @DrawableRes int resId) {
        // setCompoundDrawables draws a drawable only with explicit bounds, so the bounds are set
        // to the drawable's own minimum size first.
        Drawable drawable = getResources().getDrawable(resId);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());

        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        HomeworkFragment homeworkFragment = new HomeworkFragment();
        fragments.add(homeworkFragment);
        ReportFragment reportFragment = new ReportFragment();
        fragments.add(reportFragment);
        MineFragment mineFragment = new MineFragment();
        fragments.add(mineFragment);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit equal to the page count keeps all three fragments alive, so switching tabs does
        // not recreate them.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        mBinding.viewPager.setAdapter(myFragmentPagerAdapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                dealTabUI(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initStatusBar() {

    }

    /************************* 画笔 *************************/
    private void openConnectService() {
        Intent serverIntent = new Intent(this, BluetoothLEService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the result arrives
        // asynchronously in serviceConnection.
        bindService(serverIntent, serviceConnection, Context.BIND_AUTO_CREATE);//绑定service
    }


    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            isBound = true;
            LogUtils.d("blueDelegate ", " blueDelegate ");
            // The service's binder is expected to be a BiBiBinder; the cast gives direct access to
            // the service instance.
            BiBiBinder binder = (BiBiBinder) rawBinder;
            service = binder.getService();
            initPenCallback();
        }

        public void onServiceDisconnected(ComponentName classname) {
            isBound = false;
        }
    };


    private void initPenCallback() {
        // PenBlueDelegateManager becomes the single delegate of the service, and this activity's
        // callback is registered with it under its class name.
        service.setblueDelegate(PenBlueDelegateManager.getInstance());
        PenBlueDelegateManager.getInstance().registerCallback(this.getClass().getName(), new CustomBlueDelegate() {
            @Override
            public void didDiscoverWithPen(BluetoothDevice device, int rssi) {
                super.didDiscoverWithPen(device, rssi);
                // Only the first saved pen is connected automatically, matched by Bluetooth
                // address. Other discovered devices are ignored.
                if (penList.size() > 0 && StringUtils.equals(penList.get(0).getAddress(), device.getAddress())) {
                    BiBiCommand.connect(MainActivity.this, device.getAddress());
                }
            }

            /**
             * 实时点数据
             */
            @Override
            public void notifyRealTimePointData(List<PointData> pointsList) {
                super.notifyRealTimePointData(pointsList);
                //不在CheckHomeworkActivity或ChooseStudentActivity页面时，跳转到选择学生页面
                if (!(ActivityUtils.getTopActivity() instanceof CheckHomeworkActivity) && !(ActivityUtils.getTopActivity() instanceof ChooseStudentActivity)) {
                    if (pointsList.size() == 0) {
                        return;
                    }
                    if (pointsList.get(0).getX() == 0 || pointsList.get(0).getY() == 0) {
                        return;
                    }
                    Intent intent = new Intent(MainActivity.this, ChooseStudentActivity.class);
                    intent.putExtra("page_id", pointsList.get(0).page_no);
                    intent.putExtra("page_type", pointsList.get(0).paper_type);
                    // REORDER_TO_FRONT brings an existing ChooseStudentActivity forward instead of
                    // stacking a new one for each batch of points.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            }

            //连接上笔
            @Override
            public void didConnect(BluetoothDevice device, int status, int newState) {
                super.didConnect(device, status, newState);
                // The icon, the shared PenManager flag and the stored flag of the first saved pen
                // are updated together, so other pages can read the state from either place.
                mBinding.ivPen.setImageResource(R.mipmap.icon_pen_connected);
                PenManager.getInstance().isConnect = true;
                saveFirstPenConnect(true);
            }

            @Override
            public void didDisconnect(BluetoothDevice device, int status, int newState) {
                super.didDisconnect(device, status, newState);
                mBinding.ivPen.setImageResource(R.mipmap.icon_pen_disconnected);
                PenManager.getInstance().isConnect = false;
                saveFirstPenConnect(false);
            }
        });
        // 开启连接笔 (openBluetooth starts the scan when Bluetooth is on)
        if (penList.size() > 0) {
            openBluetooth();
        }
    }


    /**
     * 保存第一支已保存画笔的连接状态
     */
    private void saveFirstPenConnect(boolean connect) {
        // Reads the list from storage rather than the field, so only the stored copy gets the new
        // flag. An empty or "[]" list is left untouched.
        String penStr = UserInfoManager.getConnectedPen();
        if (!StringUtils.isEmpty(penStr) && !StringUtils.equals(penStr, "[]")) {
            List<PenBlueInfoBean> penList = JSON.parseArray(penStr, PenBlueInfoBean.class);
            penList.get(0).setConnect(connect);
            UserInfoManager.saveConnectedPen(JSON.toJSONString(penList));
        }
    }

    /**
     * 打开系统蓝牙
     */
    private boolean openBluetooth() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A false return from startScanWithQueue is treated as Bluetooth being off, and the user
        // is asked to turn it on. True means the scan has already started.
        if (!BiBiCommand.startScanWithQueue(this)) {
            DialogCommon.Builder builder = new DialogCommon.Builder(this);
            builder.setTitle("手机蓝牙未打开，是否打开蓝牙？");
            builder.setPositiveButton("是", (dialog, which) -> {
                // enable() returns before Bluetooth is on, so the scan waits for STATE_ON.
                if (bluetoothOnReceiver == null) {
                    bluetoothOnReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                                unregisterReceiver(this);
                                bluetoothOnReceiver = null;
                                BiBiCommand.startScanWithQueue(MainActivity.this);
                            }
                        }
                    };
                    registerReceiver(bluetoothOnReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
                }
                bluetoothAdapter.enable();
                dialog.dismiss();
            });
            // Declining leaves Bluetooth off and no scan running until the activity is created
            // again.
            builder.setNegativeButton("否", (dialog, which) -> dialog.dismiss());
            builder.create().show();
            return false;
        }
        return true;
    }


    private void stopScan() {
        // Stops scanning and drops any pen connection, so the pen is not left connected after this
        // activity is gone.
        BiBiCommand.stopscan(this);
        BiBiCommand.disconnect(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBound) {
            unbindService(serviceConnection);
        }
        // A receiver still waiting for Bluetooth to turn on is unregistered here, so it cannot
        // outlive the activity.
        if (bluetoothOnReceiver != null) {
            unregisterReceiver(bluetoothOnReceiver);
        }
        PenBlueDelegateManager.getInstance().onDestroy();
        stopScan();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never uses the default handling here; it goes through the double-press exit check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Example: a press at t shows the hint and stores t. A second press at t+1500 gives 1500,
        // not above 2000, so the app finishes and the process exits. A press at t+2500 shows the
        // hint again and stores the new time.
        if ((System.currentTimeMillis() - backTime) > 2000) {
            ToastUtils.showShort("再按一次退出应用!");
            backTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    /**
     * 查询最新版本
     */
    private void queryNewVersion() {
        // The current version code and token are sent with the request. A failed request is
        // ignored, so the app keeps running without an update prompt.
        CustomNetworkApi.getService(LoginApi.class).queryNewVersion(AppUtils.getAppVersionCode(), 1, 1, UserInfoManager.getToken()).enqueue(new BaseCallback<UpdateResponse>() {
            @Override
            public void onSuccess(UpdateResponse data) {
                // The server's version code arrives as a string and is compared as an integer; the
                // dialog appears only when the server's number is higher.
                if (Integer.parseInt(data.version_code) > AppUtils.getAppVersionCode()) {
                    showUpdateDialog(data);
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    /**
     * 显示更新的Dialog
     */
    private void showUpdateDialog(UpdateResponse data) {
        MyCustomDialog myCustomDialog = new MyCustomDialog(MainActivity.this, R.layout.dialog_update);
        myCustomDialog.show();
        TextView tvContent = myCustomDialog.findViewById(R.id.tv_content);
        TextView btnCancel = myCustomDialog.findViewById(R.id.btn_cancel);
        TextView btnUpdate = myCustomDialog.findViewById(R.id.btn_update);
        btnCancel.setOnClickListener(v -> myCustomDialog.dismiss());
        // The text may contain a literal backslash followed by n; these two characters are
        // replaced with a real line break. For example the text a\nb shows as two lines.
        tvContent.setText(data.text.replace("\\" + "n", "\n"));
        btnUpdate.setOnClickListener(v -> {
            downloadApk(data.file_url);
            myCustomDialog.dismiss();
        });
        // A level above 1 hides the cancel button, so the dialog offers only the update action.
        if (data.level > 1) {// 强制更新
            btnCancel.setVisibility(View.GONE);
        }
    }

    /**
     * 下载APP
     */
    private void downloadApk(String url) {
        // The APK is saved under the package name plus ".apk" and handed to the system installer
        // once the download completes.
        FileDownloadManager.getInstance().downLoadApp(this, url, AppUtils.getAppPackageName() + ".apk", new FileDownloadLargeFileListener() {
            @Override
            protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                // Called on every progress update, so the loading dialog is shown repeatedly until
                // completed or error dismisses it.
                showLoadingDialog("正在下载...");
            }

            @Override
            protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                dismissLoadingDialog();
                AppUtils.installApp(task.getTargetFilePath());
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showShort("下载失败，请稍后重试！");
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        });
    }
}
