/*
 * Connects the fragment to its layout. The constructor looks up each required view by id, casts it
 * to the expected type and stores it in the matching fragment field. It also gives the commit
 * button a debounced click listener that forwards to onViewOnclick. unbind may run once: it nulls
 * those fields and detaches the listener, and a second call throws IllegalStateException.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.YearGridView;

public class ChoiceYearSetMealFragment3_ViewBinding implements Unbinder {
    private ChoiceYearSetMealFragment3 target;

    /**
     * Holds the commit button so unbind can detach its click listener after the fragment field is
     * nulled.
     */
    private View view2131230846;

    @UiThread
    public ChoiceYearSetMealFragment3_ViewBinding(final ChoiceYearSetMealFragment3 target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout or the view has another type. The quoted text
        // names the field in that error message.
        target.ra_last_one = Utils.findRequiredViewAsType(source, R.id.tv_last_one, "field 'ra_last_one'", CheckBox.class);
        target.ra_last_five = Utils.findRequiredViewAsType(source, R.id.tv_last_five, "field 'ra_last_five'", CheckBox.class);
        target.ra_last_three = Utils.findRequiredViewAsType(source, R.id.tv_last_three, "field 'ra_last_three'", CheckBox.class);
        target.ra_last_ten = Utils.findRequiredViewAsType(source, R.id.tv_last_ten, "field 'ra_last_ten'", CheckBox.class);
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.check_year_gridview, "field 'mGridView'", YearGridView.class);
        target.tv_year_meal = Utils.findRequiredViewAsType(source, R.id.tv_year_meal, "field 'tv_year_meal'", EditText.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.mLinearLayout_Mark = Utils.findRequiredViewAsType(source, R.id.linearLayout_mark, "field 'mLinearLayout_Mark'", LinearLayout.class);
        target.tv_check_years = Utils.findRequiredViewAsType(source, R.id.tv_check_years, "field 'tv_check_years'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commit_order, "field 'commit_order' and method 'onViewOnclick'");
        target.commit_order = Utils.castView(view, R.id.commit_order, "field 'commit_order'", Button.class);
        view2131230846 = view;
        // Drops clicks that follow one another too quickly, and onViewOnclick adds its own
        // double-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOnclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceYearSetMealFragment3 target = this.target;
        // target is nulled right after this check, so any later call to unbind fails here instead
        // of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ra_last_one = null;
        target.ra_last_five = null;
        target.ra_last_three = null;
        target.ra_last_ten = null;
        target.mGridView = null;
        target.tv_year_meal = null;
        target.tv_money = null;
        target.mLinearLayout_Mark = null;
        target.tv_check_years = null;
        target.commit_order = null;

        view2131230846.setOnClickListener(null);
        view2131230846 = null;
    }
}
