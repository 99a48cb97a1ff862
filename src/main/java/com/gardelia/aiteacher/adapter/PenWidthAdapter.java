/*
 * Shows pen stroke widths as lines whose height is the width in dp. A tap passes the width and its
 * position to an optional listener. setWidthList only swaps the list reference, so the adapter
 * must be notified before rows change.
 */
package com.gardelia.aiteacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gardelia.aiteacher.R;

import java.util.ArrayList;
import java.util.List;

public class PenWidthAdapter extends RecyclerView.Adapter<PenWidthAdapter.PenWidthViewHolder> {


    private Context mContext;
    /**
     * Widths are in dp; a null entry throws when it is unboxed in onBindViewHolder.
     */
    private List<Float> widthList = new ArrayList<>();
    private OnWidthSelectListener onWidthSelectListener;

    public void setOnWidthSelectListener(OnWidthSelectListener onWidthSelectListener) {
        this.onWidthSelectListener = onWidthSelectListener;
    }

    @Override
    public PenWidthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_width_item, parent, false);
        return new PenWidthViewHolder(view);
    }

    public void setWidthList(List<Float> widthList) {
        this.widthList = widthList;
    }

    @Override
    public void onBindViewHolder(PenWidthViewHolder holder, int position) {
        float width = widthList.get(position);
        // The cast requires the line view to sit directly inside a FrameLayout in this row layout;
        // any other parent throws ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.viewWidth.getLayoutParams();
        params.height = SizeUtils.dp2px(width);
        holder.viewWidth.setLayoutParams(params);
        // The lambda captures this bind's width and position and checks for a listener only when
        // tapped.
        holder.flContainer.setOnClickListener(v -> {
            if (onWidthSelectListener != null) {
                onWidthSelectListener.onWidthSelect(v, width, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return widthList.size();
    }

    class PenWidthViewHolder extends RecyclerView.ViewHolder {

        View viewWidth;
        FrameLayout flContainer;

        public PenWidthViewHolder(View itemView) {
            super(itemView);
            viewWidth = itemView.findViewById(R.id.view_line);
            flContainer = itemView.findViewById(R.id.fl_container);
        }
    }

    public interface OnWidthSelectListener {
        void onWidthSelect(View view, float width, int position);
    }
}
