/*
 * Holds one float x/y coordinate; lists of these make up PageInfoBody.dz_code.
 */
package com.gardelia.aiteacher.bean;

public class PointBean {
    public float x;
    public float y;

    public PointBean(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
