/*
 * Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (the library is not served
 * by any registry): the chart's description label.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
