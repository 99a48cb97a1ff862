/*
 * Shows a class's students in a four-column grid and opens the homework check screen for the one
 * tapped. onCreate reads the arguments, and initView builds the grid and then picks a source. With
 * no section id it fetches the class's student list; otherwise it fetches that section's homework
 * status list and turns each entry into a StudentBean. Both replies append to studentList, the
 * list the adapter draws from, and then refresh the adapter. A tap launches CheckHomeworkActivity
 * through one of two overloads, posts ChangeStudentEvent first when is_change was set, and
 * finishes the host activity.
 */
package com.gardelia.aiteacher.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.activity.BaseCallback;
import com.gardelia.aiteacher.activity.CheckHomeworkActivity;
import com.gardelia.aiteacher.adapter.ChooseStudentAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.api.StudentApi;
import com.gardelia.aiteacher.bean.StudentBean;
import com.gardelia.aiteacher.databinding.FragmentChooseStudentBinding;
import com.gardelia.aiteacher.event.ChangeStudentEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.response.HomeworkStatusResponse;
import com.gardelia.aiteacher.response.StudentListResponse;
import com.gardelia.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChooseStudentFragment extends BaseFragment<FragmentChooseStudentBinding> {

    /**
     * Same list instance the adapter was built with: replies append to it in place and taps index
     * it by position, so it must be changed in place, not reassigned.
     */
    private List<StudentBean> studentList = new ArrayList<>();
    private ChooseStudentAdapter mAdapter;
    private String sectionId;
    private String sectionName;
    private int subjectId;
    private int classId;
    /**
     * When true and a section id is set, a tap posts ChangeStudentEvent before opening the check
     * screen.
     */
    private boolean isChange;
    private String className;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with a bundle;
        // class_id and subject_id read as 0 when absent, and the strings as null.
        classId = getArguments().getInt("class_id", 0);
        sectionId = getArguments().getString("section_id");
        subjectId = getArguments().getInt("subject_id");
        isChange = getArguments().getBoolean("is_change", false);
        sectionName = getArguments().getString("section_name");
        className = getArguments().getString("class_name");

    }

    @Override
    public void initView() {
        super.initView();

        // The adapter is created before either request, because both callbacks call
        // notifyDataSetChanged on it.
        initStudentList();
        // A null or empty section_id loads the plain student list; any other value loads homework
        // status for that section.
        if (StringUtils.isEmpty(sectionId)) {
            queryStudentList();
        } else {
            getHomeworkList();
        }
    }

    private void initStudentList() {
        mBinding.rcvStudent.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        mAdapter = new ChooseStudentAdapter(R.layout.adatper_choose_student_item, studentList);
        mAdapter.addChildClickViewIds(R.id.fl_container);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            StudentBean bean = studentList.get(position);
            if (StringUtils.isEmpty(sectionId)) {
                // Without a section, this overload gets the student's guid as text, name, cpscode
                // and class id.
                CheckHomeworkActivity.start(mContext, String.valueOf(bean.userGuid),bean.username, bean.cpscode, bean.classId);

            } else {
                if (isChange) {
                    // The event is built with the empty constructor, so its strings are null and
                    // classId is 0; subscribers learn only that a change happened.
                    EventBus.getDefault().post(new ChangeStudentEvent());
                }
                CheckHomeworkActivity.start(mContext, sectionId, bean.classId, String.valueOf(bean.userGuid), bean.username,subjectId,sectionName);

            }
            // The host activity is finished after the launch, so the picker closes; getActivity()
            // must still be attached here.
            getActivity().finish();
        });
        mBinding.rcvStudent.setAdapter(mAdapter);

    }

    private void queryStudentList() {
        CustomNetworkApi.getService(StudentApi.class).getStudentList(UserInfoManager.getToken(), String.valueOf(classId)).enqueue(new BaseCallback<StudentListResponse>() {
            @Override
            public void onSuccess(StudentListResponse data) {
                studentList.addAll(data.student_list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable throwable) {
                ToastUtils.showShort(throwable.getMessage());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_student;
    }

    private void getHomeworkList() {
        // Asks by section id, class id, token, class name and the signed-in user's
        // current_grade_id.
        CustomNetworkApi.getService(HomeworkApi.class).getHomeworkList(sectionId, classId, UserInfoManager.getToken(), className, UserInfoManager.getUserBean().current_grade_id)
                .enqueue(new BaseCallback<HomeworkStatusResponse>() {
                    @Override
                    public void onSuccess(HomeworkStatusResponse data) {
                        for (int i = 0; i < data.homework_list.size(); i++) {
                            HomeworkStatusResponse.HomeworkListBean bean = data.homework_list.get(i);
                            StudentBean studentBean = new StudentBean();
                            studentBean.username = bean.student_name;
                            studentBean.cpscode = bean.student_code;
                            studentBean.userGuid = bean.user_guid;
                            studentBean.classId = bean.class_id;
                            // Only mark_status 1 counts as checked; 0 or any other value gives
                            // isChecked false.
                            studentBean.isChecked = bean.mark_status == 1;
                            studentList.add(studentBean);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        // On failure the error message is toasted and the grid keeps whatever it
                        // already held.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }
}
