/*
 * Wraps the views of the fragment_choose_accompany layout: a Banner, the included toolbar binding,
 * a RectangleIndicator and a RoundTextView used for moving on. The inflate and bind methods pass
 * this layout id to ViewDataBinding's static helpers, which return the concrete subclass for the
 * layout. Fields are final and are filled once when that subclass calls the constructor.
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

public abstract class FragmentChooseAccompanyBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final com.youth.banner.indicator.RectangleIndicator indicator;

  @NonNull
  public final com.lantetia.lormera.view.custom.RoundTextView rtvNext;

  /**
   * The toolbar is stored as its own binding and marked as contained, so rebinds it requests are
   * forwarded to this parent.
   */
  protected FragmentChooseAccompanyBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, com.youth.banner.indicator.RectangleIndicator indicator, com.lantetia.lormera.view.custom.RoundTextView rtvNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.indicator = indicator;
    this.rtvNext = rtvNext;
  }

  /**
   * Uses the default binding component. The root argument may be null, in which case no parent
   * layout parameters are applied.
   */
  @NonNull
  public static FragmentChooseAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseAccompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_accompany, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller decides where the returned root
   * view goes.
   */
  @NonNull
  public static FragmentChooseAccompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChooseAccompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseAccompanyBinding>inflateInternal(inflater, R.layout.fragment_choose_accompany, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_choose_accompany, looked up by that layout id with
   * the default component.
   */
  public static FragmentChooseAccompanyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseAccompanyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseAccompanyBinding)bind(component, view, R.layout.fragment_choose_accompany);
  }
}
