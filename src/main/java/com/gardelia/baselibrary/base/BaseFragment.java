/*
 * Base fragment for data-binding screens that keeps its root view in layoutView. onCreateView
 * returns the cached view when there is one, detaching it from its old parent; otherwise it
 * inflates getLayoutId and binds it. onViewCreated makes the fragment the binding's lifecycle
 * owner, and onActivityCreated calls initView. Clicks are debounced by 500 ms before onViewClick,
 * and the loading dialog is created lazily on mContext. onDestroyView unbinds, clears layoutView
 * and, when enabled, unregisters from EventBus.
 */
package com.gardelia.baselibrary.base;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.LogUtils;
import com.gardelia.baselibrary.dialog.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 基 Fragment
 */

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment implements View.OnClickListener {
    private long lastClick = 0;
    /**
     * Set in onAttach; the loading dialog is built on it, so showDialog only works after attach.
     */
    protected Context mContext;
    protected V mBinding;
    /**
     * Root view kept between onCreateView calls and cleared in onDestroyView; mBinding is bound to
     * it.
     */
    private View layoutView;
    private LoadingDialog dialog;
    private boolean eventBusEnable = false;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            if (layoutView != null) {
                // A view can have only one parent, so the cached view is removed from its old
                // container before it is returned again.
                if (layoutView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) layoutView.getParent()).removeView(layoutView);
                }
                return layoutView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        layoutView = inflater.inflate(getLayoutId(), container, false);
        mBinding = DataBindingUtil.bind(layoutView);
        return layoutView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mBinding != null) {
            // Lets LiveData bound in the layout follow this fragment's lifecycle.
            mBinding.setLifecycleOwner(this);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (fastClick()) {
            onViewClick(v);
        }
    }

    //重写Fragment 的OnClick方法
    public void onViewClick(View v) {
    }

    /**
     * 重写这个方法，则可以防止按钮快速点击
     *
     * @return boolean
     */
    public boolean fastClick() {
        long time = System.currentTimeMillis();
        // Same 500 ms rule as the activity: of clicks at 1000 and 1400 ms, only the first reaches
        // onViewClick.
        if (time - lastClick <= 500) {
            return false;
        }
        lastClick = time;
        return true;
    }


    /**
     * 发送事件
     *
     * @param event 事件对象
     */
    public void sendEvent(Object event) {
        if (!eventBusEnable) {
            // Throws IllegalStateException until enableEventBus has been called.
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
            // Registered here and unregistered in onDestroyView, so the registration ends with the
            // view, not with the fragment.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * inti view here
     */
    public void initView() {

    }

    /**
     * show Loading M
     *
     * @param mess 提示内容
     */
    protected void showDialog(String mess) {
        if (dialog == null) {
            dialog = new LoadingDialog(mContext);
        }
        // The text is updated only when the dialog is shown afresh.
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContent(mess);
        }
    }

    /**
     * dismiss Loading M
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public <T> void initLoadMoreList(List<T> list, BaseQuickAdapter<T, BaseViewHolder> adapter, int page) {
        // Merges one page: page 1 clears the data and then fills it, and later pages append and
        // notify only the new range, shifted by the header count. A page shorter than PAGE_SIZE
        // (10), for example 7 items, ends load-more, while exactly 10 items keeps it open.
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
            // For a null or empty result, page 1 shows an empty list and later pages only stop
            // loading more.
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtils.d("onDestroyView");
        dismissDialog();
        // Unbinding here and clearing layoutView below mean the next onCreateView inflates a fresh
        // view.
        mBinding.unbind();
        layoutView = null;
        if (eventBusEnable) {
            EventBus.getDefault().unregister(this);
        }
    }
}
