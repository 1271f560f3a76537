/*
 * Gives typed access to the fragment_recommend layout. The static inflate methods create the view
 * tree and the bind methods wrap an existing one. Each produces this binding with its single
 * ViewPager2 reference already filled in by the subclass. The layout has no binding variables, so
 * callers work with viewPager directly.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lantetia.lormera.R;

public abstract class FragmentRecommendBinding extends ViewDataBinding {
  /**
   * Final and non-null: set once by the subclass constructor from the view the mapper found by id.
   */
  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentRecommendBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Supplies the default binding component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id ties inflation to this binding type. When attachToRoot is true, the inflated
    // view is added to root.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With a null parent, the root element's layout attributes have no container to resolve
    // against, and the view stays detached.
    return ViewDataBinding.<FragmentRecommendBinding>inflateInternal(inflater, R.layout.fragment_recommend, null, false, component);
  }

  public static FragmentRecommendBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecommendBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // Wraps a view already inflated from fragment_recommend. The cast holds because that layout
    // maps to this binding type.
    return (FragmentRecommendBinding)bind(component, view, R.layout.fragment_recommend);
  }
}
