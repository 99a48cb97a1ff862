/*
 * Shows one homework page: the page image from the page_url argument sits behind a drawing view
 * sized to the paper's proportions. Pen points passed to drawData are drawn and recorded only when
 * their page number equals page_id. Pen colour and width are read from UserInfoManager at creation
 * and re-read on each PenSettingChangeEvent. getJsonArrayList turns the recorded points into
 * strokes, and clearNote empties both the view and the record.
 */
package com.gardelia.aiteacher.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dalrilor.bpen.model.PointData;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.Utils.PaperSize;
import com.gardelia.aiteacher.bean.PointBean;
import com.gardelia.aiteacher.databinding.FragmentHomeworkPageBinding;
import com.gardelia.aiteacher.event.PenSettingChangeEvent;
import com.gardelia.aiteacher.manager.UserInfoManager;
import com.gardelia.baselibrary.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeworkPageFragment extends BaseFragment<FragmentHomeworkPageBinding> {
    /**
     * Holds only the points that drawData accepted for this page, in arrival order;
     * getJsonArrayList reads it and clearNote empties it.
     */
    private List<PointData> pointList = new ArrayList<>();

    /**
     * Regroups the recorded pen points into strokes, splitting wherever a point is flagged as a
     * stroke start. Each call returns the page's strokes as they are now.
     */
    public List<List<PointBean>> getJsonArrayList() {
        // Example: five points flagged start, -, -, start, - give two strokes of 3 and 2 points. A
        // first point without the flag still opens a stroke, because the group is empty at that
        // moment.
        List<List<PointBean>> lineList = new ArrayList<>();
        List<PointBean> list = new ArrayList<>();
        for (int i = 0; i < pointList.size(); i++) {
            // A group is flushed only when it holds points and the current point opens a new
            // stroke, so empty groups are never added; the last group is flushed after the loop.
            if (list.size() > 0 && pointList.get(i).isStroke_start()) {
                lineList.add(list);
                list = new ArrayList<>();
            }
            list.add(new PointBean(pointList.get(i).get_x(), pointList.get(i).get_y()));
        }
        if (list.size() > 0) {
            lineList.add(list);
        }
        return lineList;
    }

    /**
     * Pen settings used by drawData; penColor must be a string Color.parseColor accepts.
     */
    private float penWidth;
    private String penColor;





    /**
     * A stored width of 0 or an empty stored colour leaves the current value in place, so only
     * real settings replace it.
     */
    @Subscribe
    public void onPenSettingChangeEvent(PenSettingChangeEvent event) {
        if (UserInfoManager.getPenWidth() != 0) {
            penWidth = UserInfoManager.getPenWidth();
        }
        if (!StringUtils.isEmpty(UserInfoManager.getPenColor())) {
            penColor = UserInfoManager.getPenColor();
        }
    }

    private long pageId;
    private int paperType;
    private int studentCode;
    private int classId;
    private String pageUrl;

    private String sectionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires the fragment's arguments to be set. A missing page_id becomes -1, and drawData
        // then compares every point's page number against that value.
        pageId = bundle.getLong("page_id", -1);
        paperType = bundle.getInt("paper_type", 0);
        studentCode = bundle.getInt("student_code", 0);
        classId = bundle.getInt("class_id", 0);
        pageUrl = bundle.getString("page_url");
        initPen();
        enableEventBus();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding.dvDraw.initDraw();
        initPointViewSize();
        Glide.with(mContext).load(pageUrl).into(mBinding.ivBackground);
    }

    private void initPen() {
        penColor = UserInfoManager.getPenColor();
        penWidth = UserInfoManager.getPenWidth();
    }

    private float cWidth;
    private float cHeight;

    /**
     * 初始化书写点阵View的大小
     */
    private void initPointViewSize() {
        // Width is the screen width less 28dp, and height is width times the paper ratio. Example:
        // a 1080px screen at density 3 loses 84px, giving 996; with a ratio of 1.5 the height is
        // 1494. Both values are truncated to ints below.
        cWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(28);
        float size = PaperSize.getPaperSize(paperType);
        cHeight = cWidth * size;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.dvDraw.getLayoutParams();
        layoutParams.width = (int) cWidth;
        layoutParams.height = (int) cHeight;
        mBinding.dvDraw.setLayoutParams(layoutParams);
        // The same LayoutParams object is passed to both views, so the container gets exactly the
        // drawing view's size.
        mBinding.flContainer.setLayoutParams(layoutParams);
    }


    public void drawData(PointData point){
        if (mBinding==null){
            return;
        }
        // An end-of-stroke point is neither drawn nor recorded; it only clears the view's last
        // point.
        if (point.is_last) {
            mBinding.dvDraw.setLastPoint(null);
            return;
        }
        if (point.getPage_no() == pageId) {
            // Points for other pages are ignored. Line width scales with pressure: a width of 2 at
            // pressure 0.5 draws at 1.
            mBinding.dvDraw.drawBmpPoint(point, Color.parseColor(penColor),penWidth  * point.getPress());
            pointList.add(point);
        }
    }

    /**
     * After this, getJsonArrayList returns an empty list until new points arrive.
     */
    public void clearNote(){
        mBinding.dvDraw.initDraw();
        pointList.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homework_page;
    }
}
