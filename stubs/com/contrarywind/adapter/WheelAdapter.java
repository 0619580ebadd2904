/* Stand-in for Android-PickerView (not served by a registry): only the members this app calls. */
package com.contrarywind.adapter;

/**
 * Items of a {@link com.contrarywind.view.WheelView}.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
