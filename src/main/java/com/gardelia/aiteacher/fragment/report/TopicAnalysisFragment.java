/*
 * Loads per-question score rates for a class section and shows them in a full score list. It also
 * splits question numbers into two lists: rates at or below the teacher's low threshold, and rates
 * at or above the high threshold. The thresholds are read from a locally stored RuleBean each time
 * a split runs. onCreate refreshes that rule from the server through updateRule and saveDb, and a
 * RuleChangeEvent re-splits the already loaded scores. topicScoreDataList is the single source,
 * and the two derived lists are rebuilt from it each time.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.RuleSettingActivity;
import com.gardelia.aiteacher.adapter.report.TopicAnalysisScoreItemAdapter;
import com.gardelia.aiteacher.adapter.report.TopicAnalysisTopicItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.bean.TeacherRuleBean;
import com.gardelia.aiteacher.databinding.FragmentTopicAnalysisBinding;
import com.gardelia.aiteacher.event.RuleChangeEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.gardelia.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 报告分析：题目分析
 */
public class TopicAnalysisFragment extends BaseFragment<FragmentTopicAnalysisBinding> {

    private String sectionId;
    private int classId;

    /**
     * Holds question_num strings, not score beans; the same is true of the high list below.
     */
    private TopicAnalysisTopicItemAdapter lowerTopicAnalysisTopicItemAdapter;
    private List<String> lowerTopicDataList = new ArrayList<>();
    private TopicAnalysisTopicItemAdapter higherTopicAnalysisTopicItemAdapter;
    private List<String> higherTopicDataList = new ArrayList<>();
    private TopicAnalysisScoreItemAdapter topicAnalysisScoreItemAdapter;
    /**
     * Filled once by queryAnalysis. It backs the full score list and both splits.
     */
    private List<QuestionAnalysisResponse.QuestionScoreListBean> topicScoreDataList = new ArrayList<>();

    /**
     * Runs on the main thread because the splits change views. It reuses the loaded scores without
     * a new request, so a changed threshold shows at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RuleChangeEvent ruleChangeEvent) {
        dealLowerList();
        dealHigherList();
    }

    /**
     * EventBus is enabled here, before any rule event can arrive. updateRule is asynchronous, so a
     * split that runs before it returns reads whatever rule is already stored.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        classId = bundle.getInt("class_id");
        sectionId = bundle.getString("section_id");
        enableEventBus();
        updateRule();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_analysis;
    }

    /**
     * All three adapters are created before queryAnalysis, because its callback notifies them. The
     * empty-list guard keeps a rebuilt view from appending the same scores again.
     */
    @Override
    public void initView() {
        super.initView();


        initLowerTopicView();

        initHigherTopicView();

        initTopicScoreView();

        initListener();

        if (topicScoreDataList.size() == 0) {
            queryAnalysis();
        }

    }

    private void initListener() {
        mBinding.ivLowSetting.setOnClickListener(v -> {
            RuleSettingActivity.start(mContext);

        });
        mBinding.ivHighSetting.setOnClickListener(v -> {
            RuleSettingActivity.start(mContext);
        });
    }

    private void initLowerTopicView() {
        lowerTopicAnalysisTopicItemAdapter = new TopicAnalysisTopicItemAdapter(lowerTopicDataList);
        mBinding.rvLower.setAdapter(lowerTopicAnalysisTopicItemAdapter);
    }

    /**
     * The low threshold is read at every call, so an updated rule applies on the next split.
     * Clearing first lets repeated calls rebuild the list rather than grow it. The comparison is
     * inclusive: with a threshold of 60 and rates 45, 60 and 80, questions one and two are listed.
     */
    private void dealLowerList() {
        int scoreLow = UserInfoManager.getDbRuleBean().questionScoreLow;
        if (lowerTopicDataList.size() > 0) {
            lowerTopicDataList.clear();
        }
        for (int i = 0; i < topicScoreDataList.size(); i++) {
            if (topicScoreDataList.get(i).score_rate <= scoreLow) {
                lowerTopicDataList.add(topicScoreDataList.get(i).question_num);
                lowerTopicAnalysisTopicItemAdapter.notifyDataSetChanged();
            }
        }
        // With no low-rate question, the heading and list are hidden and the empty message states
        // the threshold instead.
        if (lowerTopicDataList.size() > 0) {//有不及格题目
            mBinding.tvQuestionLow.setVisibility(View.VISIBLE);
            mBinding.tvQuestionLow.setText("以下题目得分率≤" + scoreLow + "%，请重点关注！");
            mBinding.tvQuestionLowEmpty.setVisibility(View.GONE);
            mBinding.rvLower.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvQuestionLow.setVisibility(View.GONE);
            mBinding.tvQuestionLowEmpty.setVisibility(View.VISIBLE);
            mBinding.tvQuestionLowEmpty.setText("太棒了！所有题目得分率都超过" + scoreLow + "%！");
            mBinding.rvLower.setVisibility(View.GONE);
        }
    }

    private void initHigherTopicView() {
        higherTopicAnalysisTopicItemAdapter = new TopicAnalysisTopicItemAdapter(higherTopicDataList);
        mBinding.rvHigher.setAdapter(higherTopicAnalysisTopicItemAdapter);
    }

    /**
     * Mirrors dealLowerList with an inclusive ≥ test. With a threshold of 90 and rates 90, 95 and
     * 80, the first two are listed. If the high threshold is at or below the low one, a question
     * can appear in both lists.
     */
    private void dealHigherList() {
        int scoreHigh = UserInfoManager.getDbRuleBean().questionScoreHigh;
        if (higherTopicDataList.size() > 0) {
            higherTopicDataList.clear();
        }
        for (int i = 0; i < topicScoreDataList.size(); i++) {
            if (topicScoreDataList.get(i).score_rate >= scoreHigh) {
                higherTopicDataList.add(topicScoreDataList.get(i).question_num);
                higherTopicAnalysisTopicItemAdapter.notifyDataSetChanged();
            }
        }
        if (higherTopicDataList.size() > 0) {//有高得分率题目
            mBinding.tvQuestionHigh.setVisibility(View.VISIBLE);
            mBinding.tvQuestionHigh.setText("以下题目得分率≥" + scoreHigh + "%，学生掌握很好！");
            mBinding.tvQuestionHighEmpty.setVisibility(View.GONE);
            mBinding.rvHigher.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvQuestionHigh.setVisibility(View.GONE);
            mBinding.tvQuestionHighEmpty.setVisibility(View.VISIBLE);
            mBinding.tvQuestionHighEmpty.setText("很遗憾，没有题目得分率超过" + scoreHigh + "%~");
            mBinding.rvHigher.setVisibility(View.GONE);
        }
    }


    private void initTopicScoreView() {
        topicAnalysisScoreItemAdapter = new TopicAnalysisScoreItemAdapter(topicScoreDataList);
        mBinding.rvTopicScore.setAdapter(topicAnalysisScoreItemAdapter);
    }

    /**
     * A null or empty question list returns before any list or view is changed.
     */
    private void queryAnalysis() {
        CustomNetworkApi.getService(ReportApi.class)
                .getQuestionAnalysis(sectionId, classId, UserInfoManager.getToken())
                .enqueue(new BaseCallback<QuestionAnalysisResponse>() {
                    @Override
                    public void onSuccess(QuestionAnalysisResponse response) {
                        if (response.question_score_list == null || response.question_score_list.size() == 0) {
                            return;
                        }
                        // The full list is updated and shown first, then both splits are derived
                        // from it.
                        topicScoreDataList.addAll(response.question_score_list);
                        topicAnalysisScoreItemAdapter.notifyDataSetChanged();

                        dealLowerList();

                        dealHigherList();

                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }


    /**
     * The fetched rule is only stored; the lists are not redrawn here. A failed request keeps the
     * previously stored rule.
     */
    private void updateRule() {
        CustomNetworkApi.getService(HomeworkApi.class)
                .getTeacherRule(
                        UserInfoManager.getToken())
                .enqueue(new BaseCallback<TeacherRuleBean>() {
                    @Override
                    public void onSuccess(TeacherRuleBean response) {
                        saveDb(response);
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }

    /**
     * Maps server fields onto RuleBean. question_not_good_rate becomes questionScoreLow and
     * question_good_rate becomes questionScoreHigh, the two values the splits read.
     */
    private void saveDb(TeacherRuleBean response) {
        RuleBean ruleBean = new RuleBean();
        ruleBean.interval_value = response.interval_value;
        ruleBean.classScore = response.class_question_score_rate;
        ruleBean.questionScoreLow = response.question_not_good_rate;
        ruleBean.questionScoreHigh = response.question_good_rate;
        ruleBean.pointScoreLow = response.knowledge_not_good_rate;
        ruleBean.pointScoreHigh = response.knowledge_good_rate;
        ruleBean.importantScoreHigh = response.keynote_questions_rate;
        UserInfoManager.saveDbRuleBean(ruleBean);
    }

}
