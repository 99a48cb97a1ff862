/*
 * Shows the score rate of each knowledge point for one class and section, and splits the points
 * into a low list and a high list by thresholds from the saved rule settings. onCreate reads the
 * ids from the arguments. initView builds three adapters, each over its own list field, wires the
 * two settings icons, and requests the data only while no rows are held. The reply fills
 * knowledgeScoreDataList, and dealLowerList and dealHigherList rebuild the two knowledge-name
 * lists from it. A RuleChangeEvent runs only those two methods again, so new thresholds re-split
 * the rows already held without another request.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.RuleSettingActivity;
import com.gardelia.aiteacher.adapter.report.KnowledgeAnalysisKnowledgeItemAdapter;
import com.gardelia.aiteacher.adapter.report.KnowledgeAnalysisScoreItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.databinding.FragmentKnowledgeAnalysisBinding;
import com.gardelia.aiteacher.event.RuleChangeEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 题目分析
 */
public class KnowledgeAnalysisFragment extends BaseFragment<FragmentKnowledgeAnalysisBinding> {
    private int classId;
    private String sectionId;
    private KnowledgeAnalysisKnowledgeItemAdapter worseKnowledgeAnalysisKnowledgeItemAdapter;
    private List<String> worseKnowledgeDataList = new ArrayList<>();
    private KnowledgeAnalysisKnowledgeItemAdapter betterKnowledgeAnalysisKnowledgeItemAdapter;
    private List<String> betterKnowledgeDataList = new ArrayList<>();
    private KnowledgeAnalysisScoreItemAdapter knowledgeAnalysisScoreItemAdapter;
    private List<QuestionAnalysisResponse.QuestionScoreListBean> knowledgeScoreDataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_knowledge_analysis;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classId = getArguments().getInt("class_id");
        sectionId = getArguments().getString("section_id");
        // EventBus delivers RuleChangeEvent to the @Subscribe method onEvent only while this
        // fragment is registered.
        enableEventBus();
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        super.initView();

        initWorseKnowledgeView();
        initBetterKnowledgeView();
        initKnowledgeScoreView();
        initListener();
        // When rows are already held, the new adapters are built over the same filled lists, so no
        // second request is sent and the rows are not added twice. A reply with no rows leaves the
        // list empty, so the next initView asks again.
        if (knowledgeScoreDataList.size() == 0) {
            queryAnalysis();
        }
    }

    private void initListener() {
        // Both icons open the same settings screen. The low and high thresholds are read from the
        // saved rules each time the lists are rebuilt.
        mBinding.ivLowSetting.setOnClickListener(view -> RuleSettingActivity.start(mContext));

        mBinding.ivHighSetting.setOnClickListener(view -> RuleSettingActivity.start(mContext));
    }

    /**
     * 初始化要巩固知识点
     */
    private void initWorseKnowledgeView() {
        // Tags are laid out in a row from left to right and wrap onto a new line when the row is
        // full; STRETCH gives the items in a line the same height.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        mBinding.rvWorse.setLayoutManager(flexboxLayoutManager);
        // The adapter keeps this list, which dealLowerList clears and refills in place.
        worseKnowledgeAnalysisKnowledgeItemAdapter = new KnowledgeAnalysisKnowledgeItemAdapter(worseKnowledgeDataList);
        mBinding.rvWorse.setAdapter(worseKnowledgeAnalysisKnowledgeItemAdapter);
    }

    /**
     * 初始化高分知识点
     */
    private void initBetterKnowledgeView() {
        // A separate manager is created because one LayoutManager can be attached to only one
        // RecyclerView.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        mBinding.rvBetter.setLayoutManager(flexboxLayoutManager);
        betterKnowledgeAnalysisKnowledgeItemAdapter = new KnowledgeAnalysisKnowledgeItemAdapter(betterKnowledgeDataList);
        mBinding.rvBetter.setAdapter(betterKnowledgeAnalysisKnowledgeItemAdapter);
    }

    /**
     * 初始化知识点得分率
     */
    private void initKnowledgeScoreView() {
        knowledgeAnalysisScoreItemAdapter = new KnowledgeAnalysisScoreItemAdapter(knowledgeScoreDataList);
        mBinding.rvKnowledgeScore.setAdapter(knowledgeAnalysisScoreItemAdapter);
    }

    private void queryAnalysis() {
        CustomNetworkApi.getService(ReportApi.class).getQuestionAnalysis(sectionId, classId, UserInfoManager.getToken()).enqueue(new BaseCallback<QuestionAnalysisResponse>() {
            @Override
            public void onSuccess(QuestionAnalysisResponse response) {
                // Rows are appended without clearing first, so this method relies on the guard in
                // initView to run only once. A failure is told in a toast and not retried.
                knowledgeScoreDataList.addAll(response.question_score_list);
                // dealLowerList and dealHigherList each read the whole score list on their own, so
                // their order does not matter.
                knowledgeAnalysisScoreItemAdapter.notifyDataSetChanged();

                //较低分数处理
                dealLowerList();
                //较高分数处理
                dealHigherList();
            }

            @Override
            public void onFailed(Throwable e) {
                // On failure the score list stays empty, and the low and high headers are left as
                // the layout sets them.
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * MAIN delivery is needed because the handler changes views. If the event comes before the
     * data, both lists come out empty and the two empty messages are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RuleChangeEvent event) {
        dealLowerList();
        dealHigherList();
    }

    /**
     * 较低分数处理
     */
    private void dealLowerList() {
        // The threshold is read fresh on each call, which is what lets a rule change take effect.
        // The bound is inclusive: with pointScoreLow 60, a rate of 60 is listed and 61 is not.
        int pointScoreLow = UserInfoManager.getDbRuleBean().pointScoreLow;
        if (worseKnowledgeDataList.size() > 0) {
            worseKnowledgeDataList.clear();
        }
        for (int i = 0; i < knowledgeScoreDataList.size(); i++) {
            if (knowledgeScoreDataList.get(i).score_rate <= pointScoreLow) {
                worseKnowledgeDataList.add(knowledgeScoreDataList.get(i).knowledge);
                worseKnowledgeAnalysisKnowledgeItemAdapter.notifyDataSetChanged();
            }
        }

        // Either the header and tag list are shown, or only the empty message, never both.
        if (worseKnowledgeDataList.size() > 0) {
            mBinding.tvPointCodeLow.setVisibility(View.VISIBLE);
            mBinding.tvPointCodeLow.setText("以下题目得分率≤" + pointScoreLow + "%，请重点关注！");
            mBinding.tvPointCodeLowEmpty.setVisibility(View.GONE);
            mBinding.rvWorse.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPointCodeLow.setVisibility(View.GONE);
            mBinding.tvPointCodeLowEmpty.setVisibility(View.VISIBLE);
            mBinding.tvPointCodeLowEmpty.setText("太棒了！所有题目得分率都超过" + pointScoreLow + "%！");
            mBinding.rvWorse.setVisibility(View.GONE);
        }
    }

    /**
     * 较高分数处理
     */
    private void dealHigherList() {
        // Also inclusive: with pointScoreHigh 90, a rate of 90 is listed. The two lists are filled
        // independently, so when the low threshold is at or above the high one a point can appear
        // in both, for example a rate of 70 with low 80 and high 60.
        int pointScoreHigh = UserInfoManager.getDbRuleBean().pointScoreHigh;

        if (betterKnowledgeDataList.size() > 0) {
            betterKnowledgeDataList.clear();
        }

        for (int i = 0; i < knowledgeScoreDataList.size(); i++) {
            if (knowledgeScoreDataList.get(i).score_rate >= pointScoreHigh) {
                betterKnowledgeDataList.add(knowledgeScoreDataList.get(i).knowledge);
                betterKnowledgeAnalysisKnowledgeItemAdapter.notifyDataSetChanged();
            }
        }

        if (betterKnowledgeDataList.size() > 0) {
            mBinding.tvPointCodeHigh.setVisibility(View.VISIBLE);
            mBinding.tvPointCodeHigh.setText("以下题目得分率≥" + pointScoreHigh + "%，学生掌握很好！");
            mBinding.tvPointCodeHighEmpty.setVisibility(View.GONE);
            mBinding.rvBetter.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvPointCodeHigh.setVisibility(View.GONE);
            mBinding.tvPointCodeHighEmpty.setVisibility(View.VISIBLE);
            mBinding.tvPointCodeHighEmpty.setText("很遗憾，没有题目得分率超过" + pointScoreHigh + "%~");
            mBinding.rvBetter.setVisibility(View.GONE);
        }
    }

}
