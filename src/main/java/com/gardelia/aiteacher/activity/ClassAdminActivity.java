/*
 * Hosts the class-management screen: a titled page whose ViewPager holds a single
 * ClassAdminFragment. The pager is built only when the stored grade list has entries.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.bean.GradeListBean;
import com.gardelia.aiteacher.databinding.ActivityClassAdminBinding;
import com.gardelia.aiteacher.fragment.ClassAdminFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ClassAdminActivity extends BaseActivity<ActivityClassAdminBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_admin;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initViewPager();
    }


    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("班级管理");
        ivBack.setOnClickListener(v -> finish());
    }

    private void initViewPager() {
        List<GradeListBean> gradeList = UserInfoManager.getGradeList();
        //年级空的情况
        if (gradeList == null || gradeList.size() == 0) {
            ToastUtils.showShort("暂无数据，请稍后重试！");
            return;
        }

        List<Fragment> fragments = new ArrayList<>();
        // Exactly one fragment is added whatever the number of grades, and no tab titles are set.
        fragments.add(new ClassAdminFragment());
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(adapter);
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, ClassAdminActivity.class);
        context.startActivity(intent);
    }
}
