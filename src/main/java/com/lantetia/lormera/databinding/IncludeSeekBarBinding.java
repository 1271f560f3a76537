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
  protected IncludeSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.include_seek_bar, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeSeekBarBinding>inflateInternal(inflater, R.layout.include_seek_bar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.include_seek_bar, null, false, component)
   */
  @NonNull
  @Deprecated
  public static IncludeSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeSeekBarBinding>inflateInternal(inflater, R.layout.include_seek_bar, null, false, component);
  }

  public static IncludeSeekBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static IncludeSeekBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeSeekBarBinding)bind(component, view, R.layout.include_seek_bar);
  }
}
