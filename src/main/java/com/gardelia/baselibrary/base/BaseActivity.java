/*
 * Base activity for data-binding screens. onCreate applies the status bar style before
 * super.onCreate, inflates getLayoutId into mBinding through the overridable onCreate(Intent),
 * then calls initView. Clicks go through a 500 ms debounce before they reach onViewClick. The
 * class also holds a lazily created loading dialog, an opt-in EventBus registration that onDestroy
 * undoes, and a helper that merges a fetched page into a BaseQuickAdapter.
 */
package com.gardelia.baselibrary.base;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gardelia.baselibrary.R;
import com.gardelia.baselibrary.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 基 Activity
 */
public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity implements View.OnClickListener {
    /**
     * Key under which the system's saved Bundle is wrapped into an Intent, so onCreate(Intent)
     * overrides can read it.
     */
    private static final String KEY_SAVED_INSTANCE_STATE = "saved_instance_state";
    protected V mBinding;
    private long lastClick = 0;
    private boolean eventBusEnable = false;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initStatusBar();
        super.onCreate(savedInstanceState);
        // Overrides of onCreate(Intent) must call super first, because mBinding is set there and
        // initView runs right after.
        Intent data = new Intent();
        data.putExtra(KEY_SAVED_INSTANCE_STATE, savedInstanceState);
        onCreate(data);
        initView();
    }

    public void onCreate(Intent data) {
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    /**
     * get layout id
     *
     * @return id
     */
    public abstract int getLayoutId();

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            onViewClick(v);
        }
    }

    protected void onViewClick(View v) {

    }

    /**
     * 重写这个方法，则可以防止按钮快速点击
     *
     * @return boolean
     */
    public boolean fastClick() {
        long time = System.currentTimeMillis();
        // A click within 500 ms of the last accepted one is dropped: after 1000, a click at 1300
        // is ignored, while one at 1501 is accepted and becomes the new reference time.
        if (time - lastClick <= 500) {
            return false;
        }
        lastClick = time;
        return true;
    }


    public void initStatusBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 加载loading M
     */
    public void showLoadingDialog(String content) {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        // The text is set only when the dialog is newly shown; a call while it is already showing
        // keeps the old text.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContent(content);
        }
    }

    /**
     * 取消 loading M
     */
    public void dismissLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void initView() {

    }

    // -- EventBus相关 -- //

    /**
     * 发送事件
     *
     * @param event 事件对象
     */
    public void sendEvent(Object event) {
        // Posting is refused with IllegalStateException until enableEventBus has run.
        if (!eventBusEnable) {
            throw new IllegalStateException("请先调用enableEventBus()启用EventBus");
        }
        EventBus.getDefault().post(event);
    }

    /**
     * 启用EventBus功能
     */
    public void enableEventBus() {
        eventBusEnable = true;
        if (eventBusEnable) {
            // Registers this activity with the default EventBus, which requires at least one
            // @Subscribe method; onDestroy unregisters it.
            EventBus.getDefault().register(this);
        }
    }

    public <T> void initLoadMoreList(List<T> list, BaseQuickAdapter<T, BaseViewHolder> adapter, int page) {
        // Page 1 replaces the list and later pages append; for example, with 4 items already shown
        // and 3 arriving on page 2, this notifies an insert at 4 plus the header count for 3
        // items, and since 3 is below PAGE_SIZE (10), load-more ends.
        if (list != null && list.size() > 0) {
            if (page == 1) {
                adapter.getData().clear();
            }
            int s = adapter.getData().size();
            adapter.getData().addAll(list);
            if (s == 0) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(s + adapter.getHeaderLayoutCount(), list.size());
            }
            if (list.size() < PAGE_SIZE) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // A null or empty result on page 1 empties the list; on later pages it only marks the
            // end of loading.
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
        if (eventBusEnable) {
            EventBus.getDefault().unregister(this);
        }
        // mBinding is assigned in onCreate(Intent), and unbind releases the binding's hold on the
        // views.
        mBinding.unbind();
    }
}
