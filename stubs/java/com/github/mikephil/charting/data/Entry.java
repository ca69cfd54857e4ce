/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (the library is not served
 * by any registry): one point, x and y.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
