/*
 * Declares the typed holder for the views of R.layout.fragment_verification_code. It exposes a
 * VerificationCodeEditText, an ImageView, a CustomTimeDeadTextView and two TextViews as public
 * final fields that the protected constructor sets once. The inflate overloads create the tree
 * from the layout, and the bind overloads wrap an existing view. The overloads without a component
 * argument pass DataBindingUtil's default component. With no included bindings, the constructor
 * only stores the views.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class FragmentVerificationCodeBinding extends ViewDataBinding {
  /**
   * Typed as VerificationCodeEditText, so callers reach its own methods without a cast.
   */
  @NonNull
  public final com.lantetia.lormera.view.custom.VerificationCodeEditText etVerificationCode;

  @NonNull
  public final android.widget.ImageView ivBack;

  /**
   * Typed as CustomTimeDeadTextView, so callers reach its own methods without a cast.
   */
  @NonNull
  public final com.lantetia.lormera.view.startscreen.CustomTimeDeadTextView tvCountTime;

  @NonNull
  public final android.widget.TextView tvHintPhone;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount goes to the base class unchanged; the five views are stored in parameter
   * order.
   */
  protected FragmentVerificationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lantetia.lormera.view.custom.VerificationCodeEditText etVerificationCode, android.widget.ImageView ivBack, com.lantetia.lormera.view.startscreen.CustomTimeDeadTextView tvCountTime, android.widget.TextView tvHintPhone, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etVerificationCode = etVerificationCode;
    this.ivBack = ivBack;
    this.tvCountTime = tvCountTime;
    this.tvHintPhone = tvHintPhone;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the layout id; with attachToRoot true it is added to root, as in
    // LayoutInflater.inflate.
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root that gets no layout parameters from
    // a parent.
    return ViewDataBinding.<FragmentVerificationCodeBinding>inflateInternal(inflater, R.layout.fragment_verification_code, null, false, component);
  }

  public static FragmentVerificationCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVerificationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view with this layout id and narrows it to this type.
    return (FragmentVerificationCodeBinding)bind(component, view, R.layout.fragment_verification_code);
  }
}
