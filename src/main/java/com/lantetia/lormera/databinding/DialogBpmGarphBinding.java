/*
 * Gives typed access to the four id'd views of the dialog_bpm_garph layout and provides the ways
 * to create a binding for it. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.dialog_bpm_garph, and the bind overloads both reach ViewDataBinding.bind with the same
 * layout id. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the overload that takes one. A concrete subclass's constructor fills the final view fields,
 * so callers can use them as soon as they get an instance back.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;
import com.lantetia.lormera.view.custom.RoundTextView;

public abstract class DialogBpmGarphBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBpm;

  @NonNull
  public final RoundTextView rtvButton;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvRevision;

  /**
   * Subclasses pass in views already found in the inflated tree. The base constructor takes the
   * component, the root and the count of observed local fields before the four references are
   * stored.
   */
  protected DialogBpmGarphBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBpm, RoundTextView rtvButton, TextView tvIntroduce, TextView tvRevision) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBpm = ivBpm;
    this.rtvButton = rtvButton;
    this.tvIntroduce = tvIntroduce;
    this.tvRevision = tvRevision;
  }

  @NonNull
  public static DialogBpmGarphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload and the four-argument one inflate the same
    // layout in the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_bpm_garph, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogBpmGarphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whether the new tree is added to root follows attachToRoot. A null root means the top view
    // gets no layout params from a parent.
    return ViewDataBinding.<DialogBpmGarphBinding>inflateInternal(inflater, R.layout.dialog_bpm_garph, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBpmGarphBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // container or dialog itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_bpm_garph, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogBpmGarphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogBpmGarphBinding>inflateInternal(inflater, R.layout.dialog_bpm_garph, null, false, component);
  }

  public static DialogBpmGarphBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogBpmGarphBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for R.layout.dialog_bpm_garph to this
    // type.
    return (DialogBpmGarphBinding)bind(component, view, R.layout.dialog_bpm_garph);
  }
}
