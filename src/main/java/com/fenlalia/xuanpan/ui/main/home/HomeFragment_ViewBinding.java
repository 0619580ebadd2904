/*
 * Binds the home screen's views to fields of a HomeFragment and wires its click handling through
 * ButterKnife's Utils helpers. The constructor looks up every id under the given root view and
 * stores typed views in the fragment's fields. It attaches a DebouncingOnClickListener to
 * seventeen views, routing eight to onViewClicked and nine to onEstimateClicked. Each view that
 * gets a listener is also kept in a view field here, because unbind needs it to detach the
 * listener even when the fragment has no field for it. unbind must be called once, after the
 * constructor, to release these references.
 */
package com.fenlalia.xuanpan.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.framework.widget.viewpager.LoopViewPager;
import com.fenlalia.xuanpan.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. The constructor sets it and unbind nulls it, and unbind treats
     * null as the sign that the bindings were already cleared.
     */
    private HomeFragment target;

    /**
     * Each of these seventeen fields holds one view that has a listener, so unbind can remove it.
     * The last ten, from home_ll_free_more on, have no field in the fragment, so this is their
     * only reference.
     */
    private View view2131230994;
    private View view2131230847;
    private View view2131230848;
    private View view2131230932;
    private View view2131230931;
    private View view2131230960;
    private View view2131231351;
    private View view2131230937;
    private View view2131230940;
    private View view2131230936;
    private View view2131230939;
    private View view2131230938;
    private View view2131230934;
    private View view2131230935;
    private View view2131230930;
    private View view2131230933;
    private View view2131230929;

    /**
     * Must run on the UI thread, with source being the inflated layout that contains all 26 bound
     * ids. Every lookup is required, so a missing id or a view of the wrong class throws at once
     * with the quoted field or method name in the message. Fields assigned before that point stay
     * set.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // Views without a click handler are found and cast in one step and need no field here,
        // because unbind only has to null them in the fragment.
        target.mLoopViewPager = Utils.findRequiredViewAsType(source, R.id.loopViewPage, "field 'mLoopViewPager'", LoopViewPager.class);
        // Reused for each clickable view: it is found once, cast into the fragment's field if
        // there is one, stored in a field here, then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_home_school, "field 'ivHomeSchool' and method 'onViewClicked'");
        target.ivHomeSchool = Utils.castView(view, R.id.iv_home_school, "field 'ivHomeSchool'", ImageView.class);
        // Stored before the listener is attached, so unbind can later clear exactly this instance.
        view2131230994 = view;
        // DebouncingOnClickListener drops a click on any debounced view until the main thread
        // re-enables clicks after the previous one, then calls doClick. onViewClicked is shared by
        // eight views, so it must tell them apart by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // constraint_one and constraint_two follow the same path but are cast to ConstraintLayout,
        // so any other class under these ids makes castView throw.
        view = Utils.findRequiredView(source, R.id.constraint_one, "field 'constraint_one' and method 'onViewClicked'");
        target.constraint_one = Utils.castView(view, R.id.constraint_one, "field 'constraint_one'", ConstraintLayout.class);
        view2131230847 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.constraint_two, "field 'constraint_two' and method 'onViewClicked'");
        target.constraint_two = Utils.castView(view, R.id.constraint_two, "field 'constraint_two'", ConstraintLayout.class);
        view2131230848 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_free_wealth, "field 'home_iv_free_wealth' and method 'onViewClicked'");
        target.home_iv_free_wealth = Utils.castView(view, R.id.home_iv_free_wealth, "field 'home_iv_free_wealth'", ImageView.class);
        view2131230932 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.home_iv_free_academic, "field 'home_iv_free_academic' and method 'onViewClicked'");
        target.home_iv_free_academic = Utils.castView(view, R.id.home_iv_free_academic, "field 'home_iv_free_academic'", ImageView.class);
        view2131230931 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_title2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tv_title2'", TextView.class);
        target.tv_desc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tv_desc2'", TextView.class);
        target.tv_lunar_calendar = Utils.findRequiredViewAsType(source, R.id.tv_lunar_calendar, "field 'tv_lunar_calendar'", TextView.class);
        target.tv_gregorian_calendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorian_calendar, "field 'tv_gregorian_calendar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_share, "field 'image_share' and method 'onViewClicked'");
        target.image_share = Utils.castView(view, R.id.image_share, "field 'image_share'", ImageView.class);
        view2131230960 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName' and method 'onViewClicked'");
        target.tvAppName = Utils.castView(view, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        view2131231351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.dotHorizontal = Utils.findRequiredViewAsType(source, R.id.dot_horizontal, "field 'dotHorizontal'", LinearLayout.class);
        // Only a listener is bound here, because the description names a method and no field. The
        // stored reference is the only handle unbind has on this view.
        view = Utils.findRequiredView(source, R.id.home_ll_free_more, "method 'onViewClicked'");
        view2131230937 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here on, nine views share onEstimateClicked, which likewise has to branch on the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.home_ll_wealth, "method 'onEstimateClicked'");
        view2131230940 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_cause, "method 'onEstimateClicked'");
        view2131230936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_peach_blossom, "method 'onEstimateClicked'");
        view2131230939 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_ll_health, "method 'onEstimateClicked'");
        view2131230938 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_numerology, "method 'onEstimateClicked'");
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_solution_name, "method 'onEstimateClicked'");
        view2131230935 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_eugenics, "method 'onEstimateClicked'");
        view2131230930 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_name, "method 'onEstimateClicked'");
        view2131230933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.home_iv_academic, "method 'onEstimateClicked'");
        view2131230929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEstimateClicked(v);
            }
        });
    }

    /**
     * Releases the bindings in a fixed order: it marks this binder cleared, nulls the fragment's
     * view fields, then detaches and drops every listener. Subclasses overriding it must call
     * super.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws here instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared through the local copy, so the rest of the method still works while
        // any repeat call fails at the check above.
        this.target = null;

        // Nulling these sixteen fields stops the fragment from keeping the old views alive after
        // its view hierarchy is gone.
        target.mLoopViewPager = null;
        target.ivHomeSchool = null;
        target.constraint_one = null;
        target.constraint_two = null;
        target.home_iv_free_wealth = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.home_iv_free_academic = null;
        target.tv_title2 = null;
        target.tv_desc2 = null;
        target.tv_lunar_calendar = null;
        target.tv_gregorian_calendar = null;
        target.image_share = null;
        target.mNestedScrollView = null;
        target.tvAppName = null;
        target.dotHorizontal = null;

        // Every view field is non-null here, because the constructor either set all seventeen or
        // threw. Detaching a listener also drops its captured reference to the fragment.
        view2131230994.setOnClickListener(null);
        view2131230994 = null;
        view2131230847.setOnClickListener(null);
        view2131230847 = null;
        view2131230848.setOnClickListener(null);
        view2131230848 = null;
        view2131230932.setOnClickListener(null);
        view2131230932 = null;
        view2131230931.setOnClickListener(null);
        view2131230931 = null;
        view2131230960.setOnClickListener(null);
        view2131230960 = null;
        view2131231351.setOnClickListener(null);
        view2131231351 = null;
        view2131230937.setOnClickListener(null);
        view2131230937 = null;
        view2131230940.setOnClickListener(null);
        view2131230940 = null;
        view2131230936.setOnClickListener(null);
        view2131230936 = null;
        view2131230939.setOnClickListener(null);
        view2131230939 = null;
        view2131230938.setOnClickListener(null);
        view2131230938 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
        view2131230935.setOnClickListener(null);
        view2131230935 = null;
        view2131230930.setOnClickListener(null);
        view2131230930 = null;
        view2131230933.setOnClickListener(null);
        view2131230933 = null;
        view2131230929.setOnClickListener(null);
        view2131230929 = null;
    }
}
