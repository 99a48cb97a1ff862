/*
 * Shows each pen with its address, name, type and connection state, and switches the action button
 * between a connect style and a red disconnect style. Battery and storage panels appear only for a
 * connected pen. The battery level comes from the item, but storage is read from the PenManager
 * singleton, so every connected row shows that one shared value.
 */
package com.gardelia.aiteacher.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;
import com.gardelia.aiteacher.manager.PenManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class ConnectPenAdapter extends BaseQuickAdapter<PenBlueInfoBean, BaseViewHolder> {

    public ConnectPenAdapter(int layoutResId, @Nullable List<PenBlueInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PenBlueInfoBean item) {
        FrameLayout flBattery = helper.findView(R.id.fl_battery);
        FrameLayout flStorage = helper.findView(R.id.fl_storage);
        TextView btnConnect = helper.findView(R.id.btn_connect);
        // Both branches set visibility, text and colours, so a recycled row never keeps the other
        // state's look.
        if (item.isConnect()) {
            flBattery.setVisibility(View.VISIBLE);
            flStorage.setVisibility(View.VISIBLE);
            // Divided as a double, so 3,500,000 bytes gives 3.34M.
            double storage = PenManager.getInstance().storage / 1024.0 / 1024;

            // "#.00" always prints two decimals but drops a leading zero, so 0.5 MB shows as
            // ".50M".
            helper.setText(R.id.tv_storage, new DecimalFormat("#.00").format(storage) + "M");
            helper.setText(R.id.tv_battery, item.getBattery() + "%");
            btnConnect.setText("断开连接");
            btnConnect.setBackgroundResource(R.drawable.shape_ffffff_stroke_3f3f3f_round_corner_17);
            btnConnect.setTextColor(Color.parseColor("#FE3F3F"));
        } else {
            flBattery.setVisibility(View.GONE);
            flStorage.setVisibility(View.GONE);
            btnConnect.setText("连接智能笔");
            btnConnect.setBackgroundResource(R.drawable.shape_ffffff_stroke_36cfc9_round_corner_17);
            btnConnect.setTextColor(Color.parseColor("#36CFC9"));
        }
        helper.setText(R.id.tv_mac, item.getAddress());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_mode_name, item.getType());
        helper.setText(R.id.tv_status, item.isConnect() ? "已连接" : "未连接");
    }
}
