/*
 * Lets a teacher mark a student's homework pages with a connected smart pen. Pages are fetched
 * from the server by student code, section and class, and each page becomes a HomeworkPageFragment
 * in a ViewPager. Live pen points arrive from a PenThread, pass through a weak-referenced Handler
 * to initPointData, which switches or reloads pages by the pen's page number and draws on the page
 * shown. homeworkList, pageIdList and fragmentList are kept index-aligned, so index i means the
 * same page in all three. Saving uploads every page's strokes and the stored pen colour, then
 * opens student selection again.
 */
package com.gardelia.aiteacher.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.dalrilor.bpen.model.PointData;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.adapter.MyFragmentPagerAdapter;
import com.gardelia.aiteacher.adapter.PenColorAdapter;
import com.gardelia.aiteacher.adapter.PenWidthAdapter;
import com.gardelia.aiteacher.api.CustomNetworkApi;
import com.gardelia.aiteacher.api.HomeworkApi;
import com.gardelia.aiteacher.bean.HomeworkPageBean;
import com.gardelia.aiteacher.bean.PaperBean;
import com.gardelia.aiteacher.bean.PointBean;
import com.gardelia.aiteacher.body.PageInfoBody;
import com.gardelia.aiteacher.databinding.ActivityCheckHomeworkBinding;
import com.gardelia.aiteacher.event.ChangeStudentEvent;
import com.gardelia.aiteacher.event.ChooseStudentEvent;
import com.gardelia.aiteacher.event.PenSettingChangeEvent;
import com.gardelia.aiteacher.fragment.HomeworkPageFragment;
import com.gardelia.aiteacher.manager.PenManager;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.aiteacher.pen.PenThread;
import com.gardelia.aiteacher.response.HomeworkPageResponse;
import com.gardelia.baselibrary.base.BaseActivity;
import com.gardelia.baselibrary.dialog.MyCustomDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @des 批改作业
 */
public class CheckHomeworkActivity extends BaseActivity<ActivityCheckHomeworkBinding> {
    private String studentCode, sectionId;
    /**
     * Page id of the page the pen or pager last pointed at; -1 means none yet. It is reset after
     * every reload so the next pen point is compared afresh.
     */
    private long currentPaperId = -1;
    private int classId, currentIndex;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Same order as homeworkList, so position i in the pager maps to pageIdList.get(i).
     */
    private List<Long> pageIdList = new ArrayList<>();
    private MyHandler myHandler;
    private PenThread onlineThread;
    private List<HomeworkPageBean> homeworkList = new ArrayList<>();
    /**
     * Starts as the intent's page_id (default -1) and is then overwritten by each pen point's
     * page_no; queryPageInfoById sends it to the server.
     */
    private long pageId = -1;
    /**
     * Taken from the latest pen point and sent both to queryPageInfoById and with every page on
     * save.
     */
    private int paperType;
    private String studentName;
    private int subjectId;
    private String sectionName;

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, sticky = true)
    public void onEvent(ChooseStudentEvent event) {
        // The event is sticky, so it is removed once handled to keep it from being delivered again
        // on a later subscription.
        EventBus.getDefault().removeStickyEvent(event);
        if (fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                ((HomeworkPageFragment) fragmentList.get(i)).onDestroy();
            }
            // Old fragments are dropped because initViewPager only appends; without this a reload
            // would show the previous student's pages too.
            fragmentList.clear();
        }
        studentCode = event.studentCode;
        classId = event.classId;
        mBinding.btnChangeStudent.setText(event.studentName);
        // Chains to queryPageInfoByCode through the paper lookup, so the new student's pages are
        // loaded for the paper last seen by the pen.
        queryPageInfoById(paperType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangeStudentEvent event) {
        // A change-student event closes this screen rather than reloading it.
        finish();
    }

    @Override
    public void onCreate(Intent intent) {
        super.onCreate(intent);
        initData();
        enableEventBus();
    }

    private void initData() {
        // With the start variant that puts no extras, these stay null, 0 or -1 until a
        // ChooseStudentEvent fills the student fields.
        studentCode = getIntent().getStringExtra("student_code");
        classId = getIntent().getIntExtra("class_id", 0);
        sectionId = getIntent().getStringExtra("section_id");
        pageId = getIntent().getLongExtra("page_id", -1);
        studentName = getIntent().getStringExtra("student_name");
        subjectId = getIntent().getIntExtra("subject_id", 0);
        sectionName = getIntent().getStringExtra("section_name");
    }

    private void initUI() {
        mBinding.tvPage.setText("1/1");
        mBinding.btnChangeStudent.setText(studentName);
        // Falls back to red when no colour has been saved, the same fallback used when saving.
        mBinding.viewColor.setBackgroundColor(Color.parseColor(StringUtils.isEmpty(UserInfoManager.getPenColor()) ? "#FF0000" : UserInfoManager.getPenColor()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_homework;
    }

    @Override
    protected void initView() {
        super.initView();
        initTitle();
        initPenColorList();
        initPenWidthList();
        initUI();
        initListener();

        //根据学生编号查询页码
        queryPageInfoByCode();

        // The handler must exist before the pen thread starts so points it delivers have a target.
        if (myHandler == null) {
            myHandler = new MyHandler(this);
        }
        beginGetOnlinePointData();
    }

    private void initTitle() {
        TextView tvTitle = mBinding.layoutTitle.findViewById(R.id.tv_title);
        ImageView ivBack = mBinding.layoutTitle.findViewById(R.id.iv_back);
        tvTitle.setText("批改作业");
        ivBack.setOnClickListener(v -> {
            finish();
        });
    }

    private void initListener() {
        mBinding.btnChangeStudent.setOnClickListener(v -> {
            ChooseStudentActivity.start(CheckHomeworkActivity.this, sectionId, subjectId, sectionName, true, classId);
        });
        mBinding.btnClear.setOnClickListener(v -> {
            showClearDialog();
        });
        mBinding.flWidth.setOnClickListener(v -> {
            if (mBinding.rcvWidth.getVisibility() == View.VISIBLE) {
                mBinding.rcvWidth.setVisibility(View.GONE);
            } else {
                mBinding.rcvWidth.setVisibility(View.VISIBLE);
            }
        });
        mBinding.flColor.setOnClickListener(v -> {
            if (mBinding.rcvColor.getVisibility() == View.VISIBLE) {
                mBinding.rcvColor.setVisibility(View.GONE);
            } else {
                mBinding.rcvColor.setVisibility(View.VISIBLE);
            }
        });
        mBinding.btnSave.setOnClickListener(v -> {
            postCheckResult();
        });
        mBinding.btnLookAnswer.setOnClickListener(v -> {
            // sectionId and sectionName come from the intent or are filled in by
            // queryPageInfoById, so they may still be empty right after opening.
            if (StringUtils.isEmpty(sectionId) || StringUtils.isEmpty(sectionName)) {
                ToastUtils.showShort("地图数据正在加载中，请稍后！");
                return;
            }
            LookAnswerActivity.start(this, sectionName, sectionId);
        });
        mBinding.ivLast.setOnClickListener(v -> {
            // Bounds keep the pager index between 0 and the last page; onPageSelected then updates
            // currentIndex.
            if ((currentIndex - 1) >= 0) {
                mBinding.vpHomework.setCurrentItem(currentIndex - 1);
            }
        });
        mBinding.ivNext.setOnClickListener(v -> {
            if ((currentIndex + 1) < fragmentList.size()) {
                mBinding.vpHomework.setCurrentItem(currentIndex + 1);
            }
        });
    }

    private List<Float> widthList = new ArrayList<>();
    private PenWidthAdapter widthAdapter;
    private float penWidth;

    /**
     * 初始化画笔粗细列表
     */
    private void initPenWidthList() {
        widthAdapter = new PenWidthAdapter();
        mBinding.rcvWidth.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Widths are in dp; choosing 0.8 sets the preview line height to SizeUtils.dp2px(0.8f) and
        // stores 0.8 as the pen width.
        widthList.add(0.4f);
        widthList.add(0.6f);
        widthList.add(0.8f);
        widthList.add(1.0f);
        widthList.add(1.2f);
        widthList.add(1.4f);
        widthAdapter.setWidthList(widthList);
        widthAdapter.setOnWidthSelectListener((view, content, position) -> {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.viewLine.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(widthList.get(position));
            mBinding.viewLine.setLayoutParams(layoutParams);
            mBinding.rcvWidth.setVisibility(View.GONE);
            penWidth = widthList.get(position);
            // The width is saved before the event is posted, so the open pages that read the
            // stored width pick up the new value.
            UserInfoManager.savePenWidth(penWidth);
            EventBus.getDefault().post(new PenSettingChangeEvent());
        });
        mBinding.rcvWidth.setAdapter(widthAdapter);
    }

    private PenColorAdapter colorAdapter;
    private List<String> colorList = new ArrayList<>();
    private String penColor;

    /**
     * 初始化画笔颜色列表
     */
    private void initPenColorList() {
        colorAdapter = new PenColorAdapter();
        mBinding.rcvColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        colorList.add("#000000");
        colorList.add("#FF0000");
        colorList.add("#0000FF");
        colorList.add("#00FF00");
        colorList.add("#FFFF00");
        colorAdapter.setOnColorSelectListener((view, content, position) -> {
            // The preview swatch, the stored colour and the event stay in step, and the colour is
            // stored before posting so pages reading it see the new value.
            mBinding.viewColor.setBackgroundColor(Color.parseColor(colorList.get(position)));
            mBinding.rcvColor.setVisibility(View.GONE);
            penColor = colorList.get(position);
            UserInfoManager.savePenColor(penColor);
            EventBus.getDefault().post(new PenSettingChangeEvent());
        });
        colorAdapter.setColorList(colorList);
        mBinding.rcvColor.setAdapter(colorAdapter);
    }

    /**
     * Looks up the paper for pageId and paperType to refresh section, subject and section name,
     * then loads the student's pages for that section.
     */
    private void queryPageInfoById(int paperType) {
        showLoadingDialog("正在加载底图...");
        CustomNetworkApi.getService(HomeworkApi.class)
                .queryPageInfoById(UserInfoManager.getToken(), String.valueOf(pageId), paperType)
                .enqueue(new BaseCallback<PaperBean>() {
                    @Override
                    public void onSuccess(PaperBean paperBean) {
                        sectionId = paperBean.section_id;
                        subjectId = paperBean.subject_id;
                        sectionName = paperBean.section_name;
                        // The loading dialog stays up here; the chained request shows it again and
                        // dismisses it on either outcome.
                        queryPageInfoByCode();
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * 根据学生编号查询页码
     */
    private void queryPageInfoByCode() {
        showLoadingDialog("正在加载底图...");
        CustomNetworkApi.getService(HomeworkApi.class)
                .queryPageInfoByCode(String.valueOf(studentCode), sectionId, String.valueOf(classId), UserInfoManager.getToken())
                .enqueue(new BaseCallback<HomeworkPageResponse>() {
                    @Override
                    public void onSuccess(HomeworkPageResponse homeworkPageResponse) {

                        // Both lists are emptied before refilling so a reload does not append
                        // duplicates and the two stay aligned with the new fragments.
                        if (homeworkList.size() > 0) {
                            homeworkList.clear();
                        }
                        if (pageIdList.size() > 0) {
                            pageIdList.clear();
                        }
                        homeworkList.addAll(homeworkPageResponse.homework_data);
                        for (int i = 0; i < homeworkPageResponse.homework_data.size(); i++) {
                            pageIdList.add((long) homeworkPageResponse.homework_data.get(i).page_id);
                        }
                        // The counter starts at the first page, matching currentIndex set to 0 in
                        // initViewPager.
                        mBinding.tvPage.setText("1/" + homeworkList.size());

                        initViewPager();

                        dismissLoadingDialog();

                        // Reset so the next pen point, even on a page id seen before, is treated
                        // as a change and jumps the pager to that page.
                        currentPaperId = -1;

                    }

                    @Override
                    public void onFailed(Throwable error) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * Fragments are appended to fragmentList, so callers clear it first when reloading. Each
     * page's fragment gets its image url, page id and paper type as arguments. The new pager
     * shows its first page, and every page is kept alive so its ink stays while paging.
     */
    private void initViewPager() {
        for (int i = 0; i < homeworkList.size(); i++) {
            HomeworkPageFragment homeworkPageFragment = new HomeworkPageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("page_url", homeworkList.get(i).image_url);
            bundle.putLong("page_id", homeworkList.get(i).page_id);
            bundle.putInt("paper_type", homeworkList.get(i).paper_type);
            homeworkPageFragment.setArguments(bundle);
            fragmentList.add(homeworkPageFragment);
        }
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        currentIndex = 0;
        mBinding.vpHomework.setOffscreenPageLimit(fragmentList.size());
        mBinding.vpHomework.setAdapter(myFragmentPagerAdapter);
        mBinding.vpHomework.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // Tracking the selected page here means a pen point on the page already shown does
                // not trigger another jump.
                currentPaperId = pageIdList.get(position);
                mBinding.tvPage.setText((currentIndex + 1) + "/" + fragmentList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on the handler's thread for each pen point; it routes the point to a page and draws it.
     */
    private void initPointData(PointData pointData) {
        if (pointData == null) {
            return;
        }
        long page_no = pointData.page_no;
        // Points flagged is_last are dropped before any state is changed.
        if (pointData.is_last) {
            return;
        }
        // Recorded even when no student is set yet, so a later ChooseStudentEvent can look up the
        // paper the pen is on.
        paperType = pointData.paper_type;
        pageId = pointData.page_no;
        if (StringUtils.isEmpty(studentCode)) {
            return;
        }
        // Only a change of page number leads to a page switch or reload; points on the same page
        // go straight to drawing.
        if (currentPaperId != page_no) {
            currentPaperId = (int) page_no;
            // Known page: e.g. pageIdList [104, 105] and a point on 105 moves the pager to index
            // 1.
            if (pageIdList.size() > 0 && pageIdList.contains(currentPaperId)) {
                setCurrentPage();
            } else if (pageIdList.size() > 0 && !pageIdList.contains(currentPaperId) && currentPaperId != 0) {
                for (int i = 0; i < fragmentList.size(); i++) {
                    ((HomeworkPageFragment) fragmentList.get(i)).onDestroy();
                }
                fragmentList.clear();
                queryPageInfoById(pointData.paper_type);
            }
        }
        // While a reload is running fragmentList is empty, so points arriving then are not drawn.
        if (fragmentList.size() > 0 && currentIndex < fragmentList.size()) {
            ((HomeworkPageFragment) fragmentList.get(currentIndex)).drawData(pointData);
        }
    }

    private void setCurrentPage() {
        if (pageIdList.size() == 0) {
            return;
        }
        // Jumps without animation; callers only reach this when the id is in pageIdList, so
        // indexOf does not return -1.
        mBinding.vpHomework.setCurrentItem(pageIdList.indexOf(currentPaperId), false);
    }

    private void showClearDialog() {
        MyCustomDialog myCustomDialog = new MyCustomDialog(this, R.layout.dialog_clear_note);
        myCustomDialog.show();
        // The buttons are looked up after show() on the dialog's own layout.
        TextView btnCancel = myCustomDialog.findViewById(R.id.btn_cancel);
        TextView btnConfirm = myCustomDialog.findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(v -> {
            myCustomDialog.dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            // Only the page currently shown is cleared; the other pages keep their strokes.
            if (fragmentList.size() > 0 && currentIndex < fragmentList.size()) {
                ((HomeworkPageFragment) fragmentList.get(currentIndex)).clearNote();
            }
            myCustomDialog.dismiss();
        });
    }

    /**
     * This variant puts no extras on the intent. The student data travels only in the sticky
     * ChooseStudentEvent, which the new screen receives after it has subscribed and set up.
     */
    public static void start(Context context, String sectionId, String studentCode, String studentName, int classId) {
        // Both start variants refuse to open the screen unless the smart pen is connected.
        if (!PenManager.getInstance().isConnect) {
            ToastUtils.showShort("请连接智能笔！");
            return;
        }
        Intent intent = new Intent(context, CheckHomeworkActivity.class);
        // Posting sticky before starting the activity means the event is already waiting when the
        // new screen subscribes.
        EventBus.getDefault().postSticky(new ChooseStudentEvent(sectionId, studentCode, studentName, classId));
        context.startActivity(intent);
    }

    public static void start(Context context, String sectionId, int classId, String studentCode, String studentName, int subjectId,
                             String sectionName) {
        if (!PenManager.getInstance().isConnect) {
            ToastUtils.showShort("请连接智能笔！");
            return;
        }
        Intent intent = new Intent(context, CheckHomeworkActivity.class);
        // No page_id extra is set, so pageId stays -1 until the first pen point arrives.
        intent.putExtra("section_id", sectionId);
        intent.putExtra("class_id", classId);
        intent.putExtra("student_code", studentCode);
        intent.putExtra("student_name", studentName);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("section_name", sectionName);
        context.startActivity(intent);
    }

    /**
     * Holds the activity weakly so queued pen messages do not keep a destroyed screen in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<CheckHomeworkActivity> mActivity;

        public MyHandler(CheckHomeworkActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CheckHomeworkActivity activity = mActivity.get();
            super.handleMessage(msg);
            // Messages arriving after the activity has been collected are ignored.
            if (activity != null) {
                activity.initPointData((PointData) msg.obj);
            }
        }
    }

    private void beginGetOnlinePointData() {
        // The thread is created and started only once per activity.
        if (onlineThread == null) {
            onlineThread = new PenThread(PenThread.ON_LINE);
            onlineThread.setCallback(data -> {
                // onDestroy nulls the handler while the pen thread may still deliver a point.
                MyHandler handler = myHandler;
                if (handler != null) {
                    // Each point is wrapped as message what=1 and handed to the handler, so
                    // initPointData runs on the thread that created the handler in initView.
                    handler.obtainMessage(1, data).sendToTarget();
                }
            });
            onlineThread.begin();
        }
    }

    /**
     * 验收作业
     */
    private void postCheckResult() {
        // Nothing to save until the pages have loaded.
        if (fragmentList.size() == 0) {
            ToastUtils.showShort("地图数据正在加载中，请稍后！");
            return;
        }
        // One PageInfoBody per fragment; index i pairs the fragment's strokes with pageIdList and
        // homeworkList at the same position.
        showLoadingDialog("正在保存...");
        List<PageInfoBody> pointNodeList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            List<List<PointBean>> jsonArrayList = ((HomeworkPageFragment) fragmentList.get(i)).getJsonArrayList();
            pointNodeList.add(new PageInfoBody(paperType, pageIdList.get(i), homeworkList.get(i).page_num, jsonArrayList));
        }
        // The book id for the whole upload is taken from the first page.
        HomeworkPageBean homeworkPageBean = homeworkList.get(0);
        String savedPenColor = StringUtils.isEmpty(UserInfoManager.getPenColor()) ? "#FF0000" : UserInfoManager.getPenColor();
        // The pen colour is sent as a blue, green, red array, e.g. "#FF0000" becomes [0, 0, 255]
        // in JSON.
        CustomNetworkApi.getService(HomeworkApi.class)
                .postHomeworkInfo(String.valueOf(homeworkPageBean.book_id), sectionId, String.valueOf(classId), studentCode,
                        UserInfoManager.getToken(), String.valueOf(subjectId),
                        JSON.toJSONString(int2Rgb(Color.parseColor(savedPenColor))),
                        JSON.toJSONString(pointNodeList))
                .enqueue(new BaseCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("保存成功！");
                        // After a successful save the teacher is sent back to choose the next
                        // student.
                        ChooseStudentActivity.start(CheckHomeworkActivity.this, sectionId, subjectId, sectionName, true, classId);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        dismissLoadingDialog();
                        ToastUtils.showShort(error.getMessage());
                    }
                });
    }

    /**
     * int颜色值转三位颜色数组
     *
     * @param color int rgb颜色值
     * @return 三位数组，顺序为 b、g、r
     */
    public int[] int2Rgb(int color) {
        // Splits the packed colour into channels in reverse order: 0xFF102030 gives r=16, g=32,
        // b=48 and returns [48, 32, 16].
        int[] rgb = {0, 0, 0};

        // 分解出三位rgb
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        rgb[2] = r;
        rgb[1] = g;
        rgb[0] = b;
        return rgb;
    }

    @Override
    protected void onDestroy() {
        // Pending pen messages are removed and the handler nulled so the pen callback stops
        // posting, then the pen thread is ended.
        super.onDestroy();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        if (onlineThread != null) {
            onlineThread.end();
        }
    }
}
