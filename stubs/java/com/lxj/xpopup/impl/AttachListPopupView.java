/*
 * Builds the list on first show by inflating bindLayoutId and finding its RecyclerView and row
 * views through ids resolved by name in that layout's package; a row shows an icon only where
 * iconIds has an entry for its position, and otherwise its image is hidden.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup's AttachListPopupView: inflates the given layout, fills its RecyclerView
 * @id/recyclerView with one item layout per string (TextView @id/tv_text, optional ImageView
 * @id/iv_image), and on a click reports the item and dismisses. The ids are looked up by name in
 * the package that owns the layouts.
 */
public class AttachListPopupView extends BasePopupView {
    private final int bindLayoutId;
    private final int bindItemLayoutId;
    private String[] data = new String[0];
    private int[] iconIds;
    private OnSelectListener selectListener;

    public AttachListPopupView(@NonNull Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
        this.bindItemLayoutId = bindItemLayoutId;
    }

    public AttachListPopupView setStringData(String[] data, int[] iconIds) {
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void onCreate() {
        LayoutInflater.from(getContext()).inflate(bindLayoutId, this, true);
        Resources res = getResources();
        String pkg = res.getResourcePackageName(bindLayoutId);
        final int textId = res.getIdentifier("tv_text", "id", pkg);
        final int imageId = res.getIdentifier("iv_image", "id", pkg);
        RecyclerView recyclerView = findViewById(res.getIdentifier("recyclerView", "id", pkg));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext()).inflate(bindItemLayoutId, parent, false);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(textId)).setText(data[position]);
                ImageView image = holder.itemView.findViewById(imageId);
                if (image != null && iconIds != null && position < iconIds.length) {
                    image.setVisibility(VISIBLE);
                    image.setImageResource(iconIds[position]);
                } else if (image != null) {
                    image.setVisibility(GONE);
                }
                holder.itemView.setOnClickListener(v -> {
                    int index = holder.getAdapterPosition();
                    if (selectListener != null) {
                        selectListener.onSelect(index, data[index]);
                    }
                    dismiss();
                });
            }

            @Override
            public int getItemCount() {
                return data.length;
            }
        });
    }
}
