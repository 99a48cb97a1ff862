/*
 * Lists the students of one class and offers a class QR code dialog. The class is given by the
 * class_id argument, and the list is loaded through StudentApi into studentList, which the adapter
 * shares. The dialog encodes class, grade and school as JSON in a QR code. It can render the QR
 * area to a PNG in external storage and share that file. studentList lives in the fragment, so a
 * recreated view reuses loaded students instead of fetching again.
 */
package com.gardelia.aiteacher.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.adapter.StudentListAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.StudentApi;
import com.gardelia.aiteacher.bean.ClassDataBean;
import com.gardelia.aiteacher.bean.QrcodeBean;
import com.gardelia.aiteacher.bean.StudentBean;
import com.gardelia.aiteacher.bean.UserBean;
import com.gardelia.aiteacher.databinding.FragmentStudentListBinding;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.StudentListResponse;
import com.gardelia.baselibrary.base.BaseFragment;
import com.gardelia.baselibrary.dialog.MyCustomDialog;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class StudentListFragment extends BaseFragment<FragmentStudentListBinding> {
    private StudentListAdapter mAdapter;
    /**
     * The adapter receives this same list, so adding to it and calling notifyDataSetChanged
     * updates the rows without a new adapter.
     */
    private List<StudentBean> studentList = new ArrayList<>();
    private int classId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing class_id becomes 0.
        classId = getArguments().getInt("class_id");
    }

    @Override
    public void initView() {
        super.initView();
        initList();
        // Fetches only while the list is empty; an empty response leaves it empty, so the next
        // view creation fetches again.
        if (studentList.size() == 0) {
            queryStudentList();
        }
        mBinding.btnShare.setOnClickListener(view -> {
            showDialog();
        });
    }

    private void initList() {
        mAdapter = new StudentListAdapter(R.layout.adapter_student_list, studentList);
        mBinding.rcvStudent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mBinding.rcvStudent.setAdapter(mAdapter);
        // The header is inflated without a parent and added above the student rows.
        View headerView = getLayoutInflater().inflate(R.layout.header_student_list, null);
        mAdapter.addHeaderView(headerView);
    }

    private void queryStudentList() {
        CustomNetworkApi.getService(StudentApi.class).getStudentList(UserInfoManager.getToken(), String.valueOf(classId) )
                .enqueue(new BaseCallback<StudentListResponse>() {
                    @Override
                    public void onSuccess(StudentListResponse response) {
                        studentList.addAll(response.student_list);
                        // Numbers the whole list from 0, so three students get positions 0, 1 and
                        // 2; the header is not counted.
                        for (int i = 0; i < studentList.size(); i++) {
                            studentList.get(i).position = i;
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }


    private void showDialog() {
        MyCustomDialog dialog = new MyCustomDialog(mContext, R.layout.dialog_qr_code);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        FrameLayout flContainer = dialog.findViewById(R.id.fl_container);
        TextView btnShare = dialog.findViewById(R.id.btn_share);
        TextView btnSave = dialog.findViewById(R.id.btn_save);
        ImageView ivCode = dialog.findViewById(R.id.iv_code);
        TextView tvClassName = dialog.findViewById(R.id.tv_class_name);
        UserBean userBean = UserInfoManager.getUserBean();
        // The grade name is looked up in the stored grade map by the user's current grade id,
        // parsed as an int.
        String gradeName = UserInfoManager.getGradeMap().get(Integer.parseInt(userBean.current_grade_id));
        List<ClassDataBean> classDataBeans = UserInfoManager.getClassList();
        String className = "";
        // The loop does not stop at a match, so the last class with this id wins. With no match
        // the name stays empty.
        for (int j = 0; j < classDataBeans.size(); j++) {
            if (classDataBeans.get(j).class_id == classId) {
                className = classDataBeans.get(j).class_name;
            }
        }
        // The label is the grade name immediately followed by the class name, with no separator.
        tvClassName.setText(gradeName + className);
        QrcodeBean qrcodeBean = new QrcodeBean();
        qrcodeBean.class_id = classId;
        qrcodeBean.class_name = className;
        qrcodeBean.grade_id = userBean.current_grade_id;
        qrcodeBean.grade_name = gradeName;
        qrcodeBean.school_id = userBean.school_id;
        qrcodeBean.school_name = userBean.school_name;
        // The QR content is the fastjson text of the bean, drawn as a 140dp square with no logo.
        Bitmap qrBitmap = CodeUtils.createQRCode(JSON.toJSONString(qrcodeBean), SizeUtils.dp2px(140), null);
        ivCode.setImageBitmap(qrBitmap);
        btnSave.setOnClickListener(view -> {
            // An empty path means nothing was saved.
            ToastUtils.showShort(saveBitmap(flContainer).isEmpty() ? "保存失败！" : "保存成功！");
        });
        btnShare.setOnClickListener(view -> {
            // Sharing saves first and then shares the file at the returned path; with nothing
            // saved there is nothing to share.
            String path = saveBitmap(flContainer);
            if (path.isEmpty()) {
                ToastUtils.showShort("保存失败！");
                return;
            }
            Intent shareIntent = IntentUtils.getShareImageIntent(path);
            startActivity(shareIntent);
        });
    }

    /**
     * Renders the given view, the dialog's QR container here, to a PNG with a fixed file name in
     * the external storage root, so each save replaces the last. Returns the absolute path, or an
     * empty string if storage is not mounted or an IOException occurs.
     */
    public String saveBitmap(View view) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory() + "/班级二维码.png";
            try {
                File file = new File(path);
                // Parent folders and the file are created only when missing; an existing file is
                // truncated and rewritten by the stream.
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                //保存图
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                Log.i("tag", "saveBitmap success: " + file.getAbsolutePath());
                return file.getAbsolutePath();
            } catch (IOException e) {
                Log.e("tag", "saveBitmap: " + e.getMessage());
                // Callers treat an empty string as failure and show a save-failed toast.
                return "";
            }

        } else {
            Log.e("tag", "saveBitmap failure : sdcard not mounted");
            return "";
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_student_list;
    }
}
