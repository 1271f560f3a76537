/*
 * Exposes the views of the fragment_enter_name layout as typed, non-null fields: a button, a text
 * input and an included toolbar with its own binding. The static inflate and bind factories all
 * route into ViewDataBinding, which creates the concrete subclass and passes the located views to
 * the protected constructor. The overloads that take no component fill in the default one from
 * DataBindingUtil before delegating.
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

public abstract class FragmentEnterNameBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  /**
   * The view arguments arrive already cast by the subclass, in the order button, text input,
   * toolbar.
   */
  protected FragmentEnterNameBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btNext, android.widget.EditText etName, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.etName = etName;
    this.includeToolbar = includeToolbar;
    // Makes this binding the container of the toolbar's binding, so that the toolbar's rebind
    // requests are handled here.
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component taken from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; the view is then inflated without parent layout parameters.
    return ViewDataBinding.<FragmentEnterNameBinding>inflateInternal(inflater, R.layout.fragment_enter_name, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to inflating with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentEnterNameBinding>inflateInternal(inflater, R.layout.fragment_enter_name, null, false, component);
  }

  public static FragmentEnterNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterNameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view of this layout instead of inflating, and casts the result to this
    // type.
    return (FragmentEnterNameBinding)bind(component, view, R.layout.fragment_enter_name);
  }
}
