/*
 * Typed binding for R.layout.fragment_music_type. It exposes a Button, a BubblePicker and the
 * binding of an included toolbar layout. The protected constructor stores the objects that a
 * subclass such as FragmentMusicTypeBindingImpl has already mapped, and it links the toolbar
 * binding as a child. The static inflate and bind overloads fix the layout id and fall back to the
 * default component when none is passed.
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

public abstract class FragmentMusicTypeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btNext;

  @NonNull
  public final com.torberia.bubblepicker.rendering.BubblePicker bubblePicker;

  /**
   * This field holds a binding object, not a View; the subclass forwards invalidation and binding
   * passes to it.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  /**
   * Arguments follow the order btNext, bubblePicker, includeToolbar, and subclasses must pass them
   * in that order.
   */
  protected FragmentMusicTypeBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btNext, com.torberia.bubblepicker.rendering.BubblePicker bubblePicker, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.bubblePicker = bubblePicker;
    this.includeToolbar = includeToolbar;
    // Registers the toolbar binding as a child of this one. It runs after the assignment above so
    // that it receives the stored object.
    setContainedBinding(this.includeToolbar);
  }

  @NonNull
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_music_type under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentMusicTypeBinding>inflateInternal(inflater, R.layout.fragment_music_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMusicTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root view is detached.
    return ViewDataBinding.<FragmentMusicTypeBinding>inflateInternal(inflater, R.layout.fragment_music_type, null, false, component);
  }

  public static FragmentMusicTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMusicTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for fragment_music_type from an existing view, and
    // the result is cast to this type.
    return (FragmentMusicTypeBinding)bind(component, view, R.layout.fragment_music_type);
  }
}
