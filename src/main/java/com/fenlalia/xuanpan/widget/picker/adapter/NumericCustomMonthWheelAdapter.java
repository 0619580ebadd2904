/*
 * Changes only the item text; range, count and index mapping come from NumericCustomWheelAdapter,
 * so 1..12 gives twelve items.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

/**
 * Month wheel items, e.g. "6月".
 */
public class NumericCustomMonthWheelAdapter extends NumericCustomWheelAdapter {

    public NumericCustomMonthWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    protected String format(int value) {
        return value + "月";
    }
}
