/*
 * Binds EstimateSNResultFragment's layout to its fields and wires three views to click handlers,
 * then releases all of it in unbind. The constructor walks the source view tree by resource id and
 * stores each resolved view directly in the fragment. The next button routes to onViewClicked,
 * while the interpretation image and the word text both route to onViewClick. The three clickable
 * views are also held by this object, because unbind clears the fragment's fields first and still
 * needs those views to detach their listeners. Construction must finish before unbind, which may
 * be called only once.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.MyRadarChart;

public class EstimateSNResultFragment_ViewBinding implements Unbinder {
    /**
     * Set for the lifetime of the bindings; unbind swaps it to null, which is also how a repeated
     * unbind is detected.
     */
    private EstimateSNResultFragment target;

    /**
     * Runs on the main thread. Each lookup is mandatory, so the layout must contain every id used
     * below. A missing id, or a view that cannot be cast, throws IllegalStateException naming the
     * quoted field, and any fields assigned before the failure stay assigned.
     */
    @UiThread
    public EstimateSNResultFragment_ViewBinding(EstimateSNResultFragment target, View source) {
        this.target = target;

        View view;
        target.nsWealth = Utils.findRequiredViewAsType(source, R.id.ns_wealth, "field 'nsWealth'", NestedScrollView.class);
        target.tvGenderAnimal = Utils.findRequiredViewAsType(source, R.id.tv_gender_animal, "field 'tvGenderAnimal'", TextView.class);
        target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorianCalendar, "field 'tvGregorianCalendar'", TextView.class);
        target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'tvSolar'", TextView.class);
        // btn_next is cast to TextView, not Button, so the layout may place any TextView there, a
        // Button included.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        // Kept so unbind can still reach this view after target.btnNext has been nulled.
        btnNextClickView = view;
        // The debouncing wrapper forwards a click, then ignores further ones until it re-enables
        // itself on a later main-thread pass, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Refers to the captured constructor argument, so the listener holds the fragment
                // in memory until unbind detaches it.
                target.onViewClicked(clickedView);
            }
        });
        target.rvFake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rvFake'", RecyclerView.class);
        target.lifePlateTablel = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_1, "field 'lifePlateTablel'", LinearLayout.class);
        target.lifePlateTable2 = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_2, "field 'lifePlateTable2'", LinearLayout.class);
        target.clFake = Utils.findRequiredViewAsType(source, R.id.cl_fake, "field 'clFake'", ConstraintLayout.class);
        target.llLifePlateTable = Utils.findRequiredViewAsType(source, R.id.ll_lifePlate_table, "field 'llLifePlateTable'", LinearLayout.class);
        target.clBasic = Utils.findRequiredViewAsType(source, R.id.cl_basic, "field 'clBasic'", ConstraintLayout.class);
        // Each text field from tvYearInfo through tvSanSession has its own container, bound
        // further down under a matching id stem; for example tv_yearInfo pairs with ll_yearInfo.
        target.tvYearInfo = Utils.findRequiredViewAsType(source, R.id.tv_yearInfo, "field 'tvYearInfo'", TextView.class);
        target.tvMonthInfo = Utils.findRequiredViewAsType(source, R.id.tv_monthInfo, "field 'tvMonthInfo'", TextView.class);
        target.tvDayInfo = Utils.findRequiredViewAsType(source, R.id.tv_dayInfo, "field 'tvDayInfo'", TextView.class);
        target.tvHourInfo = Utils.findRequiredViewAsType(source, R.id.tv_hourInfo, "field 'tvHourInfo'", TextView.class);
        target.tvFetalInfo = Utils.findRequiredViewAsType(source, R.id.tv_fetalInfo, "field 'tvFetalInfo'", TextView.class);
        target.tvPalaceInfo = Utils.findRequiredViewAsType(source, R.id.tv_palaceInfo, "field 'tvPalaceInfo'", TextView.class);
        target.tvSynergy = Utils.findRequiredViewAsType(source, R.id.tv_synergy, "field 'tvSynergy'", TextView.class);
        target.tvHeke = Utils.findRequiredViewAsType(source, R.id.tv_heke, "field 'tvHeke'", TextView.class);
        target.tvMetaplasia = Utils.findRequiredViewAsType(source, R.id.tv_metaplasia, "field 'tvMetaplasia'", TextView.class);
        target.tvGram = Utils.findRequiredViewAsType(source, R.id.tv_gram, "field 'tvGram'", TextView.class);
        target.tvGanCombin = Utils.findRequiredViewAsType(source, R.id.tv_ganCombin, "field 'tvGanCombin'", TextView.class);
        target.tvSanCombin = Utils.findRequiredViewAsType(source, R.id.tv_sanCombin, "field 'tvSanCombin'", TextView.class);
        target.tvZhiCombin = Utils.findRequiredViewAsType(source, R.id.tv_zhiCombin, "field 'tvZhiCombin'", TextView.class);
        target.tvSanSession = Utils.findRequiredViewAsType(source, R.id.tv_sanSession, "field 'tvSanSession'", TextView.class);
        target.tvMetalScore = Utils.findRequiredViewAsType(source, R.id.tv_metalScore, "field 'tvMetalScore'", TextView.class);
        target.tvWoodScore = Utils.findRequiredViewAsType(source, R.id.tv_woodScore, "field 'tvWoodScore'", TextView.class);
        target.tvWaterScore = Utils.findRequiredViewAsType(source, R.id.tv_waterScore, "field 'tvWaterScore'", TextView.class);
        target.tvFireScore = Utils.findRequiredViewAsType(source, R.id.tv_fireScore, "field 'tvFireScore'", TextView.class);
        target.tvEarthScore = Utils.findRequiredViewAsType(source, R.id.tv_earthScore, "field 'tvEarthScore'", TextView.class);
        // The field name rvNames and the id rv_name differ: only the id drives the lookup and only
        // the field name receives the result, so changing either means editing this line.
        target.rvNames = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rvNames'", RecyclerView.class);
        target.tvLifeLines = Utils.findRequiredViewAsType(source, R.id.tv_lifeLines, "field 'tvLifeLines'", TextView.class);
        target.llWuhang = Utils.findRequiredViewAsType(source, R.id.ll_wuhang, "field 'llWuhang'", LinearLayout.class);
        target.llSumUp = Utils.findRequiredViewAsType(source, R.id.ll_sum_up, "field 'llSumUp'", LinearLayout.class);
        target.clWuxing = Utils.findRequiredViewAsType(source, R.id.cl_wuxing, "field 'clWuxing'", ConstraintLayout.class);
        // Shares onViewClick with tv_word below, so that handler receives either view and must
        // branch on which one was clicked.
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
        // These containers are found without a type, so no cast is checked and their fields need
        // only accept a View.
        target.llPalaceInfo = Utils.findRequiredView(source, R.id.ll_palaceInfo, "field 'llPalaceInfo'");
        target.llFetalInfo = Utils.findRequiredView(source, R.id.ll_fetalInfo, "field 'llFetalInfo'");
        target.llHourInfo = Utils.findRequiredView(source, R.id.ll_hourInfo, "field 'llHourInfo'");
        target.llDayInfo = Utils.findRequiredView(source, R.id.ll_dayInfo, "field 'llDayInfo'");
        target.llMonthInfo = Utils.findRequiredView(source, R.id.ll_monthInfo, "field 'llMonthInfo'");
        target.llYearInfo = Utils.findRequiredView(source, R.id.ll_yearInfo, "field 'llYearInfo'");
        target.llSanSession = Utils.findRequiredView(source, R.id.ll_sanSession, "field 'llSanSession'");
        target.llZhiCombin = Utils.findRequiredView(source, R.id.ll_zhiCombin, "field 'llZhiCombin'");
        target.llSanCombin = Utils.findRequiredView(source, R.id.ll_sanCombin, "field 'llSanCombin'");
        target.llGanCombin = Utils.findRequiredView(source, R.id.ll_ganCombin, "field 'llGanCombin'");
        target.clGsz = Utils.findRequiredView(source, R.id.cl_gsz, "field 'clGsz'");
        target.llSynergy = Utils.findRequiredView(source, R.id.ll_synergy, "field 'llSynergy'");
        target.llHeke = Utils.findRequiredView(source, R.id.ll_heke, "field 'llHeke'");
        target.llmetaplasia = Utils.findRequiredView(source, R.id.ll_metaplasia, "field 'llmetaplasia'");
        target.llGram = Utils.findRequiredView(source, R.id.ll_gram, "field 'llGram'");
        target.llShhh = Utils.findRequiredView(source, R.id.ll_shhh, "field 'llShhh'");
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.mFloatingActionButton = Utils.findRequiredView(source, R.id.floating, "field 'mFloatingActionButton'");
        // The cast checks against MyRadarChart, so the rc_chart2 entry in the layout must be that
        // widget or a subclass of it.
        target.rc_chart2 = Utils.findRequiredViewAsType(source, R.id.rc_chart2, "field 'rc_chart2'", MyRadarChart.class);
    }

    /**
     * A subclass that overrides this must call it, or the fragment keeps its view references and
     * the listeners stay attached.
     */
    @CallSuper
    @Override
    public void unbind() {
        EstimateSNResultFragment target = this.target;
        // A second call throws here rather than running with no fragment to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is cleared here, so a new binding there needs a
        // matching null here, or the fragment keeps that view after its hierarchy is gone.
        target.nsWealth = null;
        target.tvGenderAnimal = null;
        target.tvGregorianCalendar = null;
        target.tvLunar = null;
        target.tvAddress = null;
        target.tvSolar = null;
        target.btnNext = null;
        target.rvFake = null;
        target.lifePlateTablel = null;
        target.lifePlateTable2 = null;
        target.clFake = null;
        target.llLifePlateTable = null;
        target.clBasic = null;
        target.tvYearInfo = null;
        target.tvMonthInfo = null;
        target.tvDayInfo = null;
        target.tvHourInfo = null;
        target.tvFetalInfo = null;
        target.tvPalaceInfo = null;
        target.tvSynergy = null;
        target.tvHeke = null;
        target.tvMetaplasia = null;
        target.tvGram = null;
        target.tvGanCombin = null;
        target.tvSanCombin = null;
        target.tvZhiCombin = null;
        target.tvSanSession = null;
        target.tvMetalScore = null;
        target.tvWoodScore = null;
        target.tvWaterScore = null;
        target.tvFireScore = null;
        target.tvEarthScore = null;
        target.rvNames = null;
        target.tvLifeLines = null;
        target.llWuhang = null;
        target.llSumUp = null;
        target.clWuxing = null;
        target.image_interpretation = null;
        target.tv_word = null;
        target.llPalaceInfo = null;
        target.llFetalInfo = null;
        target.llHourInfo = null;
        target.llDayInfo = null;
        target.llMonthInfo = null;
        target.llYearInfo = null;
        target.llSanSession = null;
        target.llZhiCombin = null;
        target.llSanCombin = null;
        target.llGanCombin = null;
        target.clGsz = null;
        target.llSynergy = null;
        target.llHeke = null;
        target.llmetaplasia = null;
        target.llGram = null;
        target.llShhh = null;
        target.llName = null;
        target.tvName = null;
        target.mFloatingActionButton = null;
        target.rc_chart2 = null;

        // Detaching each listener breaks the link from the view to the fragment that the captured
        // target created; the retained views are then released as well.
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
        imageInterpretationClickView.setOnClickListener(null);
        imageInterpretationClickView = null;
        tvWordClickView.setOnClickListener(null);
        tvWordClickView = null;
    }

    /**
     * Only views that were given a click listener are retained here; the other bound views need no
     * cleanup beyond nulling the fragment's field.
     */
    private View btnNextClickView;
    private View imageInterpretationClickView;
    private View tvWordClickView;
}
