/*
 * Gives typed access to the close icon and the two rounded left and right panels of the
 * dialog_select_sing_reverse layout. The inflate overloads that take no component forward to the
 * ones that take DataBindingUtil's default component, and those inflate the layout through
 * ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view already inflated
 * from that layout. DialogSelectSingReverseBindingImpl calls the protected constructor to fill the
 * three fields.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.lantetia.lormera.view.custom.RoundLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class DialogSelectSingReverseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundLinearLayout rllLeft;

  @NonNull
  public final RoundLinearLayout rllRight;

  /**
   * _localFieldCount is passed through to ViewDataBinding unchanged;
   * DialogSelectSingReverseBindingImpl passes 0.
   */
  protected DialogSelectSingReverseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, RoundLinearLayout rllLeft, RoundLinearLayout rllRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rllLeft = rllLeft;
    this.rllRight = rllRight;
  }

  @NonNull
  public static DialogSelectSingReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; the binding is returned either
    // way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_select_sing_reverse, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectSingReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSelectSingReverseBinding>inflateInternal(inflater, R.layout.dialog_select_sing_reverse, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectSingReverseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so no parent's layout parameters are applied
    // to the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_select_sing_reverse, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogSelectSingReverseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectSingReverseBinding>inflateInternal(inflater, R.layout.dialog_select_sing_reverse, null, false, component);
  }

  public static DialogSelectSingReverseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogSelectSingReverseBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind takes the component first. The cast assumes view is the root
    // of a dialog_select_sing_reverse inflation.
    return (DialogSelectSingReverseBinding)bind(component, view, R.layout.dialog_select_sing_reverse);
  }
}
