package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Description. The stand-in charts draw no description text; this
 * only holds whether it is enabled.
 */
public class Description extends ComponentBase {
}
