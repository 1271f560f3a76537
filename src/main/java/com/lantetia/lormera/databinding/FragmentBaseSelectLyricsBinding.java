/*
 * Holds typed references to the views of the fragment_base_select_lyrics layout: a Banner, the
 * included toolbar's own binding, a TabLayout and a ViewPager2. Callers obtain an instance through
 * the static inflate and bind methods. Each of these passes the layout id to
 * ViewDataBinding.inflateInternal or bind, and the data binding library returns the concrete
 * subclass built for this layout. The view fields are set once, in the constructor.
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

public abstract class FragmentBaseSelectLyricsBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout magicIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * The toolbar is a nested binding rather than a plain view, so setContainedBinding registers
   * this object as its container, and rebind requests from the toolbar are forwarded here.
   */
  protected FragmentBaseSelectLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, com.google.android.material.tabs.TabLayout magicIndicator, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot false, root only supplies layout
   * parameters, and the caller must add the returned root view to a parent itself.
   */
  @NonNull
  public static FragmentBaseSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseSelectLyricsBinding>inflateInternal(inflater, R.layout.fragment_base_select_lyrics, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view has no parent layout
   * parameters until it is added somewhere.
   */
  @NonNull
  public static FragmentBaseSelectLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBaseSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBaseSelectLyricsBinding>inflateInternal(inflater, R.layout.fragment_base_select_lyrics, null, false, component);
  }

  /**
   * Wraps an already inflated view. That view must be the root of a fragment_base_select_lyrics
   * tree, because the lookup is keyed on that layout id.
   */
  public static FragmentBaseSelectLyricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBaseSelectLyricsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBaseSelectLyricsBinding)bind(component, view, R.layout.fragment_base_select_lyrics);
  }
}
