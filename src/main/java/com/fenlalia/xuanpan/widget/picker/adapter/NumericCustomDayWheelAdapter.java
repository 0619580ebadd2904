/*
 * Day wheel adapter that keeps the parent's numeric range and changes only each item's text,
 * appending the day suffix.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

/**
 * Day wheel items, e.g. "6日".
 */
public class NumericCustomDayWheelAdapter extends NumericCustomWheelAdapter {

    public NumericCustomDayWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    protected String format(int value) {
        return value + "日";
    }
}
