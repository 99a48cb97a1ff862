/*
 * Fetches the question analysis for a class section and shows one TopicSolutionFragment page per
 * question in a ViewPager, with tabs titled by question number. A null or empty result shows the
 * empty view and hides the tab area instead. Each successful response replaces questionList and
 * rebuilds every page from it.
 */
package com.gardelia.aiteacher.fragment.report;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.ReportApi;
import com.gardelia.aiteacher.databinding.FragmentSolutionBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.QuestionAnalysisResponse;
import com.gardelia.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告分析：分析与解题思路
 */
public class SolutionFragment extends BaseFragment<FragmentSolutionBinding> {

    private String sectionId;
    private int classId;
    /**
     * Filled from each analysis response; it is the source for both the page fragments and the
     * tab titles.
     */
    private List<QuestionAnalysisResponse.QuestionScoreListBean> questionList = new ArrayList<>();

    /**
     * class_id and section_id are passed on to each page, together with that page's question id.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        classId = bundle.getInt("class_id");
        sectionId = bundle.getString("section_id");
    }

    @Override
    public void initView() {
        super.initView();
        // Every view build sends a fresh request, and the pager is built only when that request
        // succeeds.
        querySolution();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_solution;
    }

    /**
     * Titles and pages are made in the same loop, so titleList[i] always labels page i. With three
     * questions, for example, the pager gets three pages and a three-element title array. The
     * child fragment manager is used because the pages live inside this fragment.
     */
    private void initViewPager() {
        List<Fragment> topicSolutionFragments = new ArrayList<>();
        String[] titleList = new String[questionList.size()];
        for (int i = 0; i < questionList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("class_id", classId);
            bundle.putString("section_id", sectionId);
            bundle.putString("question_id", questionList.get(i).question_id);
            TopicSolutionFragment fragment = new TopicSolutionFragment();
            fragment.setArguments(bundle);

            titleList[i] = questionList.get(i).question_num;
            topicSolutionFragments.add(fragment);
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), topicSolutionFragments);
        adapter.setTitles(titleList);
        mBinding.viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the titles set on the adapter.
        mBinding.tlTitle.setupWithViewPager(mBinding.viewPager);

    }

    private void querySolution() {
        CustomNetworkApi.getService(ReportApi.class)
                .getQuestionAnalysis(sectionId, classId, UserInfoManager.getToken())
                .enqueue(new BaseCallback<QuestionAnalysisResponse>() {
                    @Override
                    public void onSuccess(QuestionAnalysisResponse response) {
                        // The null response, a null list and an empty list all lead to the same
                        // empty state.
                        if (response == null || response.question_score_list == null || response.question_score_list.size() == 0) {
                            mBinding.emptyView.setVisibility(View.VISIBLE);
                            mBinding.flTab.setVisibility(View.GONE);
                            return;
                        }
                        mBinding.emptyView.setVisibility(View.GONE);
                        mBinding.flTab.setVisibility(View.VISIBLE);
                        // The list is refilled, not appended to, because it outlives a rebuilt
                        // view; initViewPager builds pages from the whole list.
                        questionList.clear();
                        questionList.addAll(response.question_score_list);
                        initViewPager();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // On failure the throwable's message is shown as a toast, and the views
                        // stay as they were.
                        ToastUtils.showShort(t.getMessage());
                    }
                });
    }


}
