/*
 * Shows a learning report for one class and section as three tabbed pages: score, topic and
 * knowledge-point analysis. It can be started with a serialized ReportBean or with separate class
 * id, section id and section name extras. onCreate takes the three values from the bean when there
 * is one, and from the extras otherwise. initView sets the title, builds the pager with one shared
 * argument Bundle, hooks up the class selector and shows the section name.
 */
package com.gardelia.aiteacher.activity.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ColorUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.databinding.ActivityLearningReportBinding;
import com.gardelia.aiteacher.fragment.report.KnowledgeAnalysisFragment;
import com.gardelia.aiteacher.fragment.report.ScoreAnalysisFragment;
import com.gardelia.aiteacher.fragment.report.TopicAnalysisFragment;
import com.gardelia.baselibrary.base.BaseActivity;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class LearningReportActivity extends BaseActivity<ActivityLearningReportBinding> {

    /**
     * Null when started through the id-based start(), and it still goes into the fragments'
     * bundle, so in that case they receive null under "report_bean".
     */
    private ReportBean reportBean;
    private String[] titles = {"成绩分析", "题目分析", "知识点分析"};

    private String sectionId;
    private int classId;
    private String sectionName;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        reportBean = (ReportBean) getIntent().getSerializableExtra("report_bean");
        // The bean takes priority; each start() overload writes only one of the two sets of
        // extras.
        if (reportBean != null) {
            sectionId = reportBean.section_id;
            classId = reportBean.class_id;
            sectionName = reportBean.section_name;
        } else {
            sectionId = getIntent().getStringExtra("section_id");
            // Defaults to 0 when the extra is absent.
            classId = getIntent().getIntExtra("class_id", 0);
            sectionName = getIntent().getStringExtra("section_name");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initViewPager();
        initListener();
        mBinding.tvSubjectName.setText(sectionName);
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("学情报告");
        ivBack.setOnClickListener(v -> finish());
    }

    private void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();

        // All three fragments share this Bundle. Besides the bean, it carries the resolved
        // class_id and section_id, so each fragment has the ids even when there is no bean.
        Bundle bundle = new Bundle();
        bundle.putSerializable("report_bean", reportBean);
        bundle.putInt("class_id", classId);
        bundle.putString("section_id", sectionId);

        ScoreAnalysisFragment scoreAnalysisFragment = new ScoreAnalysisFragment();
        scoreAnalysisFragment.setArguments(bundle);
        fragments.add(scoreAnalysisFragment);

        TopicAnalysisFragment topicAnalysisFragment = new TopicAnalysisFragment();
        topicAnalysisFragment.setArguments(bundle);
        fragments.add(topicAnalysisFragment);

        KnowledgeAnalysisFragment knowledgeAnalysisFragment = new KnowledgeAnalysisFragment();
        knowledgeAnalysisFragment.setArguments(bundle);
        fragments.add(knowledgeAnalysisFragment);

        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        fragmentPagerAdapter.setTitles(titles);
        // A limit of 3 with three pages keeps every page attached while switching tabs.
        mBinding.vpContent.setOffscreenPageLimit(titles.length);
        mBinding.vpContent.setAdapter(fragmentPagerAdapter);
        // The tabs take their labels from the titles set on the adapter above.
        mBinding.tlTitle.setupWithViewPager(mBinding.vpContent);
    }

    private void initListener() {
        mBinding.tvSelectClass.setOnClickListener(onClickSelectClassListener);
    }


    /**
     * The same fixed class list as the statistics screen; a pick only restyles tvSelectClass and
     * leaves classId and the pages unchanged.
     */
    private View.OnClickListener onClickSelectClassListener = view -> {
        new XPopup.Builder(this)
                .hasShadowBg(false)
                .offsetY(10)
                .atView(mBinding.tvSelectClass)
                .asAttachList(new String[]{"智能笔1班", "智能笔2班", "智能笔3班", "智能笔4班"}, null,
                        (position, text) -> {
                            mBinding.tvSelectClass.setText(text);
                            mBinding.tvSelectClass.setTextColor(ColorUtils.getColor(R.color.color_333333));
                            mBinding.tvSelectClass.setBackgroundResource(R.drawable.shape_ffffff_stroke_36cfc9_round_corner_17);
                            mBinding.tvSelectClass.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_learning_report_arrow_down_black, 0);
                        }, R.layout.pop_select_class, R.layout.adapter_select_class)
                .show();
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_report;
    }

    /**
     * Bean-based launch: onCreate takes the ids and the section name from the bean.
     */
    public static void start(Context context, ReportBean reportBean) {
        Intent intent = new Intent(context, LearningReportActivity.class);
        intent.putExtra("report_bean", reportBean);
        context.startActivity(intent);
    }

    /**
     * Id-based launch, used by HomeworkStatisticsActivity's look button; reportBean stays null.
     */
    public static void start(Context context, int classId, String sectionId, String sectionName) {
        Intent intent = new Intent(context, LearningReportActivity.class);
        intent.putExtra("class_id", classId);
        intent.putExtra("section_id", sectionId);
        intent.putExtra("section_name", sectionName);
        context.startActivity(intent);
    }
}
