package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend. The stand-in charts draw no legend; this only holds
 * whether it is enabled.
 */
public class Legend extends ComponentBase {
}
