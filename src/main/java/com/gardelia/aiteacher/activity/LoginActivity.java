/*
 * Login screen that loads the school-year list as soon as it opens, preselects the year the server
 * marks current, and lets the teacher pick another year from a dialog. The login button checks its
 * inputs in a fixed order before calling the login service. A successful reply is saved through
 * UserInfoManager, and then either the single school is chosen automatically or a school-list
 * dialog is shown. Both paths end in loginSuccess. The fields yearList, currentYear, isRead and
 * isPwVisible carry state between the listeners, the network callbacks and the dialog.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.ChooseYearAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.databinding.ActivityLoginBinding;
import com.gardelia.aiteacher.impl.DialogCallback;
import com.gardelia.aiteacher.manager.DialogManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.PublicYearListResponse;
import com.gardelia.aiteacher.response.UserLoginResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.MyCustomDialog;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    /**
     * Tracks whether the password is shown as plain text; showPassword flips it each time it runs.
     */
    private boolean isPwVisible = false;
    //选择的学年
    private PublicYearListResponse.SchoolYearListBean currentYear;
    /**
     * Filled by getYearList and read by the year dialog; it stays empty until a load succeeds,
     * which is what lets the more-year button retry.
     */
    private List<PublicYearListResponse.SchoolYearListBean> yearList = new ArrayList<>();
    /**
     * Set only by the agreement checkbox; doLogin refuses to run while it is false.
     */
    private boolean isRead = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        getYearList();
        initListener();
    }

    private void initListener() {
        // All click handlers are bound here, once, during initView.
        mBinding.btnLogin.setOnClickListener(v -> doLogin());
        mBinding.tvFindPassword.setOnClickListener(v -> ForgetPwActivity.start(this, false));
        mBinding.ivShowPassword.setOnClickListener(v -> showPassword());
        mBinding.ivMoreYear.setOnClickListener(v -> {
            // A year list that failed to load is asked for again.
            if (yearList.size() == 0) {
                getYearList();
                return;
            }
            showYearDialog();
        });

        mBinding.flCheck.setOnClickListener(v -> {
            // The two branches swap the checkbox look: unchecked is a bordered round shape with no
            // image, and checked is the check icon with no background.
            if (isRead) {
                mBinding.ivChecked.setBackgroundResource(R.drawable.shape_ffffff_stroke_999999_round_corner_20);
                mBinding.ivChecked.setImageBitmap(null);
                isRead = false;

            } else {
                mBinding.ivChecked.setBackground(null);
                mBinding.ivChecked.setImageResource(R.mipmap.icon_homework_checked);
                isRead = true;
            }
        });

        mBinding.userWeb.setOnClickListener(v ->
                WebViewActivity.start(this, "http://portal.example/sh5index.html#/agree", "用户协议"));

        mBinding.privacyWeb.setOnClickListener(v ->
                WebViewActivity.start(this, "http://portal.example/sh5index.html#/privacy", "隐私协议"));
    }

    /**
     * 显示或隐藏密码
     */
    private void showPassword() {
        // Swapping the transformation method moves the cursor, so both branches put it back at the
        // end of the typed text.
        if (!isPwVisible) {
            mBinding.ivShowPassword.setImageResource(R.mipmap.icon_password_eye_open);
            mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPwVisible = true;
            mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
        } else {
            mBinding.ivShowPassword.setImageResource(R.mipmap.icon_password_eye);
            mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
            isPwVisible = false;
        }
    }

    /**
     * 登录
     */
    private void doLogin() {
        // Checks run in this order and stop at the first failure with a toast, so only one problem
        // is reported per tap. For example, a five-character password such as "abc12" passes the
        // empty check but fails the length check below.
        if (!isRead) {
            ToastUtils.showShort("请先同意《用户协议》与《隐私协议》！");
            return;
        }
        if (StringUtils.isEmpty(mBinding.etAccount.getText().toString())) {
            ToastUtils.showShort("账号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(mBinding.etPassword.getText().toString())) {
            ToastUtils.showShort("密码不能为空！");
            return;
        }
        if (mBinding.etPassword.getText().toString().length() < 6) {
            ToastUtils.showShort("密码不能少于6位！");
            return;
        }
        // A year must be set, either preselected by getYearList or confirmed in the year dialog,
        // and it must have a non-empty code, because the code is sent with the login.
        if (currentYear == null || StringUtils.isEmpty(currentYear.code)) {
            ToastUtils.showShort("请选择学年！");
            return;
        }

        showLoadingDialog("正在登录...");

        CustomNetworkApi.getService(LoginApi.class)
                .doLogin(mBinding.etAccount.getText().toString(),
                        mBinding.etPassword.getText().toString(),
                        16,
                        currentYear.code).enqueue(new BaseCallback<UserLoginResponse>() {
            @Override
            public void onSuccess(UserLoginResponse response) {
                // The loading dialog is closed before any branch, so the chooseSchool request
                // below runs without it.
                dismissLoadingDialog();
                if (response.school_list.size() == 0) {
                    ToastUtils.showShort("学校信息获取失败，请重新登录！");
                } else {
                    //只有一所学校直接登录，有多所学校需要弹出选择
                    UserInfoManager.saveRoleName(response.role_name);
                    UserInfoManager.saveUserName(response.username);
                    UserInfoManager.saveRoleId(response.role_id);
                    UserInfoManager.saveToken(response.token);
                    UserInfoManager.saveSchoolList(JSON.toJSONString(response.school_list));

                    if (response.school_list.size() == 1) {
                        // With exactly one school, the token and year from this reply are used to
                        // choose it directly, and the returned UserBean is saved before moving on.
                        CustomNetworkApi.getService(LoginApi.class)
                                .chooseSchool(response.school_list.get(0).school_id,
                                        response.token,
                                        currentYear.code,
                                        currentYear.name).enqueue(new BaseCallback<UserBean>() {
                            @Override
                            public void onSuccess(UserBean bean) {
                                UserInfoManager.saveUserBean(bean);
                                loginSuccess();
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // On failure the teacher stays on this screen; the session fields
                                // saved above are not cleared.
                                ToastUtils.showShort("登录失败," + e.getMessage());
                            }
                        });
                    } else {
                        //显示学校列表供用户选择
                        DialogManager.getInstance().showSchoolListDialog(LoginActivity.this,
                                response.school_list,
                                new DialogCallback() {
                                    @Override
                                    public void onSuccess() {
                                        loginSuccess();
                                    }

                                    @Override
                                    public void onFailed() {
                                        ToastUtils.showShort("登录失败");
                                    }
                                },
                                response.token,
                                currentYear.code,
                                currentYear.name);
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showShort("登录失败: " + e.getMessage());
            }
        });
    }

    /**
     * Starts this screen without extras from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 登录成功，进入首页
     */
    private void loginSuccess() {
        ToastUtils.showShort("登录成功");
        MainActivity.start(this);
        // finish removes the login screen, so Back from the main screen does not return here.
        finish();
    }

    /**
     * 获取年份列表数据
     */
    private void getYearList() {
        CustomNetworkApi.getService(LoginApi.class).getPublicYearList()
                .enqueue(new BaseCallback<PublicYearListResponse>() {
                    @Override
                    public void onSuccess(PublicYearListResponse response) {
                        // If several entries are flagged current, the loop keeps the last one.
                        // currentYear is not reset before the loop, so a year set earlier stays
                        // when the reloaded list flags none.
                        List<PublicYearListResponse.SchoolYearListBean> list = response.school_year_list;
                        // Cleared first, as the list may be asked for again.
                        yearList.clear();
                        yearList.addAll(list);
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isCurrent == 1) {
                                currentYear = list.get(i);
                            }
                        }
                        // With no year marked current, the teacher picks one from the list.
                        if (currentYear != null) {
                            mBinding.etYear.setText(currentYear.name);
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // On failure yearList is left as it was, so an empty list makes the next
                        // more-year tap request it again.
                        ToastUtils.showShort(e.getMessage());
                    }
                });
    }

    /**
     * 显示年份列表
     */
    private void showYearDialog() {
        MyCustomDialog dialog = new MyCustomDialog(this, R.layout.dialog_choose_year);
        dialog.show();
        // Taps outside the dialog do not close it; the cancel and confirm buttons do.
        dialog.setCanceledOnTouchOutside(false);
        RecyclerView rcvYear = dialog.findViewById(R.id.rcv_year);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);

        ChooseYearAdapter adapter = new ChooseYearAdapter(R.layout.adapter_school_list, yearList);
        rcvYear.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvYear.setAdapter(adapter);

        // indexOf returns -1 when currentYear is null or not in the list, which leaves no row
        // selected; the confirm check below relies on that.
        adapter.setSelectPosition(yearList.indexOf(currentYear));

        adapter.addChildClickViewIds(R.id.tv_school_name);
        // Only taps on the name view change the selection, and the whole list is refreshed so the
        // previous highlight is cleared.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            adapter.setSelectPosition(position);
            adapter1.notifyDataSetChanged();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            if (adapter.getSelectPosition() < 0) {
                ToastUtils.showShort("请选择学年！");
                return;
            }
            // Confirming replaces currentYear and updates the year field; cancelling leaves both
            // as they were.
            currentYear = yearList.get(adapter.getSelectPosition());
            mBinding.etYear.setText(currentYear.name);
            dialog.dismiss();
        });
    }
}
