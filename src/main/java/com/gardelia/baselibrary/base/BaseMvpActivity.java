/*
 * Base activity for the presenter pattern. Once the parent has set the binding in
 * onCreate(Intent), this class builds the presenter through initPresenter, adds it as a lifecycle
 * observer and calls initData, all before BaseActivity.onCreate runs initView. It maps IBaseView's
 * loading and toast calls to the parent's dialog and to ToastUtils. It also adds initLoadMore,
 * which decides when paging ends from a total item count.
 */
package com.gardelia.baselibrary.base;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 基MVPActivity
 */
public abstract class BaseMvpActivity<V extends ViewDataBinding, P extends IBasePresenter> extends BaseActivity<V> implements IBaseView, View.OnClickListener {

    protected P mPresenter;

    @Override
    public void onCreate(Intent data) {
        super.onCreate(data);
        // initPresenter may return null, in which case nothing is added as a lifecycle observer.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        // Runs after the presenter exists and before initView, so data requests can start here.
        initData();
    }

    protected void initData() {

    }


    /**
     * 获取请求 presenter
     */
    public abstract P initPresenter();


    @Override
    public void showLoading(String content) {
        showLoadingDialog(content);
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }


    @Override
    public <T> void initLoadMoreList(List<T> list, BaseQuickAdapter<T, BaseViewHolder> adapter, int page) {
        // Same rule as the parent: a page shorter than PAGE_SIZE ends load-more.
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
            if (page == 1) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Unlike initLoadMoreList, this has no null or empty check, so list must be non-null; paging
     * ends once page reaches the total page count.
     */
    public <T> void initLoadMore(List<T> list, BaseQuickAdapter<T, BaseViewHolder> adapter, int page, int total) {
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

        // 总页数向上取整
        if (page < (int) Math.ceil(total / (double) PAGE_SIZE)) {
            adapter.getLoadMoreModule().loadMoreComplete();
        } else {
            adapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
