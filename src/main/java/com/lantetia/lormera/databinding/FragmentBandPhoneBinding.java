/*
 * Holds the views of the fragment_band_phone layout: a button, two edit texts, a count-time text
 * view, a hint text and the binding of an included toolbar layout. The constructor registers that
 * toolbar binding as contained in this one, so the two are handled together. The inflate and bind
 * overloads reach ViewDataBinding with DataBindingUtil's default component unless one is given.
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

public abstract class FragmentBandPhoneBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final android.widget.EditText etNumber;

  @NonNull
  public final android.widget.EditText etVerificationCode;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final com.lantetia.lormera.view.startscreen.CustomTimeDeadTextView tvCountTime;

  @NonNull
  public final android.widget.TextView tvHint;

  /**
   * includeToolbar is a binding, not a view: FragmentBandPhoneBindingImpl passes the
   * IncludeToolbarBinding that mapBindings built for the include at slot 4.
   */
  protected FragmentBandPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btNext, android.widget.EditText etNumber, android.widget.EditText etVerificationCode, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, com.lantetia.lormera.view.startscreen.CustomTimeDeadTextView tvCountTime, android.widget.TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.etNumber = etNumber;
    this.etVerificationCode = etVerificationCode;
    this.includeToolbar = includeToolbar;
    // Makes this binding the toolbar binding's container, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.includeToolbar);
    this.tvCountTime = tvCountTime;
    this.tvHint = tvHint;
  }

  @NonNull
  public static FragmentBandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_band_phone; the toolbar include inside it gets its own binding
    // during the same call.
    return ViewDataBinding.<FragmentBandPhoneBinding>inflateInternal(inflater, R.layout.fragment_band_phone, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBandPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBandPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBandPhoneBinding>inflateInternal(inflater, R.layout.fragment_band_phone, null, false, component);
  }

  public static FragmentBandPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBandPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind, passing the component first. view is expected to be the
    // root inflated from fragment_band_phone.
    return (FragmentBandPhoneBinding)bind(component, view, R.layout.fragment_band_phone);
  }
}
