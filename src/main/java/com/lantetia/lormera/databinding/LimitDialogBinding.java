/*
 * Typed handle on the limit_dialog layout: an agree label, a content text and a disagree label,
 * held in final fields that the constructor sets once. The static inflate overloads build the
 * layout with or without a parent, and bind wraps a view that already holds it. Overloads without
 * a component fill in DataBindingUtil's default one before forwarding. The forwarding ends in
 * ViewDataBinding, which receives R.layout.limit_dialog.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class LimitDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisagree;

  /**
   * The three TextViews arrive in alphabetical field order (agree, content, disagree), not in the
   * order they appear in the layout.
   */
  protected LimitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAgree, TextView tvContent, TextView tvDisagree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
  }

  @NonNull
  public static LimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.limit_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates limit_dialog and returns the new binding. attachToRoot decides whether the tree
    // joins root.
    return ViewDataBinding.<LimitDialogBinding>inflateInternal(inflater, R.layout.limit_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.limit_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LimitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree comes back with no parent, ready for the caller to add.
    return ViewDataBinding.<LimitDialogBinding>inflateInternal(inflater, R.layout.limit_dialog, null, false, component);
  }

  /**
   * Adds the default component and delegates to the two-argument bind.
   */
  public static LimitDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LimitDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view.
    return (LimitDialogBinding)bind(component, view, R.layout.limit_dialog);
  }
}
