/*
 * Fills the many view fields of an EstimateNameResultFragment from a root view and routes taps on
 * five views to the fragment. The button view goes to onViewClicked; the other four go to
 * onViewClick. unbind reverses everything and may run only once after the constructor. The five
 * clickable views are also kept in this class's own fields. unbind detaches their listeners from
 * those fields after the fragment's fields are already null. Any view added to or removed from the
 * constructor needs the matching line in unbind, or the fragment keeps a stale reference.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.MyRadarChart;

public class EstimateNameResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is null after unbind, and a second unbind call checks this to reject
   * the repeat.
   */
  private EstimateNameResultFragment target;

  /**
   * Saved button view, kept only so unbind can remove its listener. The four fields below serve
   * the same purpose for the other clickable views.
   */
  private View view2131230797;

  private View view2131230952;

  private View view2131231500;

  private View view2131231050;

  private View view2131231075;

  /**
   * Runs every lookup in order. The first id missing from source, or the first view of the wrong
   * class, throws and stops the binding. Fields assigned before that point stay set, and later
   * fields stay unassigned. Lookups do not depend on each other, so their order can change freely.
   */
  @UiThread
  public EstimateNameResultFragment_ViewBinding(final EstimateNameResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.nsWealth = Utils.findRequiredViewAsType(source, R.id.ns_wealth, "field 'nsWealth'", NestedScrollView.class);
    target.tvGenderAnimal = Utils.findRequiredViewAsType(source, R.id.tv_gender_animal, "field 'tvGenderAnimal'", TextView.class);
    target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorianCalendar, "field 'tvGregorianCalendar'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'tvSolar'", TextView.class);
    // This is the only view wired to onViewClicked. A new clickable view must pick the right one
    // of the fragment's two handler methods.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    view2131230797 = view;
    // Debouncing drops a repeat tap that arrives too soon after the previous one, so the handler
    // is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvFake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rvFake'", RecyclerView.class);
    target.lifePlateTablel = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_1, "field 'lifePlateTablel'", LinearLayout.class);
    target.lifePlateTable2 = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_2, "field 'lifePlateTable2'", LinearLayout.class);
    target.clFake = Utils.findRequiredViewAsType(source, R.id.cl_fake, "field 'clFake'", ConstraintLayout.class);
    target.llLifePlateTable = Utils.findRequiredViewAsType(source, R.id.ll_lifePlate_table, "field 'llLifePlateTable'", LinearLayout.class);
    target.clBasic = Utils.findRequiredViewAsType(source, R.id.cl_basic, "field 'clBasic'", ConstraintLayout.class);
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
    // Five separate score text views. Each is a required lookup, so every one must exist in the
    // layout even if some score is not shown.
    target.tvMetalScore = Utils.findRequiredViewAsType(source, R.id.tv_metalScore, "field 'tvMetalScore'", TextView.class);
    target.tvWoodScore = Utils.findRequiredViewAsType(source, R.id.tv_woodScore, "field 'tvWoodScore'", TextView.class);
    target.tvWaterScore = Utils.findRequiredViewAsType(source, R.id.tv_waterScore, "field 'tvWaterScore'", TextView.class);
    target.tvFireScore = Utils.findRequiredViewAsType(source, R.id.tv_fireScore, "field 'tvFireScore'", TextView.class);
    target.tvEarthScore = Utils.findRequiredViewAsType(source, R.id.tv_earthScore, "field 'tvEarthScore'", TextView.class);
    target.tvLifeLines = Utils.findRequiredViewAsType(source, R.id.tv_lifeLines, "field 'tvLifeLines'", TextView.class);
    target.llWuhang = Utils.findRequiredViewAsType(source, R.id.ll_wuhang, "field 'llWuhang'", LinearLayout.class);
    target.llSumUp = Utils.findRequiredViewAsType(source, R.id.ll_sum_up, "field 'llSumUp'", LinearLayout.class);
    target.clWuxing = Utils.findRequiredViewAsType(source, R.id.cl_wuxing, "field 'clWuxing'", ConstraintLayout.class);
    // image_interpretation, tv_word, ll_dashi_tui and ll_my_tui all share onViewClick, so that
    // handler must branch on the view it is given.
    view = Utils.findRequiredView(source, R.id.image_interpretation, "field 'image_interpretation' and method 'onViewClick'");
    target.image_interpretation = Utils.castView(view, R.id.image_interpretation, "field 'image_interpretation'", ImageView.class);
    view2131230952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tv_word' and method 'onViewClick'");
    target.tv_word = Utils.castView(view, R.id.tv_word, "field 'tv_word'", TextView.class);
    view2131231500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // llDashi is only stored. Taps on it reach no handler, unlike llDashiTui just below.
    target.llDashi = Utils.findRequiredViewAsType(source, R.id.ll_dashi, "field 'llDashi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_dashi_tui, "field 'llDashiTui' and method 'onViewClick'");
    target.llDashiTui = Utils.castView(view, R.id.ll_dashi_tui, "field 'llDashiTui'", LinearLayout.class);
    view2131231050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_tui, "field 'llMyTui' and method 'onViewClick'");
    target.llMyTui = Utils.castView(view, R.id.ll_my_tui, "field 'llMyTui'", LinearLayout.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSurname = Utils.findRequiredViewAsType(source, R.id.tv_surname, "field 'tvSurname'", TextView.class);
    target.tvLife = Utils.findRequiredViewAsType(source, R.id.tv_life, "field 'tvLife'", TextView.class);
    target.tvBename = Utils.findRequiredViewAsType(source, R.id.tv_bename, "field 'tvBename'", TextView.class);
    target.tv_life_title = Utils.findRequiredViewAsType(source, R.id.tv_life_title, "field 'tv_life_title'", TextView.class);
    target.tv_bename_title = Utils.findRequiredViewAsType(source, R.id.tv_bename_title, "field 'tv_bename_title'", TextView.class);
    // These lookups pass no class, so the fields must be declared as View. Only View methods are
    // available on them without a cast, and no type check runs here.
    target.mFloatingActionButton = Utils.findRequiredView(source, R.id.floating, "field 'mFloatingActionButton'");
    target.llSurname = Utils.findRequiredView(source, R.id.ll_surname, "field 'llSurname'");
    target.llLife = Utils.findRequiredView(source, R.id.ll_life, "field 'llLife'");
    target.llBename = Utils.findRequiredView(source, R.id.ll_bename, "field 'llBename'");
    target.clSlb = Utils.findRequiredView(source, R.id.cl_slb, "field 'clSlb'");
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
    target.llPalaceInfo = Utils.findRequiredView(source, R.id.ll_palaceInfo, "field 'llPalaceInfo'");
    target.llFetalInfo = Utils.findRequiredView(source, R.id.ll_fetalInfo, "field 'llFetalInfo'");
    target.llHourInfo = Utils.findRequiredView(source, R.id.ll_hourInfo, "field 'llHourInfo'");
    target.llDayInfo = Utils.findRequiredView(source, R.id.ll_dayInfo, "field 'llDayInfo'");
    target.llMonthInfo = Utils.findRequiredView(source, R.id.ll_monthInfo, "field 'llMonthInfo'");
    target.llYearInfo = Utils.findRequiredView(source, R.id.ll_yearInfo, "field 'llYearInfo'");
    target.linearLayout_head = Utils.findRequiredViewAsType(source, R.id.linearLayout_head, "field 'linearLayout_head'", LinearLayout.class);
    // The cast check is against the app's own radar chart class, so the layout must use that
    // widget and not a plain chart view.
    target.rc_chart2 = Utils.findRequiredViewAsType(source, R.id.rc_chart2, "field 'rc_chart2'", MyRadarChart.class);
    target.fl_container_hide = Utils.findRequiredViewAsType(source, R.id.fl_container_hide, "field 'fl_container_hide'", FrameLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target once into a local so the clear below can happen before the fragment's fields
    // are nulled.
    EstimateNameResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's hold on the view tree. After this, any fragment
    // code that touches these fields gets a NullPointerException.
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
    target.tvLifeLines = null;
    target.llWuhang = null;
    target.llSumUp = null;
    target.clWuxing = null;
    target.image_interpretation = null;
    target.tv_word = null;
    target.llDashi = null;
    target.llDashiTui = null;
    target.llMyTui = null;
    target.tvSurname = null;
    target.tvLife = null;
    target.tvBename = null;
    target.tv_life_title = null;
    target.tv_bename_title = null;
    target.mFloatingActionButton = null;
    target.llSurname = null;
    target.llLife = null;
    target.llBename = null;
    target.clSlb = null;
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
    target.llPalaceInfo = null;
    target.llFetalInfo = null;
    target.llHourInfo = null;
    target.llDayInfo = null;
    target.llMonthInfo = null;
    target.llYearInfo = null;
    target.linearLayout_head = null;
    target.rc_chart2 = null;
    target.fl_container_hide = null;
    target.fl_container = null;

    // Listeners are removed through this class's saved views because the fragment's fields were
    // already nulled above. Each saved view is then cleared so this object holds no views.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230952.setOnClickListener(null);
    view2131230952 = null;
    view2131231500.setOnClickListener(null);
    view2131231500 = null;
    view2131231050.setOnClickListener(null);
    view2131231050 = null;
    // Last clickable view. Its removal completes unbind, and the object cannot be bound again.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
  }
}
