/*
 * Drives the rule settings screen opened from the 我的 tab against a BackendStub. It checks what the
 * six rate fields and the weekday label show, and what a save sends to the backend, the locally
 * stored RuleBean and the event bus. Each test reaches the main screen through
 * MainActivityTest.mainScreen and opens the screen with rules(). It edits values through type()
 * and pickDay(), clicks save, waits for the toast, and then reads the backend's stored rule back
 * through kept().
 */
package com.gardelia.aiteacher.rules;

import static com.gardelia.aiteacher.AppHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gardelia.aiteacher.AppHost;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.event.RuleChangeEvent;
import com.gardelia.aiteacher.fragment.MineFragmentTest;
import com.gardelia.aiteacher.main.MainActivityTest;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.backend.BackendStub;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** Job 35: the rule settings screen, its fields' cap and empty-field defaults, reset and the weekday list. */
@RunWith(RobolectricTestRunner.class)
public class RuleSettingTest {
    /**
     * FIELDS and RATES are paired by index: each text field is saved under the rate key at the
     * same position, so fields() and kept() lists compare element by element; for example
     * et_point_code_good is index 4, knowledge_good_rate.
     */
    private static final Integer[] FIELDS = {R.id.et_class_code, R.id.et_question_code_low, R.id.et_question_code_high,
            R.id.et_point_code_bad, R.id.et_point_code_good, R.id.et_question_point_important};
    private static final String[] RATES = {"class_question_score_rate", "question_not_good_rate", "question_good_rate",
            "knowledge_not_good_rate", "knowledge_good_rate", "keynote_questions_rate"};
    /**
     * Counts RuleChangeEvents while this instance is registered; JUnit makes a new instance for
     * each test, so it starts at zero.
     */
    private int changes;

    @Subscribe
    public void onEvent(RuleChangeEvent event) {
        changes++;
    }

    /** The 我的 tab's 规则设置 screen, its rule loaded. */
    private static Activity rules(Activity main) {
        MineFragmentTest.mineTab(main).findViewById(R.id.fl_my_rule).performClick();
        Activity rules = AppHost.next(main);
        // The weekday label stays empty until the rule has loaded, so waiting for any text keeps
        // later reads from seeing unfilled fields.
        AppHost.waitFor(() -> text(rules, R.id.tv_week).length() > 0);
        return rules;
    }

    private static List<String> fields(Activity rules) {
        return Arrays.stream(FIELDS).map(id -> text(rules, id)).collect(Collectors.toList());
    }

    private static List<String> kept(BackendStub backend) {
        JSONObject rule = backend.rule("teacher01");
        return Arrays.stream(RATES).map(rule::getString).collect(Collectors.toList());
    }

    private static void type(Activity rules, int id, String text) {
        ((TextView) rules.findViewById(id)).setText(text);
    }

    private static void pickDay(Activity rules, int position) {
        rules.findViewById(R.id.btn_week).performClick();
        RecyclerView week = rules.findViewById(R.id.rcv_week);
        // The week list fills after the click; clicking before all seven rows exist could miss the
        // wanted day. Position 0 is 周一, so position 2 gives 周三.
        AppHost.waitFor(() -> week.getChildCount() == 7);
        week.getChildAt(position).findViewById(R.id.tv_week).performClick();
    }

    @Test
    public void loadsAndSavesRulesWithTheChosenDay() {
        BackendStub backend = AppHost.backend();
        Activity main = MainActivityTest.mainScreen(backend);
        Activity rules = rules(main);
        assertEquals("规则设置", text(rules, R.id.tv_title));
        assertEquals(List.of("60", "60", "85", "60", "85", "85"), fields(rules));
        assertEquals("周一", text(rules, R.id.tv_week));
        pickDay(rules, 2);
        assertEquals("周三", text(rules, R.id.tv_week));
        assertEquals(View.GONE, rules.findViewById(R.id.card_view).getVisibility());
        type(rules, R.id.et_class_code, "70");
        type(rules, R.id.et_question_point_important, "90");
        // Registered only around the save, so the count covers exactly the events that this one
        // save posts.
        EventBus.getDefault().register(this);
        rules.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> "设置成功！".equals(AppHost.toast()));
        EventBus.getDefault().unregister(this);
        assertEquals(1, changes);
        assertEquals(List.of("70", "60", "85", "60", "85", "90"), kept(backend));
        // The chosen day is stored one-based: position 2, 周三, becomes interval_value 3.
        assertEquals(3, backend.rule("teacher01").getIntValue("interval_value"));
        RuleBean saved = UserInfoManager.getDbRuleBean();
        assertEquals(List.of(70, 60, 85, 60, 85, 90, 3), List.of(saved.classScore, saved.questionScoreLow, saved.questionScoreHigh,
                saved.pointScoreLow, saved.pointScoreHigh, saved.importantScoreHigh, saved.interval_value));

        Activity again = rules(main); // the kept rule comes back, and a save without picking a day keeps its day
        assertEquals("周三", text(again, R.id.tv_week));
        assertEquals(List.of("70", "60", "85", "60", "85", "90"), fields(again));
        type(again, R.id.et_point_code_good, "95");
        again.findViewById(R.id.btn_save).performClick();
        // The earlier wait already saw the success toast text, so waiting on it again could pass
        // on the first save's message; polling the backend's knowledge_good_rate proves this
        // second save arrived.
        AppHost.waitFor(() -> "95".equals(kept(backend).get(4)));
        assertEquals(3, backend.rule("teacher01").getIntValue("interval_value"));
    }

    @Test
    public void fieldsCapAt100ResetAndSaveEmptyFieldsAsZero() {
        BackendStub backend = AppHost.backend();
        Activity rules = rules(MainActivityTest.mainScreen(backend));
        for (int id : FIELDS) {
            // 150 is above the cap; each field is expected to show 100 afterwards.
            type(rules, id, "150");
        }
        assertEquals(List.of("100", "100", "100", "100", "100", "100"), fields(rules));
        rules.findViewById(R.id.btn_reset).performClick();
        // Reset sets values that differ from the loaded defaults: the last field becomes 60 rather
        // than 85, and the day becomes 周五.
        assertEquals(List.of("60", "60", "85", "60", "85", "60"), fields(rules));
        assertEquals("周五", text(rules, R.id.tv_week));
        type(rules, R.id.et_class_code, "");
        type(rules, R.id.et_point_code_bad, "");
        rules.findViewById(R.id.btn_save).performClick();
        // Checked right after the click: emptied fields are already rewritten as 0 on screen,
        // before the save's toast appears.
        assertEquals(List.of("0", "60", "85", "0", "85", "60"), fields(rules));
        AppHost.waitFor(() -> "设置成功！".equals(AppHost.toast()));
        assertEquals(List.of("0", "60", "85", "0", "85", "60"), kept(backend));
        // 周五 is the fifth day, so interval_value is 5.
        assertEquals(5, backend.rule("teacher01").getIntValue("interval_value"));

        // With the server stopped, the same save cannot reach the backend, and the screen shows
        // the failure toast instead.
        backend.stop();
        rules.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> "设置失败，请重试！".equals(AppHost.toast()));
    }
}
