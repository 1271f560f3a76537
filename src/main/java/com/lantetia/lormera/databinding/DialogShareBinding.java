/*
 * Exposes the five share-target text views of the dialog_share layout as fields, set once by the
 * protected constructor that DialogShareBindingImpl calls. Inflate overloads that omit a component
 * pass DataBindingUtil's default component to the overloads that call
 * ViewDataBinding.inflateInternal with R.layout.dialog_share. The bind overloads attach the
 * binding to a view already inflated from that layout.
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

public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendDynamic;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqSpace;

  @NonNull
  public final TextView tvWorksCover;

  /**
   * The five views arrive in the order DialogShareBindingImpl passes them, and any reordering here
   * must be matched there. All five are TextViews, so a swap would still compile but would wire
   * the wrong view to a field.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvFriend, TextView tvFriendDynamic, TextView tvQq, TextView tvQqSpace, TextView tvWorksCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFriend = tvFriend;
    this.tvFriendDynamic = tvFriendDynamic;
    this.tvQq = tvQq;
    this.tvQqSpace = tvQqSpace;
    this.tvWorksCover = tvWorksCover;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_share, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_share, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached from any parent.
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, null, false, component);
  }

  public static DialogShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind, passing the component first and the dialog_share
    // layout id.
    return (DialogShareBinding)bind(component, view, R.layout.dialog_share);
  }
}
