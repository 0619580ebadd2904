/*
 * Connects BirthRecordDetailsFragment's five text-view fields to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class BirthRecordDetailsFragment_ViewBinding implements Unbinder {
  private BirthRecordDetailsFragment target;

  @UiThread
  public BirthRecordDetailsFragment_ViewBinding(BirthRecordDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong type; the quoted field name is used
    // in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvDateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_date_of_birth, "field 'tvDateOfBirth'", TextView.class);
    target.tvBirthAddress = Utils.findRequiredViewAsType(source, R.id.tv_birth_address, "field 'tvBirthAddress'", TextView.class);
    target.tvRelationship = Utils.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tvRelationship'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthRecordDetailsFragment target = this.target;
    // A second unbind fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means later calls see the cleared state.
    this.target = null;

    target.tvName = null;
    target.tvGender = null;
    target.tvDateOfBirth = null;
    target.tvBirthAddress = null;
    target.tvRelationship = null;
  }
}
