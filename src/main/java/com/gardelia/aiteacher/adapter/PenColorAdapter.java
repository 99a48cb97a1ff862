/*
 * Shows a row of colour swatches built from a list of colour strings. A tap reports the swatch's
 * colour string and position to an optional listener. setColorList replaces the list reference
 * without notifying the adapter, so callers must refresh it themselves.
 */
package com.gardelia.aiteacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;

import java.util.ArrayList;
import java.util.List;

public class PenColorAdapter extends RecyclerView.Adapter<PenColorAdapter.PenColorViewHolder> {


    /**
     * Taken from the parent on each onCreateViewHolder call and used only to inflate rows.
     */
    private Context mContext;
    /**
     * Each entry must be a string Color.parseColor accepts, such as "#36CFC9", or binding throws
     * IllegalArgumentException.
     */
    private List<String> colorList = new ArrayList<>();
    private OnColorSelectListener onColorSelectListener;

    public void setOnColorSelectListener(OnColorSelectListener onColorSelectListener) {
        this.onColorSelectListener = onColorSelectListener;
    }

    public void setColorList(List<String> colorList) {
        this.colorList = colorList;
    }

    @Override
    public PenColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_color_item, parent, false);
        return new PenColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PenColorViewHolder holder, int position) {
        String colorStr = colorList.get(position);
        holder.viewColor.setBackgroundColor(Color.parseColor(colorStr));
        // The listener is read when the tap happens, so one set after binding still gets taps; the
        // position passed is the one captured at bind time.
        holder.flContainer.setOnClickListener(v -> {
            if (onColorSelectListener != null) {
                onColorSelectListener.onColorSelect(v, colorStr, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    class PenColorViewHolder extends RecyclerView.ViewHolder {

        View viewColor;
        FrameLayout flContainer;

        public PenColorViewHolder(View itemView) {
            super(itemView);
            viewColor = itemView.findViewById(R.id.view_color);
            flContainer = itemView.findViewById(R.id.fl_container);
        }
    }

    public interface OnColorSelectListener {
        void onColorSelect(View view, String color, int position);
    }
}
