/*
 * Exposes the fragment_header_select layout as typed fields: a button, an included toolbar binding
 * and a RecyclerView. The static inflate overloads inflate the layout, while bind attaches to a
 * view that already exists. Both reach ViewDataBinding, which creates the concrete subclass and
 * passes the located views into the protected constructor. The constructor marks the toolbar
 * binding as contained by this one.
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

public abstract class FragmentHeaderSelectBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * Views arrive already cast; the order is button, toolbar, list.
   */
  protected FragmentHeaderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btNext, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar binding as contained, so its rebind requests are handled through this
    // binding.
    setContainedBinding(this.includeToolbar);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentHeaderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, provides layout parameters, and attachToRoot decides whether the view is
    // added to it.
    return ViewDataBinding.<FragmentHeaderSelectBinding>inflateInternal(inflater, R.layout.fragment_header_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeaderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeaderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false leaves the inflated view unattached.
    return ViewDataBinding.<FragmentHeaderSelectBinding>inflateInternal(inflater, R.layout.fragment_header_select, null, false, component);
  }

  public static FragmentHeaderSelectBinding bind(@NonNull View view) {
    // Wraps an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHeaderSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this type.
    return (FragmentHeaderSelectBinding)bind(component, view, R.layout.fragment_header_select);
  }
}
