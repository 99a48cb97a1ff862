/*
 * Confirmation-style dialog put together by a nested Builder. The setters store text, views,
 * listeners and cancel rules, and create() inflates one fixed layout, fills it in, and hides each
 * button whose text was never set. Up to three buttons are supported, and each reports clicks to
 * its listener with the dialog and the matching DialogInterface button constant. A message string
 * takes precedence over a custom content view, while an edit view is always added when present.
 * Settings take effect only in create(), except setTitleText, which changes the title of the
 * dialog this builder created most recently.
 */
package com.gardelia.baselibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelia.baselibrary.R;

public class DialogCommon extends Dialog {

    public DialogCommon(Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with the normaldialog style.
     */
    public DialogCommon(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds every setting until create(). Most setters return the builder for chaining, but
     * setmiddle_btn_text, setCanceledOnTouchOutside, setCanbecancle and setTitleVision return void
     * and must be called as separate statements.
     */
    public static class Builder {
        private Context context;
        private String negativeButtonText;
        /**
         * Read in create(): false hides the title view instead of setting its text.
         */
        public boolean isTitleVisible = true;
        private String middleButtonText;
        private String message;
        private String title;
        private String positiveButtonText;
        private View contentView;
        private View editView;
        /**
         * Both cancel flags default to true, and create() only touches the dialog when one of them
         * is false, so otherwise the Dialog's own defaults apply.
         */
        private boolean iscanbecancle = true;
        private boolean iscanceledOnTouchOutside = true;

        private OnClickListener positiveButtonClickListener;
        private OnClickListener negativeButtonClickListener;
        private OnClickListener middleButtonClickListener;
        private OnCancelListener cancleListener;
        private OnKeyListener keyListener;
        private String middle_btn_text = "";
        /**
         * Assigned by create(); until the first create() it is null, and setTitleText then does
         * nothing.
         */
        TextView txt_title;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the Dialog message from String
         *
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 中间按钮字
         *
         * @param middle_btn_text
         */
        public void setmiddle_btn_text(String middle_btn_text) {
            this.middle_btn_text = middle_btn_text;
        }

        /**
         * Set the Dialog message from resource
         *
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The string is resolved at call time, so the builder keeps plain text rather than the
            // resource id.
            this.message = (String) context.getText(message);
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */
        public Builder setTitle(int title) {

            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * 设置标题
         *
         * @param title
         * @return
         */
        public Builder setTitleText(String title) {
            // Works on the title view of the dialog this builder last created, not on the stored
            // title, so calling it before create() has no effect, and a later create() still uses
            // the value from setTitle.
            if (txt_title != null) {
                txt_title.setText(title);
            }

            return this;
        }

        /**
         * Set the Dialog title from String
         *
         * @param title
         * @return
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog. If a message is set, the
         * contentView is not added to the Dialog...
         *
         * @param v
         * @return
         */
        public Builder setContentView(View v) {
            // create() ignores this view when a message is set; otherwise it goes at the top of
            // the content area.
            this.contentView = v;
            return this;
        }

        /**
         * create() adds this view to the content area whenever it is set, even when a message is
         * shown as well.
         */
        public Builder setEditView(View v) {
            this.editView = v;
            return this;
        }

        /**
         * 设置弹框外面点击消失
         *
         * @param iscanceledOnTouchOutside
         */
        public void setCanceledOnTouchOutside(
                boolean iscanceledOnTouchOutside) {
            this.iscanceledOnTouchOutside = iscanceledOnTouchOutside;
        }

        /**
         * 设置弹框是否可取消
         *
         * @param iscanbecancle
         */
        public void setCanbecancle(
                boolean iscanbecancle) {
            this.iscanbecancle = iscanbecancle;
        }

        /**
         * Set the positive button resource and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            // Overloads that take a resource id resolve the text immediately through the builder's
            // context.
            this.positiveButtonText = (String) context
                    .getText(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * 设置中间按钮
         *
         * @param buttonText
         * @param listener
         * @return
         */
        public Builder setmiddleButtonClickListener(String buttonText,
                                                    OnClickListener listener) {
            // Text and listener for the neutral button; without text, create() hides the middle
            // row.
            this.middleButtonText = buttonText;
            this.middleButtonClickListener = listener;
            return this;
        }

        /**
         * 设置按键监听
         *
         * @param keyListener
         * @return
         */
        public Builder setKeyListener(OnKeyListener keyListener) {
            // Passed to Dialog.setOnKeyListener, which sees key events before the dialog's own
            // handling does.
            this.keyListener = keyListener;
            return this;
        }

        /**
         * Cancel点击事件
         *
         * @param canclelistener
         * @return
         */
        public Builder setCancleListener(OnCancelListener canclelistener) {
            // Installed through Dialog.setOnCancelListener, so it runs when the dialog is
            // cancelled, by the back key or an outside touch when those are allowed, or by an
            // explicit cancel() call.
            this.cancleListener = canclelistener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         *
         * @param positiveButtonText
         * @return
         */
        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = (String) context
                    .getText(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Set the negative button text and it's listener
         *
         * @param negativeButtonText
         * @return
         */
        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * 标题是否显示
         *
         * @param visible
         */
        public void setTitleVision(boolean visible) {
            // With false, create() hides the title view and does not apply the title text.
            this.isTitleVisible = visible;
        }

        /**
         * Each call builds a new dialog with a freshly inflated layout and reassigns txt_title, so
         * a later setTitleText targets the newest dialog.
         */
        public DialogCommon create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final DialogCommon dialog = new DialogCommon(context,
                    R.style.normaldialog);
            // Inflated without a parent; addContentView then supplies full width and wrapped
            // height.
            View layout = inflater
                    .inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            // The edit view is handled before the message and content view, so it appears whatever
            // else is set.
            if (this.editView != null) {
                LinearLayout mLayout = layout
                        .findViewById(R.id.dialog_content);
                mLayout.setVisibility(View.VISIBLE);
                mLayout.addView(this.editView);
            }
            // set the title
            txt_title = layout.findViewById(R.id.dialogtitle);

            LinearLayout centerbtn = layout
                    .findViewById(R.id.ll_btncenter);
            TextView txt_center = layout
                    .findViewById(R.id.dialogmiddle);
            if (!middle_btn_text.equals("")) {
                centerbtn.setVisibility(View.VISIBLE);
                txt_center.setText(middle_btn_text);
            }

            // When the title is visible but was never set, title is null and the view shows empty
            // text.
            if (!isTitleVisible) {
                txt_title.setVisibility(View.GONE);
            } else {
                txt_title.setText(title);
            }

            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialogsure))
                        .setText(positiveButtonText);
                // A click only forwards BUTTON_POSITIVE to the listener; nothing here dismisses
                // the dialog, so the listener has to do that if needed. A button with text but no
                // listener is shown and does nothing when clicked.
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.dialogsure)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.dialogsure).setVisibility(
                        View.GONE);
            }

            // 设置中间按钮
            if (middleButtonText != null) {
                // The text set here replaces anything written to the same view from
                // middle_btn_text above.
                layout.findViewById(R.id.ll_btncenter)
                        .setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.dialogmiddle))
                        .setText(middleButtonText);
                if (middleButtonClickListener != null) {
                    layout.findViewById(R.id.dialogmiddle)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reports BUTTON_NEUTRAL; as with the other buttons,
                                    // dismissing the dialog is left to the listener.
                                    middleButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEUTRAL);
                                }
                            });
                }
            } else {
                // if no middle button just set the visibility to GONE
                layout.findViewById(R.id.ll_btncenter).setVisibility(
                        View.GONE);
            }

            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.dialogcancle))
                        .setText(negativeButtonText);
                // The same pattern for the negative button, which reports BUTTON_NEGATIVE.
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.dialogcancle)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(
                                            dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // With no negative text the cancel button is hidden, so a builder with no button
                // texts produces a dialog with none of the three.
                layout.findViewById(R.id.dialogcancle).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null) {
                // When both a message and a content view are set, only the message is shown.
                layout.findViewById(R.id.dialogdetail)
                        .setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(R.id.dialogdetail))
                        .setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body, ahead of any edit view
                layout.findViewById(R.id.dialog_content)
                        .setVisibility(View.VISIBLE);
                ((LinearLayout) layout.findViewById(R.id.dialog_content))
                        .addView(contentView, 0, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
            }

            // Only false values are applied; true leaves the Dialog defaults in place.
            if (!iscanceledOnTouchOutside) {
                dialog.setCanceledOnTouchOutside(false);
            }
            if (!iscanbecancle) {
                dialog.setCancelable(false);
            }

            if (keyListener != null) {
                dialog.setOnKeyListener(keyListener);
            }

            if (cancleListener != null) {
                dialog.setOnCancelListener(cancleListener);
            }
            dialog.setContentView(layout);

            return dialog;
        }
    }
}
