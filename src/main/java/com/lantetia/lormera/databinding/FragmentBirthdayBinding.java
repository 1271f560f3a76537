/*
 * Exposes the views of the fragment_birthday layout as typed fields: a next button, a
 * time-selection frame, the included toolbar binding, a constellation image and two description
 * text views. Static inflate and bind methods hand the layout id to ViewDataBinding, which builds
 * the matching concrete subclass. Every field is final and assigned once by the constructor that
 * subclass calls.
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

public abstract class FragmentBirthdayBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final android.widget.FrameLayout flSelectTime;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final android.widget.ImageView ivConstellation;

  @NonNull
  public final android.widget.TextView tvConstellationDes;

  @NonNull
  public final android.widget.TextView tvConstellationDesBottom;

  /**
   * Registers the toolbar as a contained binding, so its rebind requests go through this parent
   * rather than being scheduled alone.
   */
  protected FragmentBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btNext, android.widget.FrameLayout flSelectTime, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, android.widget.ImageView ivConstellation, android.widget.TextView tvConstellationDes, android.widget.TextView tvConstellationDesBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.flSelectTime = flSelectTime;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.ivConstellation = ivConstellation;
    this.tvConstellationDes = tvConstellationDes;
    this.tvConstellationDesBottom = tvConstellationDesBottom;
  }

  /**
   * Delegates with DataBindingUtil's default component. If attachToRoot is true, the root view is
   * added to root as part of inflation.
   */
  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBirthdayBinding>inflateInternal(inflater, R.layout.fragment_birthday, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null parent and attachToRoot false, leaving the caller to attach the
   * returned root view.
   */
  @NonNull
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBirthdayBinding>inflateInternal(inflater, R.layout.fragment_birthday, null, false, component);
  }

  /**
   * Attaches to a view that was already inflated from fragment_birthday. The view is looked up
   * against that layout id, so a root from another layout does not produce this binding.
   */
  public static FragmentBirthdayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBirthdayBinding)bind(component, view, R.layout.fragment_birthday);
  }
}
