/*
 * Connects PersonalDataFragment to its layout. The constructor finds the avatar, nickname, gender
 * and address views in the source view and stores them in the fragment's fields. Clicks on the
 * avatar, gender and address rows all go to the fragment's single onViewClicked handler, which
 * tells them apart by the view it receives. unbind reverses this, may run only once, and leaves
 * the fragment's view fields null.
 */
package com.fenlalia.xuanpan.ui.user.personaldata.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlalia.xuanpan.R;

public class PersonalDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private PersonalDataFragment target;

  /**
   * Kept only so unbind can detach the click listener; the fragment's own field is cleared
   * separately.
   */
  private View stvAvatarView;

  private View stvGenderView;

  private View stvAddressView;

  @UiThread
  public PersonalDataFragment_ViewBinding(final PersonalDataFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message;
    // castView then throws if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_avatar, "field 'stvAvatar' and method 'onViewClicked'");
    target.stvAvatar = Utils.castView(view, R.id.stv_avatar, "field 'stvAvatar'", SuperTextView.class);
    stvAvatarView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous click's
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nickname view gets no listener, so unbind only nulls this field.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stv_gender, "field 'stvGender' and method 'onViewClicked'");
    target.stvGender = Utils.castView(view, R.id.stv_gender, "field 'stvGender'", SuperTextView.class);
    stvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_address, "field 'stvAddress' and method 'onViewClicked'");
    target.stvAddress = Utils.castView(view, R.id.stv_address, "field 'stvAddress'", SuperTextView.class);
    stvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PersonalDataFragment target = this.target;
    // A second unbind call fails here instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvAvatar = null;
    target.etNickname = null;
    target.stvGender = null;
    target.stvAddress = null;

    stvAvatarView.setOnClickListener(null);
    stvAvatarView = null;
    stvGenderView.setOnClickListener(null);
    stvGenderView = null;
    stvAddressView.setOnClickListener(null);
    stvAddressView = null;
  }
}
