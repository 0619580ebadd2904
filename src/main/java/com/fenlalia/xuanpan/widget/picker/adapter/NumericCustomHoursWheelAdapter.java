/*
 * Any negative value, not only -1, formats as "不清楚"; the count and the index mapping come
 * unchanged from NumericCustomWheelAdapter.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

/**
 * Hour wheel items, e.g. "8时". The value -1 is the leading "不清楚" (hour unknown) item.
 */
public class NumericCustomHoursWheelAdapter extends NumericCustomWheelAdapter {

    public NumericCustomHoursWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    protected String format(int value) {
        return value < 0 ? "不清楚" : value + "时";
    }
}
