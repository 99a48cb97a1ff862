/*
 * Shows the signed-in user's profile from a UserInfoResponse passed in the launching Intent, and
 * lets the user switch grade, subject or school, bind or rebind a phone, change password and log
 * out. initView fills the text views from userInfo and UserInfoManager, sets click listeners, and
 * shows a "more" arrow only when there is more than one choice. It also starts an async year
 * lookup whose code and name are later handed to the school dialog. Each grade, subject or school
 * switch ends by finishing all activities and starting MainActivity 2000 ms later through
 * mHandler. Rebinding first checks a code sent to the old phone, then opens the bind dialog; both
 * phone dialogs share countDownTimerUtils, which onDestroy cancels.
 */
package com.gardelia.aiteacher.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.CountDownTimerUtils;
import com.gardelia.aiteacher.adapter.GradeListItemAdapter;
import com.gardelia.aiteacher.adapter.SubjectListItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.bean.GradeListBean;
import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.databinding.ActivityUserInfoBinding;
import com.gardelia.aiteacher.event.UpdateUserInfoEvent;
import com.gardelia.aiteacher.impl.DialogCallback;
import com.gardelia.aiteacher.impl.SoftKeyBoardListener;
import com.gardelia.aiteacher.manager.DialogManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.UserInfoResponse;
import com.gardelia.aiteacher.response.UserLoginResponse;
import com.gardelia.aiteacher.response.YearResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.MyBottomDialog;
import com.gardelia.baselibrary.dialog.MyCustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity<ActivityUserInfoBinding> {
    /**
     * Read from the "user_info" extra and used by every handler; bindPhone writes its mobile
     * field, so later taps on tvBindPhone open the rebind dialog instead of the bind dialog.
     */
    private UserInfoResponse userInfo;
    /**
     * Set only when queryYearList succeeds; until then both year fields are null and are passed to
     * the school dialog as null.
     */
    private String currentYearCode;
    private String currentYearName;
    /**
     * Replaced each time a phone dialog opens, so sendCode always drives the most recent dialog's
     * button; while it is null, sendCode returns without doing anything.
     */
    private CountDownTimerUtils countDownTimerUtils;

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one start() uses; without that extra userInfo is null and
        // dealUserInfo throws on its first read.
        userInfo = (UserInfoResponse) getIntent().getSerializableExtra("user_info");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // Later steps depend on userInfo and UserInfoManager already holding data. queryYearList
        // is asynchronous, so tvYear stays blank until its response arrives.
        super.initView();
        initTitle();
        dealUserInfo();
        initListener();
        dealSchoolInfo();
        dealGradeInfo();
        queryYearList();
    }

    /**
     * 处理用户信息
     */
    private void dealUserInfo() {
        mBinding.tvName.setText(userInfo.username);
        mBinding.tvAccount.setText(userInfo.email);
        // An empty mobile shows a bind prompt; the same test in initListener decides between the
        // bind and rebind dialogs.
        if (StringUtils.isEmpty(userInfo.mobile)) {
            mBinding.tvBindPhone.setText("去绑定");
        } else {
            String mobile = StringUtils.isEmpty(userInfo.mobile) ? UserInfoManager.getBindPhone() : userInfo.mobile;
            mBinding.tvBindPhone.setText(mobile);
        }
        mBinding.tvSchoolName.setText(userInfo.school_name);
        // Cleared here and filled only by a successful queryYearList.
        mBinding.tvYear.setText("");

        // The cached UserBean ids are parsed as ints and used as map keys. A non-numeric id throws
        // NumberFormatException, and an id missing from the map yields a null lookup.
        mBinding.tvSubjectName.setText(
                UserInfoManager.getSubjectMap().get(Integer.parseInt(UserInfoManager.getUserBean().current_subject_id)));
        mBinding.tvGrade.setText(UserInfoManager.getGradeMap().get(Integer.parseInt(UserInfoManager.getUserBean().current_grade_id)));
        // With one subject or none, the arrow is hidden and flSubject gets no click listener, so
        // the subject cannot be switched from here.
        if (userInfo.subject_list.size() > 1) {
            mBinding.ivSubjectMore.setVisibility(View.VISIBLE);
            mBinding.flSubject.setOnClickListener(view -> {
                showChooseSubjectDialog();
            });
        } else {
            mBinding.ivSubjectMore.setVisibility(View.GONE);
        }

    }

    /**
     * 设置监听事件
     */
    private void initListener() {
        //修改密码
        mBinding.flChangePassword.setOnClickListener(view -> {
            // A password change requires a bound phone. Binding updates userInfo.mobile, so this
            // check passes without reopening the screen.
            if (StringUtils.isEmpty(userInfo.mobile)) {
                ToastUtils.showShort("请先绑定手机号！");
            } else {
                ForgetPwActivity.start(this, true);
            }
        });

        //去绑定、换绑
        mBinding.tvBindPhone.setOnClickListener(view -> {
            // userInfo.mobile is read at click time, so a bind that just succeeded makes the next
            // tap open the rebind flow.
            if (StringUtils.isEmpty(userInfo.mobile)) {
                //去绑定
                showBindPhoneDialog();
            } else {
                //换绑
                showChangeBindPhoneDialog();
            }
        });

        //退出登录
        mBinding.btnLogout.setOnClickListener(view -> {
            DialogManager.getInstance().showLogoutDialog(this, new DialogCallback() {
                @Override
                public void onSuccess() {
                    ToastUtils.showShort("退出登录成功！");
                    UserInfoManager.logout();
                }

                @Override
                public void onFailed() {
                    ToastUtils.showShort("退出登录失败，请重试！");
                }
            });
        });

    }


    /**
     * 初始化标题
     */
    private void initTitle() {
        // The title and back views are looked up inside the included title layout, not through the
        // binding.
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("个人信息");
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Stores the profile under "user_info", the key onCreate reads back; UserInfoResponse must
     * therefore be Serializable.
     */
    public static void start(Context context, UserInfoResponse userInfo) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("user_info", userInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * 查询年度列表
     */
    @SuppressLint("SetTextI18n")
    public void queryYearList() {
        // On success the year name goes to tvYear and the code and name are kept for the school
        // dialog; onFailed is empty, so after a failure the year stays blank and both fields stay
        // null.
        CustomNetworkApi.getService(LoginApi.class).getYearList(UserInfoManager.getToken()).enqueue(new BaseCallback<YearResponse>() {
            @Override
            public void onSuccess(YearResponse yearResponse) {
                mBinding.tvYear.setText(yearResponse.current_year_name);
                currentYearCode = yearResponse.current_year_code;
                currentYearName = yearResponse.current_year_name;
            }

            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * 处理年级信息
     */
    private void dealGradeInfo() {
        // Same rule as for subjects: the arrow and click listener appear only when the profile
        // lists more than one grade.
        if (userInfo.grade_list.size() > 1) {
            mBinding.ivGradeMore.setVisibility(View.VISIBLE);
            mBinding.flGrade.setOnClickListener(view -> {
                showChooseGradeDialog();
            });
        } else {
            mBinding.ivGradeMore.setVisibility(View.GONE);
        }
    }

    /**
     * 展示切换年级弹框
     */
    private void showChooseGradeDialog() {
        MyCustomDialog myCustomDialog = new MyCustomDialog(this, R.layout.dialog_choose_grade);
        myCustomDialog.show();
        // Taps outside the dialog do not close it; only Cancel, or a finished change request,
        // dismisses it.
        myCustomDialog.setCanceledOnTouchOutside(false);
        RecyclerView rcvSchool = myCustomDialog.findViewById(R.id.rcv_school);
        TextView btnCancel = myCustomDialog.findViewById(R.id.btn_cancel);
        TextView btnConfirm = myCustomDialog.findViewById(R.id.btn_confirm);

        // Selection is kept in the isSelected flag of each GradeListBean from UserInfoManager, not
        // in the adapter.
        List<GradeListBean> gradeList = UserInfoManager.getGradeList();
        GradeListItemAdapter adapter = new GradeListItemAdapter(R.layout.adapter_school_list, gradeList);
        rcvSchool.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.addChildClickViewIds(R.id.tv_school_name);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Leaves exactly one bean selected. Tapping position 2 in a list of four sets index 2
            // to true and indexes 0, 1 and 3 to false.
            for (int i = 0; i < gradeList.size(); i++) {
                if (position == i) {
                    gradeList.get(i).isSelected = true;
                } else {
                    gradeList.get(i).isSelected = false;
                }
            }
            adapter1.notifyDataSetChanged();
        });

        btnCancel.setOnClickListener(view -> {
            myCustomDialog.dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            // Keeps the last selected bean. If nothing is selected, the fresh bean's grade_id is
            // parsed instead, and only a parsed value of 0 triggers the prompt.
            GradeListBean gradeBean = new GradeListBean();
            for (int i = 0; i < gradeList.size(); i++) {
                if (gradeList.get(i).isSelected) {
                    gradeBean = gradeList.get(i);
                }
            }
            if (Integer.parseInt(gradeBean.grade_id) == 0) {
                ToastUtils.showShort("请选择年级！");
                return;
            }
            // A grade switch always sends the grade's first subject; an empty subject_list makes
            // get(0) throw IndexOutOfBoundsException.
            CustomNetworkApi.getService(LoginApi.class).changeGrade(gradeBean.grade_id, gradeBean.subject_list.get(0), UserInfoManager.getToken()).enqueue(new BaseCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    // Stores the returned UserBean, so UserInfoManager.getUserBean reports the new
                    // grade and subject ids when screens are rebuilt.
                    UserInfoManager.saveUserBean(userBean);
                    ToastUtils.showShort("切换成功！");
                    // The restart runs 2000 ms later on the main looper: all activities are
                    // finished and MainActivity is started by package and class name.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.finishAllActivities();
                            ActivityUtils.startActivity("com.gardelia.aiteacher", "com.gardelia.aiteacher.activity.MainActivity");
                        }
                    }, 2000);
                    myCustomDialog.dismiss();
                }

                @Override
                public void onFailed(Throwable e) {
                    // A failed grade change just closes the dialog and shows no message, unlike
                    // the subject flow.
                    myCustomDialog.dismiss();
                }
            });
        });

        // The adapter is attached after its child-click listener is registered, so taps are
        // handled from the first bind.
        rcvSchool.setAdapter(adapter);
    }

    /**
     * 切换学科弹框
     */
    private void showChooseSubjectDialog() {
        MyCustomDialog myCustomDialog = new MyCustomDialog(this, R.layout.dialog_choose_subject);
        myCustomDialog.show();
        myCustomDialog.setCanceledOnTouchOutside(false);
        RecyclerView rcvSchool = myCustomDialog.findViewById(R.id.rcv_school);
        TextView btnCancel = myCustomDialog.findViewById(R.id.btn_cancel);
        TextView btnConfirm = myCustomDialog.findViewById(R.id.btn_confirm);

        // Each entry in userInfo.subject_list is a subject id string; it is both displayed by the
        // adapter and sent as subjectId.
        List<String> subjectList = userInfo.subject_list;
        SubjectListItemAdapter adapter = new SubjectListItemAdapter(R.layout.adapter_school_list, subjectList);
        rcvSchool.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter.addChildClickViewIds(R.id.tv_school_name);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // The adapter holds one selected position instead of a flag on each item, so a tap
            // replaces the previous choice.
            adapter.setSelectPosition(position);
            adapter1.notifyDataSetChanged();
        });

        btnCancel.setOnClickListener(view -> {
            myCustomDialog.dismiss();
        });

        btnConfirm.setOnClickListener(view -> {
            // Confirm reads whatever position the adapter holds as selected; with none, the id is 0.
            // A subject id of 0 is rejected, and a non-numeric id makes parseInt throw.
            String subjectId = adapter.getSelectPosition() < 0 ? "0" : adapter.getData().get(adapter.getSelectPosition());
            if (Integer.parseInt(subjectId) == 0) {
                ToastUtils.showShort("请选择年级！");
                return;
            }
            List<GradeListBean> gradeList = UserInfoManager.getGradeList();
            String gradeId = "";
            String currentGradeId = UserInfoManager.getUserBean().current_grade_id;
            // The current grade wins when its subject_list contains the subject, else the last grade
            // that does. If none matches, gradeId stays "" and is sent as is.
            for (int i = 0; i < gradeList.size(); i++) {
                // Example: grades A with subjects 1 and 2, B as the current grade with 2 and 3,
                // and C with 2. For subject "2", A is stored first, then B matches the current id
                // and the loop breaks with B. For subject "1", only A matches.
                if (gradeList.get(i).subject_list.contains(subjectId)) {
                    gradeId = gradeList.get(i).grade_id;
                    if (StringUtils.equals(gradeId, currentGradeId)) {
                        break;
                    }
                }
            }

            // Sends the chosen subject with the grade found above; on success the same save, toast
            // and delayed restart as the grade flow follow.
            CustomNetworkApi.getService(LoginApi.class).changeGrade(gradeId, subjectId, UserInfoManager.getToken()).enqueue(new BaseCallback<UserBean>() {
                @Override
                public void onSuccess(UserBean userBean) {
                    UserInfoManager.saveUserBean(userBean);
                    ToastUtils.showShort("切换成功！");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.finishAllActivities();
                            ActivityUtils.startActivity("com.gardelia.aiteacher", "com.gardelia.aiteacher.activity.MainActivity");
                        }
                    }, 2000);
                    myCustomDialog.dismiss();
                }

                @Override
                public void onFailed(Throwable e) {
                    myCustomDialog.dismiss();
                    // The failure message is appended directly to the toast text.
                    ToastUtils.showShort("切换失败" + e.getMessage());
                }
            });
        });

        rcvSchool.setAdapter(adapter);
    }

    /**
     * 处理学校信息
     */
    @SuppressLint("ClickableViewAccessibility")
    private void dealSchoolInfo() {
        // The school list is cached as a JSON string; parsing is skipped when it is empty or
        // exactly "[]", which leaves the list empty.
        List<UserLoginResponse.SchoolListBean> schoolListBeans = new ArrayList<>();
        String schoolListJson = UserInfoManager.getSchoolList();
        if (!StringUtils.isEmpty(schoolListJson) && !StringUtils.equals(schoolListJson, "[]")) {
            schoolListBeans.addAll(JSON.parseArray(schoolListJson, UserLoginResponse.SchoolListBean.class));
        }
        // Switching is offered only when more than one school is cached; otherwise the arrow is
        // hidden and flSchool gets no listener.
        if (schoolListBeans.size() > 1) {
            mBinding.ivSchoolMore.setVisibility(View.VISIBLE);
            mBinding.flSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The token and year values are read at click time, so a click after
                    // queryYearList succeeds passes the loaded year, while an earlier click passes
                    // nulls.
                    DialogManager.getInstance().showSchoolListDialog(UserInfoActivity.this, schoolListBeans, new DialogCallback() {
                        @Override
                        public void onSuccess() {
                            // This callback only shows the toast and schedules the restart;
                            // onFailed does nothing.
                            ToastUtils.showShort("切换成功！");
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtils.finishAllActivities();
                                    ActivityUtils.startActivity("com.gardelia.aiteacher", "com.gardelia.aiteacher.activity.MainActivity");
                                }
                            }, 2000);
                        }

                        @Override
                        public void onFailed() {
                        }
                    }, UserInfoManager.getToken(), currentYearCode, currentYearName);
                }
            });
        } else {
            mBinding.ivSchoolMore.setVisibility(View.GONE);
        }
    }

    /**
     * A main-looper handler shared by all three delayed restarts, so each restart runs on the UI
     * thread.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 显示绑定手机号底部弹框
     */
    @SuppressLint({"CutPasteId", "SetTextI18n"})
    private void showBindPhoneDialog() {
        MyBottomDialog myBottomDialog = new MyBottomDialog(this, R.layout.dialog_bottom_bind_phone);
        // Outside taps do not close the sheet; only the close icon or a successful bind dismisses
        // it.
        myBottomDialog.setCanceledOnTouchOutside(false);
        myBottomDialog.show();
        ImageView ivClose = myBottomDialog.findViewById(R.id.iv_close);
        EditText etPhoneNum = myBottomDialog.findViewById(R.id.et_phone_num);
        EditText etVerifyCode = myBottomDialog.findViewById(R.id.et_verify_code);
        TextView btnGetVerifyCode = myBottomDialog.findViewById(R.id.btn_get_verify_code);
        TextView btnBind = myBottomDialog.findViewById(R.id.btn_bind);
        TextView tvDialogTitle = myBottomDialog.findViewById(R.id.tv_dialog_title);
        FrameLayout flContainer = myBottomDialog.findViewById(R.id.fl_container);
        tvDialogTitle.setText("绑定手机");
        //关闭弹框
        ivClose.setOnClickListener(view -> myBottomDialog.dismiss());

        // Created when the dialog opens: a 60000 ms countdown ticking every 1000 ms, bound to the
        // get-code button. It replaces any timer left by an earlier dialog.
        countDownTimerUtils = new CountDownTimerUtils(60000, 1000, btnGetVerifyCode);
        // The container grows by half the keyboard height while the keyboard is up and returns to
        // 350 dp when it hides. If 350 dp is 1050 px and the keyboard is 800 px, the height
        // becomes 1450 px.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(350) + height / 2;
                flContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(350);
                flContainer.setLayoutParams(layoutParams);
            }
        });
        //获取验证码
        btnGetVerifyCode.setOnClickListener(view -> {
            // The number is passed as typed; sendCode only checks that it is non-empty.
            sendCode(etPhoneNum.getText().toString());
        });

        //绑定手机号
        btnBind.setOnClickListener(view -> {
            // Both fields only need to be non-empty; no format or length check is made before the
            // request.
            if (StringUtils.isEmpty(etPhoneNum.getText().toString())) {
                ToastUtils.showShort("手机号码不能为空！");
                return;
            }
            if (StringUtils.isEmpty(etVerifyCode.getText().toString())) {
                ToastUtils.showShort("验证码不能为空！");
                return;
            }
            bindPhone(etVerifyCode.getText().toString(), etPhoneNum.getText().toString(), myBottomDialog);
        });
    }

    /**
     * 绑定手机号
     */
    private void bindPhone(String verifyCode, String phoneNum, MyCustomDialog myCustomDialog) {
        // The bottom sheet is passed where MyCustomDialog is declared, so MyBottomDialog must be a
        // subtype of it. On success the number is persisted, shown, copied into userInfo.mobile
        // and broadcast with UpdateUserInfoEvent for other subscribers.
        CustomNetworkApi.getService(LoginApi.class).bindPhoneNum(verifyCode, phoneNum, 2, UserInfoManager.getToken()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                UserInfoManager.saveBindPhone(phoneNum);
                myCustomDialog.dismiss();
                mBinding.tvBindPhone.setText(phoneNum);
                userInfo.mobile = phoneNum;
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                ToastUtils.showShort("绑定成功！");
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param phoneNum 手机号码
     */
    private void sendCode(String phoneNum) {
        // With no timer yet, the call returns silently.
        if (countDownTimerUtils == null) {
            return;
        }
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        // The countdown starts before the request, so the button counts down even when sending
        // fails.
        countDownTimerUtils.start();
        CustomNetworkApi.getService(LoginApi.class).sendBindVerifyCode(phoneNum, 2, UserInfoManager.getToken()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                ToastUtils.showShort("验证码发送成功！");
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * 显示换绑手机弹框
     */
    private void showChangeBindPhoneDialog() {
        MyBottomDialog myCustomDialog = new MyBottomDialog(this, R.layout.dialog_bottom_change_bind_phone);
        // The rebind dialog has no phone field; its code goes to the number already in
        // userInfo.mobile.
        myCustomDialog.show();
        ImageView ivClose = myCustomDialog.findViewById(R.id.iv_close);
        EditText etVerifyCode = myCustomDialog.findViewById(R.id.et_verify_code);
        TextView btnGetVerifyCode = myCustomDialog.findViewById(R.id.btn_get_verify_code);
        TextView btnBind = myCustomDialog.findViewById(R.id.btn_bind);
        TextView tvOldPhone = myCustomDialog.findViewById(R.id.tv_old_phone);

        tvOldPhone.setText("验证码将发送至" + userInfo.mobile + "验证旧手机号码");
        //关闭弹框
        ivClose.setOnClickListener(view -> myCustomDialog.dismiss());

        //发送验证码
        btnGetVerifyCode.setOnClickListener(view -> {
            sendCode(userInfo.mobile);
        });

        //校验验证码
        btnBind.setOnClickListener(view -> {
            // The entered code is sent even when empty; checking it is left to the request.
            checkBindCode(etVerifyCode.getText().toString(), myCustomDialog);
        });

        // Created after the click listeners are set; sendCode reads the field at click time, so it
        // still gets this timer.
        countDownTimerUtils = new CountDownTimerUtils(60000, 1000, btnGetVerifyCode);
        FrameLayout flContainer = myCustomDialog.findViewById(R.id.fl_container);
        // Same resize as the bind dialog, with a 300 dp base height.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(300) + height / 2;
                flContainer.setLayoutParams(layoutParams);
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) flContainer.getLayoutParams();
                layoutParams.height = SizeUtils.dp2px(300);
                flContainer.setLayoutParams(layoutParams);
            }
        });
    }


    /**
     * 校验旧手机号验证码
     */
    private void checkBindCode(String code, MyBottomDialog myBottomDialog) {
        // A passed check closes this sheet and opens the bind dialog, which creates its own timer
        // and replaces this one.
        CustomNetworkApi.getService(LoginApi.class).checkBindCode(code, 2, UserInfoManager.getToken()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                myBottomDialog.dismiss();
                showBindPhoneDialog();
            }

            @Override
            public void onFailed(Throwable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes handler callbacks queued with this activity as the token, then cancels and
        // clears any running countdown so it stops touching its button.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(UserInfoActivity.this);
        if (countDownTimerUtils == null) {
            return;
        }
        countDownTimerUtils.cancel();
        countDownTimerUtils = null;
    }
}
