/*
 * Custom view that draws pen strokes onto an off-screen bitmap and copies that bitmap to the
 * screen on every draw. initDraw must run before drawBmpPoint, because it creates the paint, the
 * display-sized bitmap and the canvas that wraps it. onMeasure sets mWidth and mHeight, which
 * scale each point. drawBmpPoint turns a point's page coordinates into fractions of the page,
 * multiplies them by the view size and draws a segment from the previous point. That previous
 * point is kept in lastPoint and can be seeded with setLastPoint.
 */
package com.gardelia.aiteacher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.dalrilor.bpen.model.PointData;
import com.blankj.utilcode.util.SizeUtils;

public class DrawView extends View {

    /**
     * Multiplier in drawBmpPoint that turns the pen diameter into a stroke width.
     */
    private float strokeWidth = 1f;
    private float PENWIDTH_MIN = 0.5f;
    private int strokeDot = 5;
    private float PEN_WIDTH_BASE = 96;
    private float PEN_WIDTH_PIANYI = 32;

    /**
     * Set only in onMeasure; until a measure pass runs they are 0, and every segment collapses
     * onto the top-left corner.
     */
    private int mWidth = 0, mHeight = 0;

    private Paint mDrawPaint;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Previous point of the current stroke; the next segment starts here.
     */
    private PointData lastPoint;

    public DrawView(Context context) {
        super(context);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLastPoint(PointData lastPoint) {
        this.lastPoint = lastPoint;
    }

    public void initDraw() {
        // -- 加载画笔 -- //
        mDrawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mDrawPaint.setStyle(Paint.Style.STROKE);
        mDrawPaint.setStrokeWidth(1f);
        mDrawPaint.setColor(Color.BLACK);
        mDrawPaint.setAntiAlias(true);
        mDrawPaint.setStrokeJoin(Paint.Join.ROUND);
        mDrawPaint.setStrokeCap(Paint.Cap.ROUND);
        //
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        //创建画布
        bitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        canvas.setBitmap(bitmap);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            mWidth = widthSize;
        } else {
            // Without an exact size the view takes 140 by 190 dp; the same happens in AT_MOST
            // mode, whatever limit the parent passes.
            mWidth = SizeUtils.dp2px(140);
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            mHeight = heightSize;
        } else {
            mHeight = SizeUtils.dp2px(190);
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public void initBitmap(float width, float height) {
        getResources().getDisplayMetrics();
        Log.d("mPage ", " mPage initBitmap333 4  " + width +"  "+height);
        invalidate();
    }

    public void drawBmpPoint(PointData data, int color, float mPenDiameter) {
        float w = data.getPage_width();
        float h = data.getPage_height();
        // Normalises to a fraction of the page: x 500 on a page 1000 wide gives 0.5, which maps to
        // mWidth / 2 below; a page size of 0 yields Infinity or NaN.
        float x = data.get_x() / w;
        float y = data.get_y() / h;
        float boardStrokeWidth = strokeWidth * (mPenDiameter - 31) / 128;
        mDrawPaint.setColor(color);
        mDrawPaint.setStrokeWidth(boardStrokeWidth);
        // With no history, or at the start of a stroke, the segment begins and ends on the same
        // point, so it draws a round-capped dot instead of joining the previous stroke.
        if (lastPoint == null || data.stroke_start) {
            lastPoint = data;
        }
        float lastX = lastPoint.get_x() / w;
        float lastY = lastPoint.get_y() / h;
        lastPoint.getPress();
        // With strokeWidth 1, a diameter of 63 gives 0.5 + 32 / 128 = 0.75 px, and a diameter of
        // 31 gives exactly the 0.5 floor.
        float penWidth = PENWIDTH_MIN + strokeWidth * (mPenDiameter - 31) / 128;
        mDrawPaint.setStrokeWidth(penWidth);
        drawline(x * mWidth, y * mHeight, lastX * mWidth, lastY * mHeight, mDrawPaint);
        // Updates the bitmap, then invalidates the view so the new segment shows.
        lastPoint = data;
        invalidate();
    }

    /**
     * Draws into the off-screen bitmap through its canvas, not onto the screen; the canvas exists
     * only after initDraw.
     */
    public void drawline(float x, float y, float lastX, float lastY, Paint mDrawPaint) {
        canvas.drawLine(x, y, lastX, lastY, mDrawPaint);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.setLayerType(LAYER_TYPE_HARDWARE, null);
        canvas.setMatrix(null);
        this.setLayerType(LAYER_TYPE_NONE, null);
        // Copies the whole bitmap to the view's top-left corner, so every earlier segment
        // reappears on each redraw.
        canvas.drawBitmap(bitmap, 0, 0, mDrawPaint);
    }
}
