/*
 * Gives typed access to the fragment_generate_release layout: a RecyclerView, a SmartRefreshLayout
 * and an included toolbar with its own binding. The static inflate overloads inflate the layout,
 * and bind wraps a view that already exists. Both routes go through ViewDataBinding, which builds
 * the concrete subclass and passes the located views to the protected constructor. The toolbar's
 * binding is registered as contained during construction.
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

public abstract class FragmentGenerateReleaseBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar;

  /**
   * The subclass passes views that are already cast; the order here is list, refresh layout,
   * toolbar.
   */
  protected FragmentGenerateReleaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh, com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    // Registers the toolbar binding as contained, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentGenerateReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenerateReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentGenerateReleaseBinding>inflateInternal(inflater, R.layout.fragment_generate_release, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGenerateReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGenerateReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is not attached.
    return ViewDataBinding.<FragmentGenerateReleaseBinding>inflateInternal(inflater, R.layout.fragment_generate_release, null, false, component);
  }

  public static FragmentGenerateReleaseBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGenerateReleaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this type.
    return (FragmentGenerateReleaseBinding)bind(component, view, R.layout.fragment_generate_release);
  }
}
