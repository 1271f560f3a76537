/*
 * Typed handle on the include_seek_bar layout: a play status image, a seek bar and two time
 * labels, held in final fields that the constructor sets once. The static inflate overloads
 * inflate the layout with or without a parent, and bind wraps a view that already holds it.
 * Overloads without a component pass DataBindingUtil's default one to their deprecated twins,
 * which call ViewDataBinding with the layout id.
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

public abstract class IncludeSeekBarBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivPlayStatue;

  @NonNull
  public final android.widget.SeekBar playSeekbar;

  @NonNull
  public final android.widget.TextView tvStartTime;

  @NonNull
  public final android.widget.TextView tvTotalTime;

  /**
   * The views arrive already found in the inflated tree, so no later lookup by id is needed.
   */
  protected IncludeSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPlayStatue, android.widget.SeekBar playSeekbar, android.widget.TextView tvStartTime, android.widget.TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlayStatue = ivPlayStatue;
    this.playSeekbar = playSeekbar;
    this.tvStartTime = tvStartTime;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_seek_bar and returns the binding that ViewDataBinding creates for it.
    // attachToRoot decides whether the new tree is added to root.
    return ViewDataBinding.<IncludeSeekBarBinding>inflateInternal(inflater, R.layout.include_seek_bar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, so the caller decides where to add it.
    return ViewDataBinding.<IncludeSeekBarBinding>inflateInternal(inflater, R.layout.include_seek_bar, null, false, component);
  }

  /**
   * Uses the default component, and the layout id picks the binding class to build.
   */
  public static IncludeSeekBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSeekBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeSeekBarBinding)bind(component, view, R.layout.include_seek_bar);
  }
}
