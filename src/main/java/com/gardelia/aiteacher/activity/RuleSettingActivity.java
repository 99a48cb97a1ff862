/*
 * Loads the teacher's grading thresholds and weekly day from HomeworkApi, shows them in six
 * numeric fields and a day picker, and sends them back on save. When the server accepts a save,
 * the same values are stored locally through UserInfoManager and a RuleChangeEvent is posted on
 * the default EventBus. interval_value is the state shared by the picker, reset, the loaded rule
 * and both save paths, and it holds a 1-based day number. initWeekData must run before
 * initWeekList and before any server reply arrives, since both read weekList by index.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.WeekItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.bean.RuleBean;
import com.gardelia.aiteacher.bean.TeacherRuleBean;
import com.gardelia.aiteacher.databinding.ActivityRuleSettingBinding;
import com.gardelia.aiteacher.event.RuleChangeEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RuleSettingActivity extends BaseActivity<ActivityRuleSettingBinding> {

    /**
     * Seven day labels, Monday first; the label at index i stands for day number i + 1.
     */
    private List<String> weekList = new ArrayList<>();

    private WeekItemAdapter mAdapter;

    /**
     * 1-based day number. It stays 1 until the server reply, the picker or reset changes it.
     */
    private int interval_value = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initWeekData();
        initWeekList();
        initListener();
        getSetting();
    }

    private void initWeekData() {
        weekList.add("周一");
        weekList.add("周二");
        weekList.add("周三");
        weekList.add("周四");
        weekList.add("周五");
        weekList.add("周六");
        weekList.add("周日");
    }

    private void initListener() {
        mBinding.btnCancel.setOnClickListener(v -> finish());
        mBinding.btnSave.setOnClickListener(v -> saveSetting());
        mBinding.btnWeek.setOnClickListener(v -> {
            // The Week button only toggles the card holding the day list; picking a day hides it
            // again.
            if (mBinding.cardView.getVisibility() == View.VISIBLE) {
                mBinding.cardView.setVisibility(View.GONE);
            } else {
                mBinding.cardView.setVisibility(View.VISIBLE);
            }
        });
        mBinding.btnReset.setOnClickListener(v -> reset());

        // Caps the field at 100: a value above it is replaced with "100", which fires this watcher
        // again, and the second pass changes nothing. Empty text is skipped so the field can be
        // cleared while typing. The next five watchers apply the same rule to the other five
        // fields.
        mBinding.etClassCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                // For example, typing 150 parses to 150, which is over the cap, so the text
                // becomes "100"; typing 85 is left as is.
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etClassCode.setText("100");
                }
            }
        });
        mBinding.etQuestionCodeLow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etQuestionCodeLow.setText("100");
                }
            }
        });
        mBinding.etQuestionCodeHigh.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etQuestionCodeHigh.setText("100");
                }
            }
        });
        mBinding.etPointCodeGood.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etPointCodeGood.setText("100");
                }
            }
        });
        mBinding.etPointCodeBad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etPointCodeBad.setText("100");
                }
            }
        });
        mBinding.etQuestionPointImportant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Integer.parseInt(s.toString()) > 100) {
                    mBinding.etQuestionPointImportant.setText("100");
                }
            }
        });

    }

    private void initTitle() {
        TextView title = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView iv_back = mBinding.layoutTitle.findViewById(R.id.iv_back);
        title.setText("规则设置");
        iv_back.setOnClickListener(v -> finish());
    }

    /**
     * Requests the saved rule with the user's token. On failure nothing changes, so the fields
     * keep their layout text and interval_value stays 1.
     */
    private void getSetting() {
        CustomNetworkApi.getService(HomeworkApi.class)
                .getTeacherRule(UserInfoManager.getToken())
                .enqueue(new BaseCallback<TeacherRuleBean>() {
                    @Override
                    public void onSuccess(TeacherRuleBean data) {
                        initCodeNumUI(data);
                    }

                    @Override
                    public void onFailed(Throwable t) {

                    }
                });
    }

    private void saveSetting() {

        // Blank fields are filled with "0" first, so each parseInt below gets a number; for
        // example, an empty high question field is sent as 0. This also leaves the fields
        // non-blank for saveDb.
        if (StringUtils.isEmpty(mBinding.etClassCode.getText().toString())) {
            mBinding.etClassCode.setText("0");
        }
        if (StringUtils.isEmpty(mBinding.etQuestionCodeLow.getText().toString())) {
            mBinding.etQuestionCodeLow.setText("0");
        }
        if (StringUtils.isEmpty(mBinding.etQuestionCodeHigh.getText().toString())) {
            mBinding.etQuestionCodeHigh.setText("0");
        }
        if (StringUtils.isEmpty(mBinding.etPointCodeBad.getText().toString())) {
            mBinding.etPointCodeBad.setText("0");
        }
        if (StringUtils.isEmpty(mBinding.etPointCodeGood.getText().toString())) {
            mBinding.etPointCodeGood.setText("0");
        }
        if (StringUtils.isEmpty(mBinding.etQuestionPointImportant.getText().toString())) {
            mBinding.etQuestionPointImportant.setText("0");
        }

        // Arguments go in this order: token, six thresholds, a fixed 1, then the day number. The
        // order must match setTeacherRule's parameters.
        CustomNetworkApi.getService(HomeworkApi.class)
                .setTeacherRule(UserInfoManager.getToken(),
                        Integer.parseInt(mBinding.etClassCode.getText().toString()),
                        Integer.parseInt(mBinding.etQuestionCodeLow.getText().toString()),
                        Integer.parseInt(mBinding.etQuestionCodeHigh.getText().toString()),
                        Integer.parseInt(mBinding.etPointCodeBad.getText().toString()),
                        Integer.parseInt(mBinding.etPointCodeGood.getText().toString()),
                        Integer.parseInt(mBinding.etQuestionPointImportant.getText().toString()),
                        1, interval_value)
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("设置成功！");
                        // The local copy is written only after the server accepts the save, so it
                        // matches a rule the server holds.
                        saveDb();
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        // On failure nothing is stored locally and no event is posted; the fields
                        // keep what the user entered.
                        ToastUtils.showShort("设置失败，请重试！");
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RuleSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * The server's interval_value is used to index the week names, so it has to be 1 to 7; a 0
     * there would ask for index -1. It is kept as this screen's interval_value, so saving without
     * picking a day sends the day shown.
     */
    private void initCodeNumUI(TeacherRuleBean teacherRuleBean) {
        mBinding.etClassCode.setText(String.valueOf(teacherRuleBean.class_question_score_rate));
        mBinding.etQuestionCodeLow.setText(String.valueOf(teacherRuleBean.question_not_good_rate));
        mBinding.etQuestionCodeHigh.setText(String.valueOf(teacherRuleBean.question_good_rate));
        mBinding.etPointCodeBad.setText(String.valueOf(teacherRuleBean.knowledge_not_good_rate));
        mBinding.etPointCodeGood.setText(String.valueOf(teacherRuleBean.knowledge_good_rate));
        mBinding.etQuestionPointImportant.setText(String.valueOf(teacherRuleBean.keynote_questions_rate));
        mBinding.tvWeek.setText(weekList.get(teacherRuleBean.interval_value - 1));
        interval_value = teacherRuleBean.interval_value;
    }

    private void initWeekList() {
        mAdapter = new WeekItemAdapter(R.layout.adapter_week_item, weekList);
        mBinding.rcvWeek.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mBinding.rcvWeek.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.tv_week);
        // The clicked row's position becomes the day number, so position 0 gives interval_value 1
        // and position 6 gives 7. The label is shown and the card is hidden.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mBinding.tvWeek.setText(weekList.get(position));
            mBinding.cardView.setVisibility(View.GONE);
            interval_value = position + 1;
        });
    }

    /**
     * Restores the defaults: 60 for the class, low question, low point and important fields, and
     * 85 for the two high fields. The day is set to 5, which shows the fifth label. Nothing is
     * sent until Save is pressed.
     */
    private void reset() {
        mBinding.etClassCode.setText(String.valueOf(60));
        mBinding.etQuestionCodeLow.setText(String.valueOf(60));
        mBinding.etQuestionCodeHigh.setText(String.valueOf(85));
        mBinding.etPointCodeBad.setText(String.valueOf(60));
        mBinding.etPointCodeGood.setText(String.valueOf(85));
        mBinding.etQuestionPointImportant.setText(String.valueOf(60));
        interval_value = 5;
        mBinding.tvWeek.setText(weekList.get(interval_value - 1));
    }

    /**
     * Reads the fields again rather than the request's arguments; saveSetting has already turned
     * blank fields into "0", so each parse gets a number.
     */
    private void saveDb() {
        RuleBean ruleBean = new RuleBean();
        ruleBean.interval_value = interval_value;
        ruleBean.classScore = Integer.parseInt(mBinding.etClassCode.getText().toString());
        ruleBean.questionScoreLow = Integer.parseInt(mBinding.etQuestionCodeLow.getText().toString());
        ruleBean.questionScoreHigh = Integer.parseInt(mBinding.etQuestionCodeHigh.getText().toString());
        // The "bad" point field maps to pointScoreLow and the "good" one to pointScoreHigh,
        // matching the order in which they are sent.
        ruleBean.pointScoreLow = Integer.parseInt(mBinding.etPointCodeBad.getText().toString());
        ruleBean.pointScoreHigh = Integer.parseInt(mBinding.etPointCodeGood.getText().toString());
        ruleBean.importantScoreHigh = Integer.parseInt(mBinding.etQuestionPointImportant.getText().toString());
        UserInfoManager.saveDbRuleBean(ruleBean);

        // Posted after the local save, so subscribers that read the stored rule see the new
        // values.
        EventBus.getDefault().post(new RuleChangeEvent());
    }

}
