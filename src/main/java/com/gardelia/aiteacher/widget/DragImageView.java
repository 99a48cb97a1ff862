/*
 * Moves the view once the finger has travelled farther than the system touch slop from where it
 * went down. Each move shifts the view by the raw-screen delta from the previous event, clamped to
 * the parent's bounds. downX/downY fix the start point for the slop test, and lastX/lastY carry
 * the previous point for each step's delta. isDrag stays set until the next ACTION_DOWN, so it can
 * still be read after the gesture ends.
 */
package com.gardelia.aiteacher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that follows the finger inside its parent; isDrag() tells a drag from a tap, so the
 * click listener can ignore the click that ends a drag.
 */
public class DragImageView extends AppCompatImageView {

    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean isDrag;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scaled to the display density, so the drag threshold is about the same physical distance
        // on every screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are used because the view moves under the finger; view-relative ones
        // would shift with each setX.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                downX = lastX = x;
                downY = lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, the flag stays true for the gesture. With a slop of 24 px, a move 30
                // px from the down point starts the drag, and moving back near that point does not
                // cancel it.
                if (!isDrag && Math.hypot(x - downX, y - downY) > touchSlop) {
                    isDrag = true;
                }
                if (isDrag) {
                    View parent = (View) getParent();
                    // 不超出父布局
                    setX(Math.max(0, Math.min(getX() + x - lastX, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + y - lastY, parent.getHeight() - getHeight())));
                }
                // Updated even before a drag starts, so the first dragging step moves only by the
                // delta since the previous event, not since the down point.
                lastX = x;
                lastY = y;
                break;
        }
        // 交给父类处理按下状态和点击
        super.onTouchEvent(event);
        // Returning true claims the whole gesture, so MOVE and UP events keep arriving here
        // whatever super returned.
        return true;
    }

    public boolean isDrag() {
        return isDrag;
    }
}
