/*
 * Typed binding for R.layout.fragment_select_lyrics. It exposes a RecyclerView and a
 * SmartRefreshLayout as public final fields. The protected constructor only stores the views that
 * a subclass such as FragmentSelectLyricsBindingImpl hands it, and it registers no child binding.
 * The static inflate and bind overloads fix the layout id and fall back to DataBindingUtil's
 * default component when the caller gives none.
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

public abstract class FragmentSelectLyricsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * In FragmentSelectLyricsBindingImpl this field holds the layout's root view itself, not a
   * nested view.
   */
  @NonNull
  public final com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh;

  protected FragmentSelectLyricsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.scwang.smart.refresh.layout.SmartRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_lyrics under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSelectLyricsBinding>inflateInternal(inflater, R.layout.fragment_select_lyrics, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectLyricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned view is detached.
    return ViewDataBinding.<FragmentSelectLyricsBinding>inflateInternal(inflater, R.layout.fragment_select_lyrics, null, false, component);
  }

  public static FragmentSelectLyricsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLyricsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for fragment_select_lyrics from an existing view,
    // and the result is cast to this type.
    return (FragmentSelectLyricsBinding)bind(component, view, R.layout.fragment_select_lyrics);
  }
}
