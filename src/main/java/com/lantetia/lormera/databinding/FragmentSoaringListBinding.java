/*
 * Typed binding for R.layout.fragment_soaring_list. It exposes a RecyclerView and a
 * SmartRefreshLayout as public final fields. A subclass such as FragmentSoaringListBindingImpl
 * maps those views and passes them to the protected constructor, which only stores them. The
 * inflate and bind overloads fix this layout id, use the default component when none is given, and
 * end in ViewDataBinding's inflateInternal or bind.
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

public abstract class FragmentSoaringListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;

  /**
   * The argument order is recyclerView, then swipeRefresh, and subclasses must follow that order.
   */
  protected FragmentSoaringListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSoaringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoaringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_soaring_list under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSoaringListBinding>inflateInternal(inflater, R.layout.fragment_soaring_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoaringListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoaringListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned view is not attached to any
    // hierarchy.
    return ViewDataBinding.<FragmentSoaringListBinding>inflateInternal(inflater, R.layout.fragment_soaring_list, null, false, component);
  }

  public static FragmentSoaringListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoaringListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for fragment_soaring_list from an existing view, and
    // the result is cast to this type.
    return (FragmentSoaringListBinding)bind(component, view, R.layout.fragment_soaring_list);
  }
}
