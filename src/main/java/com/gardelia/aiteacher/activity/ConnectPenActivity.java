/*
 * Shows the pen-connection layout and adds no behaviour of its own; start() is the launch point
 * and passes no extras.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.databinding.ActivityConnectPenBinding;
import com.gardelia.baselibrary.base.BaseActivity;

public class ConnectPenActivity extends BaseActivity<ActivityConnectPenBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_pen;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ConnectPenActivity.class);
        context.startActivity(intent);
    }
}
