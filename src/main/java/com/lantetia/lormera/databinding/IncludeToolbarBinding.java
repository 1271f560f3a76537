/*
 * Typed handle on the include_toolbar layout: a Toolbar plus a centre title and a right-hand text
 * view, held in final fields that the constructor sets once. The static inflate overloads build
 * the layout with or without a parent, and bind wraps a view that already holds it. Overloads
 * without a component add DataBindingUtil's default one and forward to their deprecated twins.
 * Those twins pass R.layout.include_toolbar to ViewDataBinding.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class IncludeToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvRightText;

  /**
   * The subclass supplies the three views in this order: toolbar, centre title, right text. Two of
   * them share the TextView type, so swapping them would still compile.
   */
  protected IncludeToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, TextView tvCenterTitle, TextView tvRightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvCenterTitle = tvCenterTitle;
    this.tvRightText = tvRightText;
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.include_toolbar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_toolbar and returns the binding ViewDataBinding creates for it. With
    // attachToRoot true, the tree is added to root.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.include_toolbar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IncludeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree that the caller must add to a parent itself.
    return ViewDataBinding.<IncludeToolbarBinding>inflateInternal(inflater, R.layout.include_toolbar, null, false, component);
  }

  /**
   * Fills in the default component. Otherwise the same as the two-argument bind.
   */
  public static IncludeToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IncludeToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding to build over the existing view, and the result is cast to
    // this type.
    return (IncludeToolbarBinding)bind(component, view, R.layout.include_toolbar);
  }
}
