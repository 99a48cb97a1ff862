/*
 * Resets or changes the account password using the phone number and an SMS code. Tapping the code
 * button opens SlideLockWebViewActivity, and the slider result comes back as a SlideLockEvent.
 * Only then does sendCode check the phone number, start the 60-second button countdown and request
 * the code with the event's session id, signature and token. The change button checks every field
 * and the password rule before sending the update, and closes the screen on success. The
 * is_from_change extra switches the title and hides the bottom back button.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.CountDownTimerUtils;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.databinding.ActivityForgetPasswordBinding;
import com.gardelia.aiteacher.event.SlideLockEvent;
import com.gardelia.baselibrary.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetPwActivity extends BaseActivity<ActivityForgetPasswordBinding> {

    /**
     * Created in initView and cancelled and cleared in onDestroy; sendCode dereferences it when an
     * event arrives.
     */
    private CountDownTimerUtils mCountUtils;

    private boolean isPwVisible = false;
    private boolean isFromChange;

    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onEvent(SlideLockEvent event) {
        sendCode(event);
    }

    @Override
    public void onCreate(Intent savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableEventBus();
        this.isFromChange = getIntent().getBooleanExtra("is_from_change",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCountUtils != null) {
            mCountUtils.cancel();
            mCountUtils = null;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // 60,000 ms in total, ticking every 1,000 ms, driving the verify-code button.
        mCountUtils = new CountDownTimerUtils(60 * 1000, 1000, mBinding.btnGetVerifyCode);

        initTitle();
        initListener();

        if(isFromChange){
            mBinding.btnBack.setVisibility(View.GONE);
        }

    }

    private void initListener() {
        mBinding.btnGetVerifyCode.setOnClickListener(view -> getVerifyCode());

        mBinding.btnChange.setOnClickListener(view -> changePassword());

        mBinding.btnBack.setOnClickListener(view -> finish());

        mBinding.ivShowPassword.setOnClickListener(view -> showPassword());
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText(isFromChange ? "修改密码" : "找回密码");
        ivBack.setOnClickListener(v -> finish());
    }

    private void showPassword() {
        // Switching the transformation method toggles masking, and setSelection then puts the
        // cursor back at the end of the text.
        if (!isPwVisible) {
            mBinding.ivShowPassword.setImageResource(R.mipmap.icon_password_eye_open);
            mBinding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPwVisible = true;
            mBinding.etNewPassword.setSelection(mBinding.etNewPassword.getText().length());
        } else {
            mBinding.ivShowPassword.setImageResource(R.mipmap.icon_password_eye);
            mBinding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.etNewPassword.setSelection(mBinding.etNewPassword.getText().length());
            isPwVisible = false;
        }
    }

    private void getVerifyCode() {
        // No request is sent here; the code request waits for the slider result event.
        SlideLockWebViewActivity.start(this);
    }

    private void sendCode(SlideLockEvent event) {
        String phoneNum = mBinding.etPhoneNum.getText().toString();
        if (StringUtils.isEmpty(phoneNum)) {
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        // The empty check above gives its own message; this one applies the RegexUtils exact
        // mobile-number pattern.
        if (!RegexUtils.isMobileExact(mBinding.etPhoneNum.getText())) {
            ToastUtils.showShort("手机号码格式不正确！");
            return;
        }

        // The countdown starts before the request and keeps running even if sending fails.
        mCountUtils.start();

        CustomNetworkApi.getService(LoginApi.class).sendVerifyCode(phoneNum, event.csessionid, event.sig, event.token)
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("验证码发送成功！");
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        ToastUtils.showShort("验证码发送失败，请重试！");
                    }
                });
    }


    private void changePassword() {
        String newPassword = mBinding.etNewPassword.getText().toString();
        // Checks run in this order: phone, code, empty password, password rule. The first failure
        // shows its toast and stops, and the phone format is not checked here.
        if (StringUtils.isEmpty(mBinding.etPhoneNum.getText().toString())) {
            ToastUtils.showShort("手机号码不能为空！");
            return;
        }
        if (StringUtils.isEmpty(mBinding.etVerifyCode.getText().toString())) {
            ToastUtils.showShort("验证码不能为空！");
            return;
        }
        if (StringUtils.isEmpty(newPassword)) {
            ToastUtils.showShort("新密码不能为空！");
            return;
        }
        if (!validatePhonePass(newPassword)) {
            ToastUtils.showShort("密码格式不正确，请重试！");
            return;
        }

        // The single new-password field fills both password arguments of the request.
        CustomNetworkApi.getService(LoginApi.class).updatePassword(mBinding.etPhoneNum.getText().toString(),
                newPassword, newPassword, mBinding.etVerifyCode.getText().toString()).enqueue(new BaseCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort("密码修改成功！");
                // The screen closes only on success; on failure the form stays filled for another
                // try.
                finish();
            }

            @Override
            public void onFailed(Throwable t) {
                ToastUtils.showShort("密码修改失败，请重试！");
            }
        });
    }

    /**
     * Accepts 6 to 20 ASCII letters and digits that are neither all digits nor all letters.
     * "abc123" passes, "123456" and "abcdef" fail, "ab12" fails on length and "abc_123" fails on
     * the underscore. Null or empty input returns false.
     */
    public static boolean validatePhonePass(String pass) {
        if (TextUtils.isEmpty(pass)) {
            return false;
        } else {
            String pwd_regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
            return pass.matches(pwd_regex);
        }
    }

    /**
     * true gives the change-password title and hides btnBack; false gives the recover-password
     * title.
     */
    public static void start(Context context, boolean isFromChange) {
        Intent intent = new Intent(context, ForgetPwActivity.class);
        intent.putExtra("is_from_change",isFromChange);
        context.startActivity(intent);
    }

}
