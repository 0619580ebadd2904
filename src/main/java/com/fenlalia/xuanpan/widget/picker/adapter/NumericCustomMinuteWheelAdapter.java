/*
 * Formats like the hour wheel, and unlike the other wheels lets its bounds be reset after
 * construction. Both mutators only rewrite the inherited fields, so getItemsCount and getItem read
 * the new range on their next call.
 */
package com.fenlalia.xuanpan.widget.picker.adapter;

/**
 * Minute wheel items, e.g. "30分". The value -1 is the leading "不清楚" (minute unknown) item. The
 * range can be changed in place; the wheel shows the change once the adapter is set on it again.
 */
public class NumericCustomMinuteWheelAdapter extends NumericCustomWheelAdapter {

    public NumericCustomMinuteWheelAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    protected String format(int value) {
        return value < 0 ? "不清楚" : value + "分";
    }

    /**
     * Replaces the items with minValue..maxValue.
     */
    public void updateData(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * Leaves no items.
     */
    public void cleanData() {
        // With maxValue one below minValue, getItemsCount gives max(0, 0) = 0 and getItem returns
        // "" for every index; updateData brings the items back.
        this.maxValue = this.minValue - 1;
    }
}
