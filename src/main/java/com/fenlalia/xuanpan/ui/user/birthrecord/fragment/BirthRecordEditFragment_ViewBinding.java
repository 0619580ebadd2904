/*
 * Connects BirthRecordEditFragment's views and click handling to its layout. The two gender text
 * views are both kept as fields and given click listeners. Three other views only get click
 * listeners, and the remaining inputs are only kept as fields. Every click listener routes to
 * onViewClicked, which branches on the view id. Unbinding clears the fragment's fields and
 * detaches each listener so no view keeps a reference to the fragment.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class BirthRecordEditFragment_ViewBinding implements Unbinder {
  private BirthRecordEditFragment target;

  /**
   * These references are kept only so unbind can remove the listeners later.
   */
  private View tvMaleView;
  private View tvFemaleView;
  private View llDateOfBirthView;
  private View llBirthAddressView;
  private View ivLocationView;
  private View sbCompleteView;

  @UiThread
  public BirthRecordEditFragment_ViewBinding(final BirthRecordEditFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or has the wrong type. The quoted text names the
    // field in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    // The debouncing listener collapses taps that come in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth'", TextView.class);
    target.tvBirthAddress = Utils.findRequiredViewAsType(source, R.id.tv_birth_address, "field 'tvBirthAddress'", TextView.class);
    target.etRelationship = Utils.findRequiredViewAsType(source, R.id.et_relationship, "field 'etRelationship'", EditText.class);
    // These layout views are not stored on the fragment; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.ll_date_of_birth, "method 'onViewClicked'");
    llDateOfBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth_address, "method 'onViewClicked'");
    llBirthAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClicked'");
    ivLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sb_complete, "method 'onViewClicked'");
    sbCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthRecordEditFragment target = this.target;
    // A second unbind throws instead of clearing fields that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.tvDateOfBirth = null;
    target.tvBirthAddress = null;
    target.etRelationship = null;

    // Each listener is removed before its reference is dropped, because the listener closes over
    // the fragment.
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    llDateOfBirthView.setOnClickListener(null);
    llDateOfBirthView = null;
    llBirthAddressView.setOnClickListener(null);
    llBirthAddressView = null;
    ivLocationView.setOnClickListener(null);
    ivLocationView = null;
    sbCompleteView.setOnClickListener(null);
    sbCompleteView = null;
  }
}
