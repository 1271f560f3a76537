/*
 * Declares the typed holder for the views of R.layout.fragment_suggested_follows. It exposes a
 * RecyclerView, a RoundTextView and a TextView as public final fields that the protected
 * constructor sets once. The inflate overloads create the tree from the layout, and the bind
 * overloads wrap an existing view. The overloads without a component argument forward
 * DataBindingUtil's default component. The class holds no included bindings, so the constructor
 * only stores the views.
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

public abstract class FragmentSuggestedFollowsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.lantetia.lormera.view.custom.RoundTextView rtvFollow;

  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * _localFieldCount is handed to the base class unchanged; the three views are only stored.
   */
  protected FragmentSuggestedFollowsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, com.lantetia.lormera.view.custom.RoundTextView rtvFollow, android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rtvFollow = rtvFollow;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentSuggestedFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the layout id; with attachToRoot true the result is added to root, as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentSuggestedFollowsBinding>inflateInternal(inflater, R.layout.fragment_suggested_follows, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSuggestedFollowsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSuggestedFollowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the result is detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentSuggestedFollowsBinding>inflateInternal(inflater, R.layout.fragment_suggested_follows, null, false, component);
  }

  public static FragmentSuggestedFollowsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestedFollowsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view with the layout id and narrows it to this type.
    return (FragmentSuggestedFollowsBinding)bind(component, view, R.layout.fragment_suggested_follows);
  }
}
