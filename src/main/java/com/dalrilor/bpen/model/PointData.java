/*
 * Serializable record of one pen sample: paper type, page number, raw coordinates, pressure,
 * stroke-start flag, timestamp and page size. The full constructor copies page width and height
 * from Biji.getPage, so paper_type must be a valid row there; the other two constructors leave the
 * size at 0. get_x and get_y scale raw coordinates by a fixed factor, while getX and getY return
 * them raw.
 */
package com.dalrilor.bpen.model;

import java.io.Serializable;

public class PointData implements Serializable {
    public int paper_type;
    public long page_no;
    public int x;
    public int y;
    public int press;
    public boolean stroke_start;
    public int time_stamp;
    /**
     * Filled from Biji only by the full constructor; otherwise 0 until setPage_width is called.
     */
    public float page_width;
    public float page_height;
    public boolean is_last;

    public PointData() {
    }

    public PointData(int paper_type, long page_no, int x, int y, int press, boolean stroke_start, int time_stamp, boolean is_last) {
        this.paper_type = paper_type;
        this.page_no = page_no;
        this.x = x;
        this.y = y;
        this.press = press;
        this.stroke_start = stroke_start;
        this.time_stamp = time_stamp;
        // An invalid paper_type throws here, so the object is never built.
        float[] page = Biji.getPage(paper_type);
        this.page_width = page[0];
        this.page_height = page[1];
        this.is_last = is_last;
    }

    /**
     * Every other field stays at its default: coordinates, paper_type and page size are 0, not row
     * 0's size.
     */
    public PointData(boolean is_last) {
        this.is_last = is_last;
    }

    public float get_x() {
        // Raw 1000 gives 21.167.
        return x * 0.021167f;
    }

    public float get_y() {
        return y * 0.021167f;
    }

    public float getPage_height() {
        return page_height;
    }

    public long getPage_no() {
        return page_no;
    }

    public float getPage_width() {
        return page_width;
    }

    public int getPaper_type() {
        return paper_type;
    }

    public int getPress() {
        return press;
    }

    public int getTime_stamp() {
        return time_stamp;
    }

    /**
     * Unscaled value.
     */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isIs_last() {
        return is_last;
    }

    public boolean isStroke_start() {
        return stroke_start;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }

    public void setPage_height(float page_height) {
        this.page_height = page_height;
    }

    public void setPage_no(long page_no) {
        this.page_no = page_no;
    }

    public void setPage_width(float page_width) {
        this.page_width = page_width;
    }

    /**
     * Changing the paper type does not refresh page_width or page_height.
     */
    public void setPaper_type(int paper_type) {
        this.paper_type = paper_type;
    }

    public void setPress(int press) {
        this.press = press;
    }

    public void setStroke_start(boolean stroke_start) {
        this.stroke_start = stroke_start;
    }

    public void setTime_stamp(int time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }


}
