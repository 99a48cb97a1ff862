/*
 * Opens LearningReportActivity for class 1701 through HomeworkStatisticsActivityTest.start and
 * checks what its score, topic and knowledge fragments show from BackendStub data. Helpers find a
 * tab's fragment view by type, read a ring's label, return the data behind a BaseQuickAdapter list
 * and fetch a laid-out row. The last test saves a new RuleBean and posts RuleChangeEvent. It then
 * checks that both analysis tabs regroup their questions and knowledge points by the new
 * thresholds.
 */
package com.gardelia.aiteacher.report;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.RuleSettingActivity;
import com.gardelia.aiteacher.activity.report.LearningReportActivity;
import com.gardelia.aiteacher.activity.report.LookHomeworkPictureActivity;
import com.gardelia.aiteacher.bean.ReportBean;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.event.RuleChangeEvent;
import com.gardelia.aiteacher.fragment.report.KnowledgeAnalysisFragment;
import com.gardelia.aiteacher.fragment.report.ScoreAnalysisFragment;
import com.gardelia.aiteacher.fragment.report.TopicAnalysisFragment;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.king.view.circleprogressview.CircleProgressView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 32–34: the learning report's score, topic and knowledge tabs. */
@RunWith(RobolectricTestRunner.class)
public class LearningReportActivityTest {

    @Before
    public void logIn() {
        AppHost.signIn(AppHost.backend(), "teacher01", 101);
        UserInfoManager.saveDbRuleBean(new RuleBean()); // as MainActivity's first run does
    }

    private static Activity open(String sectionId) {
        return HomeworkStatisticsActivityTest.start(context -> LearningReportActivity.start(context, 1701, sectionId, "课时"));
    }

    /**
     * Returns the view of the first fragment of the given type; get() fails the test if none is
     * attached.
     */
    private static View tab(Activity screen, Class<? extends Fragment> type) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    private static String ring(View root, int id) {
        return ((CircleProgressView) root.findViewById(id)).getLabelText();
    }

    /**
     * Returns the adapter's bound data, so tests compare the items, such as names or question
     * numbers, without waiting for rows to lay out.
     */
    private static List<?> items(View root, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter()).getData();
    }

    /**
     * Waits for the holder because rows exist only after the list's layout.
     */
    private static View row(RecyclerView list, int position) {
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void scoreAnalysisShowsRingsPieChipsAndRows() {
        Activity screen = open("S1001");
        View score = tab(screen, ScoreAnalysisFragment.class);
        RecyclerView rows = score.findViewById(R.id.rv_score);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 6);
        assertEquals(List.of("38.00%", "74.67%", "100.00%"),
                List.of(ring(score, R.id.cpv_lowest), ring(score, R.id.cpv_average), ring(score, R.id.cpv_highest)));
        PieDataSet pie = ((PieChart) score.findViewById(R.id.pc_score)).getData().getDataSet();
        assertEquals(3, pie.getEntryCount()); // 合格 has nobody, so no slice
        // The formatter labels a slice with its name and head count on two lines; entry 2 is the
        // 不合格 slice with 2 students.
        assertEquals("不合格\n2人", pie.getValueFormatter().getPieLabel(2f, pie.getEntryForIndex(2)));
        // Each list names five of the six students, so the two overlap in four, and the behind
        // list runs in the reverse order of the advance one.
        assertEquals(List.of("赵磊", "张小明", "刘洋", "李华", "王芳"), items(score, R.id.rv_advance_student));
        assertEquals(List.of("陈静", "王芳", "李华", "刘洋", "张小明"), items(score, R.id.rv_behindhand_student));
        // The row's rate shows as a whole percent.
        assertEquals("100%", text(row(rows, 0), R.id.tv_score_rate));
        row(rows, 0).findViewById(R.id.iv_look).performClick(); // 赵磊 marked his own homework: not marked by the teacher
        assertEquals("作业无法查看！", AppHost.toast());
        row(rows, 1).findViewById(R.id.iv_look).performClick();
        // The second row's look button opens the picture viewer for that student's homework.
        Activity pictures = AppHost.next(screen);
        assertEquals(LookHomeworkPictureActivity.class, pictures.getClass());
        assertTrue(AppHost.describe(pictures).contains("查看作业图片"));
        assertEquals("第1课时 有理数", text(pictures.getWindow().getDecorView(), R.id.tv_section_name));
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.vp_content)).getAdapter().getCount()); // a page per homework page
    }

    @Test
    public void ringLabelsKeepTwoDecimalsAndZeroAsZero() {
        // A hand-built bean: the lowest rate stays at its default 0, the average is 66.666 and the
        // highest 100.
        ReportBean bean = new ReportBean();
        bean.class_id = 1701;
        bean.section_id = "S1001";
        bean.score_range = new ReportBean.ScoreRangeBean();
        bean.score_rate = 66.666;
        bean.max_score_rate = 100;
        // This start overload takes the bean itself, so the rings show its values rather than
        // backend data.
        View score = tab(HomeworkStatisticsActivityTest.start(context -> LearningReportActivity.start(context, bean)), ScoreAnalysisFragment.class);
        // 66.666 is rounded to 66.67 and 100 is padded to 100.00. A zero is written as "0%" with
        // no decimals.
        assertEquals(List.of("0%", "66.67%", "100.00%"),
                List.of(ring(score, R.id.cpv_lowest), ring(score, R.id.cpv_average), ring(score, R.id.cpv_highest)));
    }

    @Test
    public void topicAnalysisListsWeakAndStrongQuestions() {
        Activity screen = open("S1003");
        View topic = tab(screen, TopicAnalysisFragment.class);
        AppHost.waitFor(() -> items(topic, R.id.rv_topic_score).size() == 4);
        // The per-question rate is cut to a whole percent, not rounded.
        assertEquals("70%", text(row(topic.findViewById(R.id.rv_topic_score), 0), R.id.tv_percent)); // 70.67
        assertEquals(List.of("4"), items(topic, R.id.rv_lower));
        // Under the default rule the weak list takes rates at or below 60% and the strong list
        // takes rates above 85%. No question passes 85% here, so the strong list is hidden and its
        // empty text shows.
        assertEquals("以下题目得分率≤60%，请重点关注！", text(topic, R.id.tv_question_low));
        assertEquals(View.GONE, topic.findViewById(R.id.rv_higher).getVisibility());
        assertEquals("很遗憾，没有题目得分率超过85%~", text(topic, R.id.tv_question_high_empty));
        // The low-threshold setting icon starts RuleSettingActivity; the shadow's next started
        // intent shows which screen was asked for.
        topic.findViewById(R.id.iv_low_setting).performClick();
        assertEquals(RuleSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knowledgeAnalysisListsWeakAndStrongPoints() {
        View knowledge = tab(open("S1003"), KnowledgeAnalysisFragment.class);
        AppHost.waitFor(() -> items(knowledge, R.id.rv_knowledge_score).size() == 4);
        assertEquals(List.of("有理数的减法"), items(knowledge, R.id.rv_worse));
        assertEquals("以下题目得分率≤60%，请重点关注！", text(knowledge, R.id.tv_point_code_low));
        assertEquals("很遗憾，没有题目得分率超过85%~", text(knowledge, R.id.tv_point_code_high_empty));
    }

    @Test
    public void listsRefilterInclusivelyOnRuleChange() {
        Activity screen = open("S1001"); // rates 83.33, 66.67, 80, 73.33, 72.5
        View topic = tab(screen, TopicAnalysisFragment.class);
        View knowledge = tab(screen, KnowledgeAnalysisFragment.class);
        AppHost.waitFor(() -> items(knowledge, R.id.rv_knowledge_score).size() == 5 && items(topic, R.id.rv_topic_score).size() == 5);
        assertEquals("太棒了！所有题目得分率都超过60%！", text(topic, R.id.tv_question_low_empty));
        RuleBean rule = new RuleBean(); // as RuleSettingActivity saves it
        // With both question thresholds at 80, the bounds are tested as inclusive: question 3, at
        // exactly 80, lands in both lists.
        rule.questionScoreLow = 80;
        rule.questionScoreHigh = 80;
        rule.pointScoreLow = 70;
        rule.pointScoreHigh = 75;
        UserInfoManager.saveDbRuleBean(rule);
        // The assertions follow the post with no wait, so the fragments must refilter, using the
        // rule just saved, before post returns.
        EventBus.getDefault().post(new RuleChangeEvent());
        // Rates at or below 80 are 66.67, 80, 73.33 and 72.5, which are questions 2 to 5.
        assertEquals(List.of("2", "3", "4", "5"), items(topic, R.id.rv_lower));
        // Rates at or above 80 are 83.33 and 80, which are questions 1 and 3.
        assertEquals(List.of("1", "3"), items(topic, R.id.rv_higher));
        assertEquals("以下题目得分率≥80%，学生掌握很好！", text(topic, R.id.tv_question_high));
        assertEquals(List.of("有理数的分类"), items(knowledge, R.id.rv_worse));
        assertEquals(List.of("有理数的概念", "相反数"), items(knowledge, R.id.rv_better));
    }
}
