/*
 * Drives the app's pickers inside Robolectric tests. A picker must already be open when these are
 * called: `shownDialog` finds the newest showing dialog, and both pickers look up their wheels or
 * list inside its window. `pickDate` sets the wheels directly and then taps confirm. `pickCity`
 * taps one list entry per name, letting the list refill between taps. Both then let 300 ms of
 * driver time pass.
 */
package com.fenlalia.xuanpan;

import android.app.Dialog;
import android.view.View;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.fenlalia.xuanpan.widget.picker.model.CityModel;

import org.robolectric.shadows.ShadowDialog;

/** Works the app's date and place pickers (TimePicker, CityPicker) the way a user does. */
final class Pickers {
    private Pickers() {
    }

    /**
     * Reads Robolectric's record of the latest dialog and fails with an AssertionError when none
     * is showing. The decor view is returned so that `findViewById` reaches every view in the
     * dialog's window.
     */
    static View shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no picker is shown");
        }
        return dialog.getWindow().getDecorView();
    }

    /**
     * Turns the TimePicker's wheels to the given items (year as a number, the others as wheel
     * indexes, -1 leaves a wheel as it is) in the solar or lunar tab and confirms.
     */
    static void pickDate(AppDriver app, boolean lunar, int year, int monthItem, int dayItem, int hourItem) {
        View picker = shownDialog();
        // The lunar tab is tapped before any wheel is set, so the wheels belong to that tab. The
        // year wheel counts from 1900, so 1990 becomes item 90, and unlike the other wheels it is
        // always set.
        if (lunar) {
            app.click(picker.findViewById(R.id.tv_lunar));
        }
        ((WheelView) picker.findViewById(R.id.wheel_year)).setCurrentItem(year - 1900);
        turn(picker, R.id.wheel_month, monthItem);
        turn(picker, R.id.wheel_day, dayItem);
        turn(picker, R.id.wheel_hour, hourItem);
        app.click(picker.findViewById(R.id.btn_sure));
        app.idleFor(300);
    }

    /**
     * Any negative item, such as -1, leaves the wheel where it was.
     */
    private static void turn(View picker, int id, int item) {
        if (item >= 0) {
            ((WheelView) picker.findViewById(id)).setCurrentItem(item);
        }
    }

    /** Taps province, city and district in the CityPicker (its list fills from province.json). */
    static void pickCity(AppDriver app, String... names) {
        View picker = shownDialog();
        for (String name : names) {
            // Idles before each name so the list shows the level that the previous tap loaded.
            app.idle();
            RecyclerView list = picker.findViewById(R.id.recyclerView);
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Scrolls to every item whose name matches, so the row is laid out before `findText`
            // searches the list. If several items match, the last one decides the scroll.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (name.equals(((CityModel) adapter.getItem(i)).getName())) {
                    list.scrollToPosition(i);
                }
            }
            app.idle();
            app.click(AppDriver.findText(list, name));
        }
        app.idleFor(300);
    }
}
