/*
 * Typed binding for R.layout.fragment_select_lyric_snippets. It exposes the included toolbar's
 * binding, a TextView and an LrcWithRangeBarView. The protected constructor stores the objects
 * that a subclass such as FragmentSelectLyricSnippetsBindingImpl has mapped, and it links the
 * toolbar binding as a child. The static inflate and bind overloads fix the layout id and fall
 * back to the default component when none is given.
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

public abstract class FragmentSelectLyricSnippetsBinding extends ViewDataBinding {
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  /**
   * Declared as a TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final android.widget.TextView ivReadySing;

  @NonNull
  public final com.lantetia.lormera.view.soundscreen.kge.LrcWithRangeBarView lrcView;

  /**
   * Here the toolbar binding comes first, followed by ivReadySing and lrcView; subclasses must
   * pass arguments in this order.
   */
  protected FragmentSelectLyricSnippetsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, android.widget.TextView ivReadySing, com.lantetia.lormera.view.soundscreen.kge.LrcWithRangeBarView lrcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Registers the toolbar binding as this binding's child. It runs right after the assignment so
    // that it receives the stored object.
    setContainedBinding(this.includeToolbar);
    this.ivReadySing = ivReadySing;
    this.lrcView = lrcView;
  }

  @NonNull
  public static FragmentSelectLyricSnippetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLyricSnippetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_lyric_snippets under root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentSelectLyricSnippetsBinding>inflateInternal(inflater, R.layout.fragment_select_lyric_snippets, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectLyricSnippetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLyricSnippetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned view is not attached to any
    // hierarchy.
    return ViewDataBinding.<FragmentSelectLyricSnippetsBinding>inflateInternal(inflater, R.layout.fragment_select_lyric_snippets, null, false, component);
  }

  public static FragmentSelectLyricSnippetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLyricSnippetsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for fragment_select_lyric_snippets from an existing
    // view, and the result is cast to this type.
    return (FragmentSelectLyricSnippetsBinding)bind(component, view, R.layout.fragment_select_lyric_snippets);
  }
}
