/*
 * Turns a Retrofit response into exactly one of onSuccess or onFailed, except when the session has
 * expired. An HTTP 200 whose body code is 10000 passes its data to onSuccess. Body code 40004
 * shows a toast and logs out without calling either method. Any other body code, a non-200 status
 * or a network failure is wrapped by ExceptionHandle and passed to onFailed. Status 401 does both:
 * onFailed is called first, then logout.
 */
package com.gardelia.aiteacher.activity;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseResponse;
import com.gardelia.baselibrary.base.ExceptionHandle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class BaseCallback<D> implements Callback<BaseResponse<D>> {
    @Override
    public void onResponse(Call<BaseResponse<D>> call, Response<BaseResponse<D>> response) {
        int code = response.code();
        LogUtils.d("返回码" + code);
        if (code == 200) {
            BaseResponse<D> body = response.body();
            int resultCode = body.getCode();
            // Only body code 10000 counts as success; HTTP 200 by itself is not enough.
            if (resultCode == 10000) {
                onSuccess(body.getData());
            } else {
                if (resultCode == 40004) {
                    ToastUtils.showShort("用户信息已过期，请重新登录!");
                    UserInfoManager.logout();
                    // Returning here means callers get no callback for an expired session.
                    return;
                }
                onFailed(ExceptionHandle.handleException(new ExceptionHandle.ServerException(body.getMessage(), body.getCode(), body.getMessage())));
            }
        } else {
            // An error body that cannot be read leaves the message empty; onFailed is still called.
            String errorBody = "";
            try {
                errorBody = response.errorBody().string();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("服务器IO" + Log.getStackTraceString(e));
            }
            LogUtils.e(call.request().method() + "method");
            LogUtils.e(call.request().url().encodedPath() + " " + code + "请求错误" + errorBody);
            // The raw error text serves as both message arguments, paired with the HTTP status
            // code.
            onFailed(ExceptionHandle.handleException(new ExceptionHandle.ServerException(errorBody, code, errorBody)));
            if (code==401){
                //登录过期
                ToastUtils.showShort("用户信息已过期，请重新登录!");
                UserInfoManager.logout();
            }
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<D>> call, Throwable t) {
        LogUtils.e(call.request().url().encodedPath() + "--onFailure--" + t.toString());
        // Covers failures where no response arrived at all, such as I/O errors.
        onFailed(ExceptionHandle.handleException(t));
    }

    public abstract void onSuccess(D d);

    public abstract void onFailed(Throwable t);

}
