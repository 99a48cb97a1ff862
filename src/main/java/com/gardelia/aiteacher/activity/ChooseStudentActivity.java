/*
 * Shows one student-choosing page per class of the signed-in teacher, in a tabbed ViewPager.
 * onCreate copies the launch extras into fields. initView then either builds the pager at once or,
 * when a page_id extra is present, first fetches that paper and takes its section, subject and
 * section name. Each ChooseStudentFragment gets its class id and name, plus the section data when
 * a section id is known. The tab matching the class_id extra is selected.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.PaperBean;
import com.gardelia.aiteacher.databinding.ActivityChooseStudentBinding;
import com.gardelia.aiteacher.fragment.ChooseStudentFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseStudentActivity extends BaseActivity<ActivityChooseStudentBinding> {

    private String sectionId;
    private int subjectId;
    /**
     * When false, backing out of this screen also finishes CheckHomeworkActivity. It is passed on
     * to fragments together with the section values.
     */
    private boolean isChange;
    private String sectionName;
    private int classId;
    private int paperType;
    /**
     * -1 means no paper; start() never sets page_id, so launches through it build the pager
     * straight from the intent values.
     */
    private long pageId;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sectionId = getIntent().getStringExtra("section_id");
        this.subjectId = getIntent().getIntExtra("subject_id", 0);
        this.isChange = getIntent().getBooleanExtra("is_change", false);
        this.sectionName = getIntent().getStringExtra("section_name");
        this.classId = getIntent().getIntExtra("class_id", 0);
        this.pageId = getIntent().getLongExtra("page_id", -1L);
        // Read from the "page_type" key and sent as the paper type of the lookup request.
        this.paperType = getIntent().getIntExtra("page_type", 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Only the system back goes through here; the title's back arrow calls finish() directly
        // and leaves CheckHomeworkActivity open.
        if(!isChange){
            ActivityUtils.finishActivity(CheckHomeworkActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_student;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        // With no paper id the pager is built now; otherwise building waits for the paper lookup
        // and never happens if that lookup fails.
        if (pageId == -1L) {
            initViewPager();
        } else {
            //查询作业信息
            queryPageInfoById(paperType);
        }
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("切换学生");
        ivBack.setOnClickListener(v -> finish());
    }

    private void initViewPager() {
        // Tab titles and fragments are both indexed by position in this list, so tab i always
        // shows class i.
        List<ClassDataBean> classList = UserInfoManager.getClassList();
        String[] names = new String[classList.size()];
        for (int i = 0; i < classList.size(); i++) {
            names[i] = classList.get(i).class_name;
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < classList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("class_id", classList.get(i).class_id);
            bundle.putString("class_name", classList.get(i).class_name);
            // A null or empty sectionId leaves these keys out, so the fragment receives only the
            // class id and name.
            if (!StringUtils.isEmpty(sectionId)) {
                bundle.putString("section_id", sectionId);
                bundle.putInt("subject_id", subjectId);
                bundle.putBoolean("is_change", isChange);
                bundle.putString("section_name", sectionName);
            }
            ChooseStudentFragment fragment = new ChooseStudentFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        adapter.setTitles(names);
        // Keeping as many off-screen pages as there are classes keeps every class fragment alive
        // while paging.
        mBinding.viewPager.setOffscreenPageLimit(names.length);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.llTab.setupWithViewPager(mBinding.viewPager);
        // Selects the tab whose class_id matches: ids [3, 7, 9] with classId 7 select item 1. With
        // no match, such as the default 0, the first tab stays selected; with duplicate ids the
        // last match wins.
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).class_id == classId) {
                mBinding.viewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * The argument is sent as the request's paper type; on success the paper's section
     * replaces any intent values before the pager is built.
     */
    private void queryPageInfoById(int paperType) {
        showLoadingDialog("正在加载数据...");
        CustomNetworkApi.getService(HomeworkApi.class).queryPageInfoById(UserInfoManager.getToken(), String.valueOf(pageId), paperType)
                .enqueue(new BaseCallback<PaperBean>() {
                    @Override
                    public void onSuccess(PaperBean data) {
                        dismissLoadingDialog();
                        sectionId = data.section_id;
                        subjectId = data.subject_id;
                        sectionName = data.section_name;
                        // The pager is built only after the three fields are replaced, so the
                        // fragments receive the paper's section rather than the launch extras.
                        initViewPager();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        dismissLoadingDialog();
                        // On failure only the error text is shown and the pager stays empty.
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }

    /**
     * page_id and page_type are not put here, so pageId reads as -1 and paperType as 0.
     */
    public static void start(Context context, String sectionId, int subjectId, String sectionName, boolean isChange, int classId) {
        Intent intent = new Intent(context, ChooseStudentActivity.class);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("section_name", sectionName);
        intent.putExtra("is_change", isChange);
        intent.putExtra("class_id", classId);
        context.startActivity(intent);
    }

}
