/*
 * Lists pens found during a scan by address, each with a connect button that reports the pen and
 * its position to an optional listener. addDevice grows the list during the scan, and getPenList
 * returns that same live list. Neither notifies the adapter, so the caller must refresh the view
 * after a device is added.
 */
package com.gardelia.aiteacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardelia.aiteacher.R;
import com.gardelia.aiteacher.bean.PenBlueInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ScanPenItemAdapter extends RecyclerView.Adapter<ScanPenItemAdapter.ScanPenViewHolder> {

    /**
     * getPenList returns this list itself, so changes made through that reference show up on the
     * next refresh.
     */
    private List<PenBlueInfoBean> penList = new ArrayList<>();
    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public List<PenBlueInfoBean> getPenList() {
        return penList;
    }

    @Override
    public ScanPenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_scan_wifi_item, parent, false);
        return new ScanPenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScanPenViewHolder holder, int position) {
        PenBlueInfoBean penBlueInfoBean = penList.get(position);
        holder.tvMac.setText(penBlueInfoBean.getAddress());
        holder.btnConnect.setOnClickListener(v -> {
            if (onViewClickListener != null) {
                onViewClickListener.onViewClick(v, penBlueInfoBean, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return penList.size();
    }

    public static class ScanPenViewHolder extends RecyclerView.ViewHolder {

        TextView btnConnect;
        TextView tvMac;

        public ScanPenViewHolder(View itemView) {
            super(itemView);
            btnConnect = itemView.findViewById(R.id.btn_connect);
            tvMac = itemView.findViewById(R.id.tv_mac);
        }
    }

    public interface OnViewClickListener {
        /**
         * The pen is passed as Object, so listeners cast it back to PenBlueInfoBean.
         */
        void onViewClick(View view, Object object, int position);
    }

    /**
     * Devices are matched by name, not address. A device with a null name is refused, and so is
     * one whose name is already in the list, so every stored entry has a non-null name. Returns
     * true only when the device is appended; adding "PenA" twice returns true, then false.
     */
    public boolean addDevice(PenBlueInfoBean penBlueInfoBean) {
        if (penBlueInfoBean.getName() != null) {
            for (int i = 0; i < penList.size(); ++i)
                if (penList.get(i).getName().equals(penBlueInfoBean.getName())) {
                    return false;
                }
            penList.add(penBlueInfoBean);
            return true;
        } else
            return false;
    }
}
