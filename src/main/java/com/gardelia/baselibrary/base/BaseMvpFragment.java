/*
 * Fragment base that ties a presenter to the fragment's lifecycle and routes the view contract to
 * the loading dialog and toasts. onCreate builds the presenter and registers it as a lifecycle
 * observer, so its annotated callbacks follow the fragment. Only after that does it call
 * initParameter. Two paging helpers feed a page of results into a BaseQuickAdapter: page 1
 * replaces the rows and later pages are appended, and then the load-more module is told whether
 * more pages remain.
 */
package com.gardelia.baselibrary.base;

import static com.gardelia.baselibrary.BaseConstants.PAGE_SIZE;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMvpFragment<V extends ViewDataBinding, P extends IBasePresenter> extends BaseFragment<V> implements IBaseView {
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter may return null, in which case mPresenter stays null and no observer is
        // registered.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        //必须在调用presenter之后
        initParameter();
    }

    /**
     * Hook for subclasses, called once from onCreate after mPresenter has been assigned, so
     * overrides can use the presenter.
     */
    public void initParameter() {
    }

    /**
     * 创建presenter
     *
     * @return
     */
    public abstract P initPresenter();

    @Override
    public void showLoading(String message) {
        showDialog(message);
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 加载分页数据
     * @param list
     * @param mAdapter
     * @param pageNum
     * @param <T>
     */
    public <T> void initLoadMoreList(List<T> list, BaseQuickAdapter<T, BaseViewHolder> mAdapter, int pageNum) {
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                mAdapter.getData().clear();
            }
            // The size is read after any page-1 clear, so page 1 always takes the full-refresh
            // branch, as does a later page that arrives while the adapter is empty.
            int size = mAdapter.getData().size();
            mAdapter.getData().addAll(list);
            if (size == 0) {
                mAdapter.notifyDataSetChanged();
            } else {
                // The appended rows are inserted after the old ones and any header. For example,
                // with 20 old items and 10 new ones the range starts at 20 with a count of 10.
                mAdapter.notifyItemRangeInserted(size + mAdapter.getHeaderLayoutCount(), list.size());
            }
            // A page shorter than PAGE_SIZE is taken as the last one; with a page size of 20, for
            // instance, 20 items leave loading enabled and 12 items end it.
            if (list.size() < PAGE_SIZE) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        } else {
            // An empty or null result on page 1 means there is nothing to show, so old rows are
            // cleared; on later pages it only marks the end of paging.
            if (pageNum == 1) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }


    /**
     * Same append logic as initLoadMoreList, but the end of paging comes from the total count
     * rather than the page length, and list is added without a null or empty check.
     */
    public <T> void initLoadMore(List<T> list, BaseQuickAdapter<T, BaseViewHolder> mAdapter, int pageNum, int total) {
        if (pageNum == 1) {
            mAdapter.getData().clear();
        }
        int size = mAdapter.getData().size();
        mAdapter.getData().addAll(list);
        if (size == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRangeInserted(size + mAdapter.getHeaderLayoutCount(), list.size());
        }
        // Dividing by 1.0 forces floating-point division so ceil rounds up: total 45 with a page
        // size of 20 gives 2.25, so 3 pages, and page 3 ends loading; total 0 gives 0 pages, so
        // page 1 ends it.
        int totalPage = (int) Math.ceil(total / 1.0 / PAGE_SIZE);

        if (pageNum < totalPage) {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        } else {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }
    }
}
