/*
 * Maps a wheel index to a value by offset: index i shows format(minValue + i), and subclasses
 * override only format.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Year wheel items minValue..maxValue, shown with their unit, e.g. "1990年". The month, day, hour
 * and minute wheels change only the text.
 */
public class NumericCustomWheelAdapter implements WheelAdapter<String> {

    protected int minValue;
    protected int maxValue;

    public NumericCustomWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Clamped at zero so that a reversed range gives an empty wheel; for example, 1990..2020
        // gives 2020 - 1990 + 1 = 31 items.
        return Math.max(0, maxValue - minValue + 1);
    }

    @Override
    public String getItem(int index) {
        // An index outside 0..count-1 gives an empty string rather than throwing.
        if (index >= 0 && index < getItemsCount()) {
            return format(minValue + index);
        }
        return "";
    }

    protected String format(int value) {
        return value + "年";
    }
}
