/*
 * Shows every class of the current user as a horizontal strip of names above a pager holding one
 * homework-list page per class, both built from UserInfoManager.getClassList(). Strip position i
 * and page i refer to the same class, so the two views stay in step. Tapping a name selects it and
 * moves the pager, and swiping the pager updates the strip's selection through the shared
 * mAdapter. initList runs before initViewPager so that mAdapter exists before any page-change
 * callback uses it.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.databinding.AcitivityAllHomeworkBinding;
import com.gardelia.aiteacher.fragment.HomeworkListFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class AllHomeworkActivity extends BaseActivity<AcitivityAllHomeworkBinding> {
    @Override
    protected void initView() {
        // The base setup runs first, before the title and list are configured.
        super.initView();
        initTitle();
        initList();
        initViewPager();
    }

    /**
     * Builds one HomeworkListFragment per class, in class-list order, each told its class through
     * the "class_id" and "class_name" arguments.
     */
    private void initViewPager() {
        List<ClassDataBean> classList = UserInfoManager.getClassList();
        // With a null or empty class list the pager gets no adapter and no listener, so it stays
        // empty.
        if (classList == null || classList.size() == 0) return;
        List<Fragment> list = new ArrayList<>();
        // Index i here equals the strip position, e.g. with three classes, pages 0, 1 and 2 match
        // names 0, 1 and 2.
        for (int i = 0; i < classList.size(); i++) {
            HomeworkListFragment fragment = new HomeworkListFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("class_id", classList.get(i).class_id);
            bundle.putString("class_name", classList.get(i).class_name);
            fragment.setArguments(bundle);
            list.add(fragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),list);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's highlight on the class whose page is now showing.
                mAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initList() {
        mAdapter = new ReportClassNameItemAdapter(UserInfoManager.getClassList());
        // The class names scroll horizontally in list order.
        mBinding.rcvClass.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rcvClass.setAdapter(mAdapter);
        // Only taps on the name view are reported; the rest of the item is not registered for
        // clicks.
        mAdapter.addChildClickViewIds(R.id.tv_name);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mAdapter.setSelectedPosition(position);
                // Setting the page also fires onPageSelected, which sets the same position again.
                mBinding.viewPager.setCurrentItem(position);
            }
        });
    }

    /**
     * Shared by the strip and the pager listener; assigned in initList.
     */
    private ReportClassNameItemAdapter mAdapter;

    private void initTitle() {
        TextView title = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView back = mBinding.layoutTitle.findViewById(R.id.iv_back);
        title.setText("全部作业");
        // The back icon closes this screen.
        back.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivity_all_homework;
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, AllHomeworkActivity.class);
        // The screen needs no extras, because it reads its classes from UserInfoManager.
        context.startActivity(starter);
    }
}
