/*
 * Shows the pens stored in UserInfoManager as a JSON array and lets the user connect, disconnect,
 * rename or delete each one. penList is the one in-memory copy, shared by the adapter, the dialogs
 * and the Bluetooth callback. initView must build the adapter before initPenInfo fills the list,
 * because initPenInfo notifies mAdapter. A delegate registered with PenBlueDelegateManager under
 * this class's name updates the connection flags and device details as callbacks arrive, and
 * onDestroy removes it under the same key. A ConnectPenEvent reloads the list from storage.
 */
package com.gardelia.aiteacher.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dalrilor.bpen.command.BiBiCommand;
import com.blankj.utilcode.util.StringUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.ConnectPenAdapter;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;
import com.gardelia.aiteacher.databinding.ActivityMyPenBinding;
import com.gardelia.aiteacher.event.ConnectPenEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.pen.CustomBlueDelegate;
import com.gardelia.aiteacher.pen.PenBlueDelegateManager;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.MyCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPenActivity extends BaseActivity<ActivityMyPenBinding> {
    /**
     * The adapter gets this list by reference, so it is cleared and refilled in place and never
     * replaced. A new list object would leave the adapter still showing the old one.
     */
    private List<PenBlueInfoBean> penList = new ArrayList<>();
    private ConnectPenAdapter mAdapter;

    /**
     * Runs on the main thread because it touches views and the adapter. Events arrive only after
     * enableEventBus in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectPenEvent event) {
        // Reloads from storage rather than taking data from the event, so whatever was last saved
        // becomes the list.
        initPenInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pen;
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        enableEventBus();
    }

    @Override
    protected void initView() {
        super.initView();
        initPenList();
        initPenInfo();
        initTitle();
        initListener();
        initCallBack();
    }

    /**
     * Stored text that is empty or exactly "[]" only shows the empty-state image and returns
     * early, without clearing penList, so rows already shown stay. Otherwise the list is replaced:
     * for example, a stored array of two pens gives two rows and hides the image.
     */
    private void initPenInfo() {

        String pen_info = UserInfoManager.getConnectedPen();

        if (StringUtils.isEmpty(pen_info) || StringUtils.equals(pen_info, "[]")) {
            mBinding.ivNoPen.setVisibility(View.VISIBLE);
            return;
        }
        List<PenBlueInfoBean> list = JSON.parseArray(pen_info, PenBlueInfoBean.class);
        if (penList.size() > 0) {
            penList.clear();
        }
        penList.addAll(list);
        mAdapter.notifyDataSetChanged();

        mBinding.ivNoPen.setVisibility(View.GONE);

    }

    private void initListener() {
        mBinding.btnAddPen.setOnClickListener(v -> ScanPenActivity.start(this));
    }

    private void initTitle() {
        TextView title = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView iv_back = mBinding.layoutTitle.findViewById(R.id.iv_back);
        title.setText("我的智能笔");
        iv_back.setOnClickListener(v -> finish());
    }

    private void initPenList() {
        mAdapter = new ConnectPenAdapter(R.layout.adapter_my_pen, penList);
        mBinding.rcvPen.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.rcvPen.setAdapter(mAdapter);
        // Taps on the connect button and the edit icon go to the click listener below. A long
        // press on the card opens the delete dialog.
        mAdapter.addChildClickViewIds(R.id.btn_connect, R.id.iv_edit_name);
        mAdapter.addChildLongClickViewIds(R.id.cv_pen);
        mAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            showDeleteDialog(position);
            // Returning false reports the long press as not consumed.
            return false;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_connect:
                    PenBlueInfoBean bean = penList.get(position);
                    // The button toggles. A pen flagged as connected is disconnected; otherwise a
                    // connection to its stored address is requested. The isConnect flag itself
                    // changes only when didConnect or didDisconnect fires.
                    if (bean.isConnect()) {
                        BiBiCommand.disconnect(MyPenActivity.this);
                    } else {
                        BiBiCommand.connect(MyPenActivity.this, bean.getAddress());
                    }
                    break;
                case R.id.iv_edit_name:
                    showEditNameDialog(position);
                    break;
            }
        });
    }

    private void initCallBack() {
        // The class name is the registration key, and onDestroy unregisters with the same key.
        PenBlueDelegateManager.getInstance().registerCallback(getClass().getName(), new CustomBlueDelegate() {
            @SuppressLint("MissingPermission")
            @Override
            public void didConnect(BluetoothDevice device, int status, int newState) {
                super.didConnect(device, status, newState);


                // Matches by Bluetooth address and marks every entry with that address. The whole
                // list is then saved, so the flag survives a reload.
                for (int i = 0; i < penList.size(); i++) {
                    if (StringUtils.equals(device.getAddress(), penList.get(i).getAddress())) {
                        penList.get(i).setConnect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                savePenInfo();
            }

            @Override
            public void didDisconnect(BluetoothDevice device, int status, int newState) {
                super.didDisconnect(device, status, newState);

                for (int i = 0; i < penList.size(); i++) {
                    if (StringUtils.equals(device.getAddress(), penList.get(i).getAddress())) {
                        penList.get(i).setConnect(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                savePenInfo();
            }

            @Override
            public void notifyBattery(int battery) {
                super.notifyBattery(battery);

                // The callback carries no device, so the value goes to every pen flagged as
                // connected. Total space and model below work the same way. None of these three
                // save, so their values reach storage only when a later connect, disconnect,
                // rename or delete writes the whole list.
                for (int i = 0; i < penList.size(); i++) {
                    if (penList.get(i).isConnect()) {
                        penList.get(i).setBattery(battery);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyTotalSpace(long totalSpace) {
                super.notifyTotalSpace(totalSpace);
                for (int i = 0; i < penList.size(); i++) {
                    if (penList.get(i).isConnect()) {
                        penList.get(i).setSpace(totalSpace);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notifyModel(String modelName) {
                super.notifyModel(modelName);
                for (int i = 0; i < penList.size(); i++) {
                    if (penList.get(i).isConnect()) {
                        penList.get(i).setType(modelName);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    private void savePenInfo() {
        UserInfoManager.saveConnectedPen(JSON.toJSONString(penList));
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPenActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters under the same class-name key used in initCallBack, so callbacks stop
        // updating this list once the screen is gone.
        PenBlueDelegateManager.getInstance().unRegisterCallback(getClass().getName());
    }

    private void showDeleteDialog(int position) {
        MyCustomDialog dialog = new MyCustomDialog(this, R.layout.dialog_delete_pen);
        dialog.show();
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_confirm = dialog.findViewById(R.id.btn_confirm);
        btn_cancel.setOnClickListener(v -> dialog.dismiss());

        btn_confirm.setOnClickListener(v -> {
            //先判断是否在连接，如果连接则自动断开
            if (penList.get(position).isConnect()) {
                BiBiCommand.disconnect(MyPenActivity.this);
            }
            // Removing by position shifts later rows up, so the adapter is refreshed in full. The
            // empty-state image returns when the last pen is removed.
            penList.remove(position);
            mAdapter.notifyDataSetChanged();
            if (penList.size() == 0) {
                mBinding.ivNoPen.setVisibility(View.VISIBLE);
            }
            //删除完成以后 保存connected pen
            UserInfoManager.saveConnectedPen(JSON.toJSONString(penList));
            dialog.dismiss();
        });

    }

    private void showEditNameDialog(int position) {
        MyCustomDialog dialog = new MyCustomDialog(this, R.layout.dialog_change_name);
        dialog.show();
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_confirm = dialog.findViewById(R.id.btn_confirm);
        EditText et_name = dialog.findViewById(R.id.et_name);
        btn_cancel.setOnClickListener(v -> dialog.dismiss());

        btn_confirm.setOnClickListener(v -> {
            // The typed text is stored as entered, including an empty string, and the whole list
            // is saved again.
            penList.get(position).setName(et_name.getText().toString());
            mAdapter.notifyDataSetChanged();
            //改名以后 保存connected pen
            UserInfoManager.saveConnectedPen(JSON.toJSONString(penList));
            dialog.dismiss();
        });

    }
}
