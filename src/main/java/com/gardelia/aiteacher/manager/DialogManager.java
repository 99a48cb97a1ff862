/*
 * Builds and shows two dialogs whose buttons call login-server endpoints and report the result
 * through a DialogCallback. The school picker lets the user mark one school in the given list. It
 * then sends that school's id with the token and school-year values, and on success stores the
 * returned user through UserInfoManager before it closes. The logout sheet sends the stored token.
 * One lazily created instance serves all callers.
 */
package com.gardelia.aiteacher.manager;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.SchoolListItemAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.LoginApi;
import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.impl.DialogCallback;
import com.gardelia.aiteacher.response.UserLoginResponse;
import com.gardelia.baselibrary.dialog.MyBottomDialog;
import com.gardelia.baselibrary.dialog.MyCustomDialog;

import java.util.List;

public class DialogManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static DialogManager sInstance = null;

    public static DialogManager getInstance() {
        if (sInstance == null) {
            sInstance = new DialogManager();
        }
        return sInstance;
    }

    /**
     * 选择学校对话框
     */
    public void showSchoolListDialog(Context context, List<UserLoginResponse.SchoolListBean> list,DialogCallback dialogCallback,String token,String schoolYearCode,String schoolYearName) {
        MyCustomDialog dialog = new MyCustomDialog(context, R.layout.dialog_choose_school);

        dialog.show();

        // Tapping outside does not close the picker, so it is left through its buttons.
        dialog.setCanceledOnTouchOutside(false);

        RecyclerView rcvShoolList = dialog.findViewById(R.id.rcv_school);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);
        TextView btnConfirm = dialog.findViewById(R.id.btn_confirm);

        SchoolListItemAdapter adapter = new SchoolListItemAdapter(R.layout.adapter_school_list, list);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        rcvShoolList.setLayoutManager(manager);

        // Only taps on the school-name view reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.tv_school_name);

        // Keeps exactly one row selected: the tapped position is set true and every other row
        // false, then all rows redraw. Example: tapping position 2 in a four-school list leaves
        // only item 2 selected.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                if(position==i){
                    list.get(i).isSelected=true;
                }else {
                    list.get(i).isSelected=false;
                }
            }
            adapter1.notifyDataSetChanged();
        });

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        btnConfirm.setOnClickListener(v -> {
            // If no row is selected, this fresh bean is kept. If several are selected, the loop
            // keeps the last one, though the click handler allows only one.
            UserLoginResponse.SchoolListBean chooseSchool = new UserLoginResponse.SchoolListBean();

            for (int i = 0; i < list.size(); i++) {
                if(list.get(i).isSelected){
                   chooseSchool=list.get(i);
                }
            }

            // A school_id of 0 counts as no choice, so a toast asks for a school and the dialog
            // stays open.
            if(chooseSchool.school_id==0){
                ToastUtils.showShort("请选择学校！");
            }else {
                // The request runs asynchronously through enqueue, and the dialog stays open until
                // one of the callbacks below dismisses it.
                CustomNetworkApi.getService(LoginApi.class)
                        .chooseSchool(chooseSchool.school_id,token,schoolYearCode,schoolYearName)
                        .enqueue(new BaseCallback<UserBean>() {
                            @Override
                            public void onSuccess(UserBean userBean) {
                                //成功之后逻辑
                                dialogCallback.onSuccess();
                                // Replaces the stored user rows with the server's response; this
                                // happens after the caller's onSuccess has already run.
                                UserInfoManager.saveUserBean(userBean);
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                                // Nothing is stored on failure; the caller is told and the dialog
                                // closes, so a retry needs a new dialog.
                                dialogCallback.onFailed();
                                dialog.dismiss();
                            }
                        });
            }
        });

        // The adapter is attached only after its click listeners and the layout manager are set
        // up.
        rcvShoolList.setAdapter(adapter);

    }


    /**
     * 显示退出登录对话框
     */
    public void showLogoutDialog(Context context,DialogCallback callback){
        MyBottomDialog dialog = new MyBottomDialog(context, R.layout.dialog_bottom_logout);

        dialog.show();

        TextView btnLogout = dialog.findViewById(R.id.btn_logout);
        TextView btnCancel = dialog.findViewById(R.id.btn_cancel);

        btnCancel.setOnClickListener(v -> dialog.dismiss());

        // Only the server logout request is made here; any local cleanup is left to the callback.
        btnLogout.setOnClickListener(v -> {
            //退出登录，逻辑处理
            CustomNetworkApi.getService(LoginApi.class)
                    .doLogout(UserInfoManager.getToken())
                    .enqueue(new BaseCallback<Object>() {
                        @Override
                        public void onSuccess(Object obj) {
                            callback.onSuccess();
                            dialog.dismiss();
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            // The sheet closes on both outcomes, after the callback runs.
                            callback.onFailed();
                            dialog.dismiss();
                        }
                    });
        });
    }
}
