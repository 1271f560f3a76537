/*
 * Gives typed access to the views of the fragment_custom_lyrics layout: an EditText for the
 * content, the included toolbar binding, and two RoundTextViews for paste and next. Callers create
 * it through the inflate and bind methods, which pass the layout id to ViewDataBinding.
 * ViewDataBinding returns the concrete subclass, whose constructor fills these final fields once.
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

public abstract class FragmentCustomLyricsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final com.lantetia.lormera.view.custom.RoundTextView rtvNext;

  @NonNull
  public final com.lantetia.lormera.view.custom.RoundTextView rtvPaste;

  /**
   * setContainedBinding links the toolbar's binding to this one, so the toolbar's rebind requests
   * go through this parent.
   */
  protected FragmentCustomLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.EditText etContent, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, com.lantetia.lormera.view.custom.RoundTextView rtvNext, com.lantetia.lormera.view.custom.RoundTextView rtvPaste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.rtvNext = rtvNext;
    this.rtvPaste = rtvPaste;
  }

  /**
   * Defaults the binding component. The root view is attached to root during inflation only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentCustomLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomLyricsBinding>inflateInternal(inflater, R.layout.fragment_custom_lyrics, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, returning a binding whose root still has to be
   * placed.
   */
  @NonNull
  public static FragmentCustomLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomLyricsBinding>inflateInternal(inflater, R.layout.fragment_custom_lyrics, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_custom_lyrics, using the default component and
   * that layout id.
   */
  public static FragmentCustomLyricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomLyricsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomLyricsBinding)bind(component, view, R.layout.fragment_custom_lyrics);
  }
}
