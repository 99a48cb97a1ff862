/*
 * Pairs a horizontal row of class names with a ViewPager holding one StudentListFragment per
 * class, both built from UserInfoManager.getClassList(). Because the row and the pages come from
 * that list in the same order, index i in one is the same class in the other. Tapping a name
 * selects it and turns the pager; swiping the pager updates the selected name, so the two stay in
 * step.
 */
package com.gardelia.aiteacher.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.adapter.report.ReportClassNameItemAdapter;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.databinding.FragmentClassAdminBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassAdminFragment extends BaseFragment<FragmentClassAdminBinding> {

    private ReportClassNameItemAdapter mAdapter;

    @Override
    public void initView() {
        super.initView();

        initClassList();
        initViewPager();

    }

    private void initClassList() {
        mAdapter = new ReportClassNameItemAdapter(UserInfoManager.getClassList());
        mBinding.rcvClass.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mBinding.rcvClass.setAdapter(mAdapter);
        // Only the tv_name view of each row responds to taps.
        mAdapter.addChildClickViewIds(R.id.tv_name);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                mAdapter.setSelectedPosition(position);
                // When the page actually changes, onPageSelected then sets the same selection
                // again.
                mBinding.viewPager.setCurrentItem(position);
            }
        });
    }

    private void initViewPager() {
        List<ClassDataBean> beanList = UserInfoManager.getClassList();
        // With a null or empty class list, no pages and no pager adapter are created.
        if (beanList == null || beanList.size() == 0) {
            return;
        }
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            StudentListFragment fragment = new StudentListFragment();
            Bundle bundle = new Bundle();
            // Each page receives only its class_id through its arguments.
            bundle.putInt("class_id", beanList.get(i).class_id);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        }

        MyFragmentPagerAdapter adapter =
                new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes move the highlight, so the name row follows the visible page.
                mAdapter.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_admin;
    }
}
