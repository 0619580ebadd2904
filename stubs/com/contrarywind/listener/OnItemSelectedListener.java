/* Stand-in for Android-PickerView (not served by a registry): only the members this app calls. */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    /**
     * Called whenever the wheel's current item changes, by a drag or by setCurrentItem.
     */
    void onItemSelected(int index);
}
