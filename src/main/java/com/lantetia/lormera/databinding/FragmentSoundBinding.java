/*
 * Declares the typed holder for the views of R.layout.fragment_sound. Four public final fields
 * expose a TextView, a RecyclerView, a SmartRefreshLayout and the nested binding of an included
 * toolbar. The protected constructor sets these fields once. The inflate overloads build a new
 * view tree from the layout, and the bind overloads wrap a view that already exists.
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

public abstract class FragmentSoundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView fab;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;

  /**
   * Holds the included toolbar's own binding object rather than a view, so the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar;

  protected FragmentSoundBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView fab, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh, com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    // Registers the toolbar binding as contained by this one; it must run after the assignment
    // because it reads this.toolbar.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers without a custom component can skip
    // that argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from R.layout.fragment_sound; root and attachToRoot keep their
    // LayoutInflater meaning, so true adds the new tree to root.
    return ViewDataBinding.<FragmentSoundBinding>inflateInternal(inflater, R.layout.fragment_sound, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentSoundBinding>inflateInternal(inflater, R.layout.fragment_sound, null, false, component);
  }

  public static FragmentSoundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves a binding for the view with this layout id and narrows the result to this type.
    return (FragmentSoundBinding)bind(component, view, R.layout.fragment_sound);
  }
}
