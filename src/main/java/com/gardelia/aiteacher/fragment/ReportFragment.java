/*
 * Builds the report tab: a title bar padded below the status bar over a tab layout and ViewPager.
 * The pager holds three child fragments in a fixed order, and the titles array labels their tabs.
 */
package com.gardelia.aiteacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.databinding.FragmentReportBinding;
import com.gardelia.aiteacher.fragment.report.ReportClassFragment;
import com.gardelia.aiteacher.fragment.report.ReportLearningFragment;
import com.gardelia.aiteacher.fragment.report.ReportStudentFragment;
import com.gardelia.baselibrary.base.BaseFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ReportFragment extends BaseFragment<FragmentReportBinding> {
    /**
     * Order must match the fragments added in initViewPager; its length also sets the pager's
     * offscreen limit.
     */
    private String[] titles = {"学情", "学生", "班级"};

    @Override
    public void initView() {
        super.initView();
        // Pushes the title below the status bar, since the immersive bar draws over content; the
        // bar grows by the padding and keeps its content height.
        mBinding.layoutTitle.getLayoutParams().height += ImmersionBar.getStatusBarHeight(this);
        mBinding.layoutTitle.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        initTitle();
        initViewPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar font is applied every time the tab is shown, overriding the light font
        // MineFragment sets.
        ImmersionBar.with(this).reset().statusBarDarkFont(true).init();
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("报告");
        // Hides the back arrow of the shared title layout.
        ivBack.setVisibility(View.GONE);
    }

    private void initViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new ReportLearningFragment());
        fragmentList.add(new ReportStudentFragment());
        fragmentList.add(new ReportClassFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        adapter.setTitles(titles);
        // With a limit of 3 and only three pages, every page stays alive while swiping, so none is
        // rebuilt.
        mBinding.vpContent.setOffscreenPageLimit(titles.length);
        mBinding.vpContent.setAdapter(adapter);
        mBinding.tlTitle.setupWithViewPager(mBinding.vpContent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }
}
