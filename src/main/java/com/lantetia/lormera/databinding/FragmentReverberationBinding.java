/*
 * Gives typed access to the fragment_reverberation layout. The static inflate methods create the
 * view tree and the bind methods wrap an existing one. Each returns this binding with its single
 * RecyclerView reference filled in by the subclass. The layout declares no binding variables, so
 * callers use recyclerView directly and nothing is rebound from data.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lantetia.lormera.R;

public abstract class FragmentReverberationBinding extends ViewDataBinding {
  /**
   * Final and non-null: assigned once by the subclass constructor from the view mapped by the
   * recyclerView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentReverberationBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentReverberationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReverberationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // Inflation is keyed by the layout id. When attachToRoot is true, the inflated view is added
    // to root.
    return ViewDataBinding.<FragmentReverberationBinding>inflateInternal(inflater, R.layout.fragment_reverberation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReverberationBinding inflate(@NonNull final LayoutInflater inflater) {
    // Defers to the two-argument overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReverberationBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent, the root element's layout attributes have nothing to resolve against, and
    // the view stays detached.
    return ViewDataBinding.<FragmentReverberationBinding>inflateInternal(inflater, R.layout.fragment_reverberation, null, false, component);
  }

  public static FragmentReverberationBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReverberationBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from fragment_reverberation. The cast holds because that
    // layout maps to this binding type.
    return (FragmentReverberationBinding)bind(component, view, R.layout.fragment_reverberation);
  }
}
