/*
 * Binds views in EstimateResultFragment's layout to that fragment's fields and hooks three of them
 * to click handlers, then undoes it all in unbind. The constructor looks up each view under the
 * source root by resource id, casts it where a type is given, and writes it straight into the
 * fragment. The year button routes to onViewClicked, while the image and the word text both route
 * to onViewClick. The three clickable views are also kept in this object so unbind can detach
 * their listeners later. unbind may run only once, and only after the constructor has finished.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class EstimateResultFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only between construction and unbind; a null value marks the bindings as
     * cleared.
     */
    private EstimateResultFragment target;

    /**
     * Must run on the main thread. Every lookup is required: a missing id, or a view of the wrong
     * type, throws IllegalStateException whose message quotes the description string, such as
     * "field 'nsWealth'".
     */
    @UiThread
    public EstimateResultFragment_ViewBinding(EstimateResultFragment target, View source) {
        this.target = target;

        View view;
        target.nsWealth = Utils.findRequiredViewAsType(source, R.id.ns_wealth, "field 'nsWealth'", NestedScrollView.class);
        target.tvGenderAnimal = Utils.findRequiredViewAsType(source, R.id.tv_gender_animal, "field 'tvGenderAnimal'", TextView.class);
        target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorianCalendar, "field 'tvGregorianCalendar'", TextView.class);
        target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'tvSolar'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        target.llWealthDialog = Utils.findRequiredViewAsType(source, R.id.ll_wealth_dialog, "field 'llWealthDialog'", LinearLayout.class);
        target.llWealthHint = Utils.findRequiredViewAsType(source, R.id.ll_wealth_hint, "field 'llWealthHint'", LinearLayout.class);
        // Found without a type first, so the same view can be cast for the field and kept uncast
        // for the listener.
        view = Utils.findRequiredView(source, R.id.btn_select_year, "field 'btnSelectYear' and method 'onViewClicked'");
        target.btnSelectYear = Utils.castView(view, R.id.btn_select_year, "field 'btnSelectYear'", Button.class);
        // Retained here because unbind nulls the fragment's field before it detaches listeners,
        // and still needs this reference then.
        selectYearClickView = view;
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs on
        // the main thread, so fast repeat taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Uses the captured constructor argument rather than the field, so the listener
                // keeps the fragment reachable until unbind removes it.
                target.onViewClicked(clickedView);
            }
        });
        target.rvFake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rvFake'", RecyclerView.class);
        target.tv_mingge = Utils.findRequiredViewAsType(source, R.id.tv_mingge, "field 'tv_mingge'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.lifePlateTablel = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_1, "field 'lifePlateTablel'", LinearLayout.class);
        target.lifePlateTable2 = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_2, "field 'lifePlateTable2'", LinearLayout.class);
        target.clFake = Utils.findRequiredViewAsType(source, R.id.cl_fake, "field 'clFake'", ConstraintLayout.class);
        target.llLifePlateTable = Utils.findRequiredViewAsType(source, R.id.ll_lifePlate_table, "field 'llLifePlateTable'", LinearLayout.class);
        target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
        target.llFuture = Utils.findRequiredViewAsType(source, R.id.ll_future, "field 'llFuture'", LinearLayout.class);
        target.clBasic = Utils.findRequiredViewAsType(source, R.id.cl_basic, "field 'clBasic'", ConstraintLayout.class);
        // This image and tv_word share onViewClick, so that method must tell them apart by the
        // clicked view, for example by its id.
        view = Utils.findRequiredView(source, R.id.image_interpretation, "field 'image_interpretation' and method 'onViewClick'");
        target.image_interpretation = Utils.castView(view, R.id.image_interpretation, "field 'image_interpretation'", ImageView.class);
        imageInterpretationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_word, "field 'tv_word' and method 'onViewClick'");
        target.tv_word = Utils.castView(view, R.id.tv_word, "field 'tv_word'", TextView.class);
        tvWordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        // Looked up without a type, so no cast is checked and the field receives a plain View.
        target.mFloatingActionButton = Utils.findRequiredView(source, R.id.floating, "field 'mFloatingActionButton'");
    }

    /**
     * A subclass that overrides this must call it, or the fields and listeners cleared here stay
     * set.
     */
    @CallSuper
    @Override
    public void unbind() {
        EstimateResultFragment target = this.target;
        // The check comes before the nulling, so a second call fails fast instead of working on a
        // fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each view field lets the fragment outlive its view hierarchy without holding
        // the old views.
        target.nsWealth = null;
        target.tvGenderAnimal = null;
        target.tvGregorianCalendar = null;
        target.tvLunar = null;
        target.tvAddress = null;
        target.tvSolar = null;
        target.btnCancel = null;
        target.btnSure = null;
        target.llWealthDialog = null;
        target.llWealthHint = null;
        target.btnSelectYear = null;
        target.rvFake = null;
        target.tv_mingge = null;
        target.tv_desc = null;
        target.lifePlateTablel = null;
        target.lifePlateTable2 = null;
        target.clFake = null;
        target.llLifePlateTable = null;
        target.llPass = null;
        target.llFuture = null;
        target.clBasic = null;
        target.image_interpretation = null;
        target.tv_word = null;
        target.mFloatingActionButton = null;

        // Removing the listeners drops the links from these views back to the fragment; the views
        // themselves are then forgotten.
        selectYearClickView.setOnClickListener(null);
        selectYearClickView = null;
        imageInterpretationClickView.setOnClickListener(null);
        imageInterpretationClickView = null;
        tvWordClickView.setOnClickListener(null);
        tvWordClickView = null;
    }

    private View selectYearClickView;
    private View imageInterpretationClickView;
    private View tvWordClickView;
}
