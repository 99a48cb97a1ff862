package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Stand-in for XPopup 2.x's entry point: the Builder collects the popup settings and makes the
 * popup view, which is shown with show().
 */
public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private int offsetY;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether the screen behind the popup is dimmed (default true).
         */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder offsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        /**
         * The view the popup is attached below.
         */
        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        /**
         * A list popup whose layout holds a RecyclerView @id/recyclerView and whose item layout
         * holds a TextView @id/tv_text and an ImageView @id/iv_image; iconIds may be null.
         */
        public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener,
                                                int bindLayoutId, int bindItemLayoutId) {
            AttachListPopupView popupView = new AttachListPopupView(context, bindLayoutId, bindItemLayoutId)
                    .setStringData(data, iconIds)
                    .setOnSelectListener(selectListener);
            popupView.setPopupInfo(atView, offsetY, hasShadowBg);
            return popupView;
        }
    }
}
