/*
 * Each row is labeled with an answer choice taken from its position: A to D, then a not-answered
 * label for the fifth row. Inside the row sits a wrapping flexbox list of student names. The row's
 * string item is not read. Every row's nested list gets the same fixed five names through a new
 * ScoreAnalysisStudentItemAdapter.
 */
package com.gardelia.aiteacher.adapter.report;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class TopicSolutionAnswerItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TopicSolutionAnswerItemAdapter(@Nullable List<String> data) {
        this(R.layout.adapter_topic_solution_answer, data);
    }

    public TopicSolutionAnswerItemAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Positions 0 to 3 become A to D, and 4 becomes the not-answered label; no case sets a
        // label for later positions.
        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setText(R.id.tv_name, "A");
                break;
            case 1:
                holder.setText(R.id.tv_name, "B");
                break;

            case 2:
                holder.setText(R.id.tv_name, "C");
                break;

            case 3:
                holder.setText(R.id.tv_name, "D");
                break;

            case 4:
                holder.setText(R.id.tv_name, "未作答");
                break;
        }

        RecyclerView recyclerView = holder.getView(R.id.rv_student);
        // A new layout manager and a new nested adapter are created on every bind, replacing those
        // from the holder's previous row.
        FlexboxLayoutManager layoutManger = new FlexboxLayoutManager(getContext());
        //设置主轴排列方式
        layoutManger.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManger.setFlexWrap(FlexWrap.WRAP);
        //设置子项排列方式
        layoutManger.setAlignItems(AlignItems.STRETCH);
        // ROW with WRAP places names left to right and starts a new line when one fills up;
        // STRETCH gives the items in a line equal height.
        recyclerView.setLayoutManager(layoutManger);

        // This list is the same for every row, whatever item holds.
        List<String> data = new ArrayList<>();
        data.add("王大崔");
        data.add("易烊千玺");
        data.add("张三");
        data.add("李四");
        data.add("迪丽热巴");
        ScoreAnalysisStudentItemAdapter adapter = new ScoreAnalysisStudentItemAdapter(data);
        recyclerView.setAdapter(adapter);
    }
}
