/*
 * Provides typed fields for the eight id'd views of the dialog_record_generate layout, along with
 * its inflate and bind entry points. The views are six images, a ProgressBar and a description
 * TextView. Overloads without a component use DataBindingUtil.getDefaultComponent() and forward to
 * the ones that take it. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_record_generate. The subclass constructor supplies the already located views,
 * and they are stored once in final fields.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class DialogRecordGenerateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final ImageView ivMillions;

  @NonNull
  public final ImageView ivMountains;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivText;

  /**
   * Typed as the framework ProgressBar, so the caller sets its progress and visibility directly.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Six parameters are ImageView in a row, so the compiler cannot catch a swap. The order must
   * stay the same as the field-name order used by the subclass.
   */
  protected DialogRecordGenerateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivGift, ImageView ivMillions, ImageView ivMountains,
      ImageView ivStar, ImageView ivText, ProgressBar progressBar, TextView tvDescribe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGift = ivGift;
    this.ivMillions = ivMillions;
    this.ivMountains = ivMountains;
    this.ivStar = ivStar;
    this.ivText = ivText;
    this.progressBar = progressBar;
    this.tvDescribe = tvDescribe;
  }

  @NonNull
  public static DialogRecordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and delegates, so this overload and the four-argument one share
    // one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_record_generate, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogRecordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the usual LayoutInflater meaning. With attachToRoot false, root
    // only shapes the layout params.
    return ViewDataBinding.<DialogRecordGenerateBinding>inflateInternal(inflater, R.layout.dialog_record_generate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRecordGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and leaves attaching it to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_record_generate, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogRecordGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRecordGenerateBinding>inflateInternal(inflater, R.layout.dialog_record_generate, null, false, component);
  }

  public static DialogRecordGenerateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogRecordGenerateBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding found for this layout id to this type.
    return (DialogRecordGenerateBinding)bind(component, view, R.layout.dialog_record_generate);
  }
}
