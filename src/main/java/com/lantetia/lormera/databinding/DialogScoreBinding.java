/*
 * Exposes the seven id'd views of the dialog_score layout and the factory methods that return a
 * binding for it. The views are a checkbox, a bottom container, close and praise images, an
 * SVGAImageView from the svgaplayer library, and two texts. Component-less overloads pass
 * DataBindingUtil.getDefaultComponent() on. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind, both with
 * R.layout.dialog_score. The views are fixed in final fields by the protected constructor, which a
 * concrete subclass calls.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.lantetia.lormera.R;

public abstract class DialogScoreBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbShowWorks;

  @NonNull
  public final ConstraintLayout ctlBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGreat;

  /**
   * The animation view comes from the svgaplayer library, so that library must be on the classpath
   * for the layout to inflate.
   */
  @NonNull
  public final SVGAImageView ivSvg;

  @NonNull
  public final TextView tvAquarist;

  @NonNull
  public final TextView tvPraise;

  /**
   * Parameters follow field-name order. The two ImageView and two TextView parameters can be
   * swapped without a compile error, so the order must match the subclass's call exactly.
   */
  protected DialogScoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbShowWorks, ConstraintLayout ctlBottom, ImageView ivClose, ImageView ivGreat,
      SVGAImageView ivSvg, TextView tvAquarist, TextView tvPraise) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbShowWorks = cbShowWorks;
    this.ctlBottom = ctlBottom;
    this.ivClose = ivClose;
    this.ivGreat = ivGreat;
    this.ivSvg = ivSvg;
    this.tvAquarist = tvAquarist;
    this.tvPraise = tvPraise;
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so both overloads inflate through one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_score, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns the binding object created for the new tree.
    return ViewDataBinding.<DialogScoreBinding>inflateInternal(inflater, R.layout.dialog_score, root, attachToRoot, component);
  }

  @NonNull
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent. The caller is responsible for placing the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_score, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogScoreBinding>inflateInternal(inflater, R.layout.dialog_score, null, false, component);
  }

  public static DialogScoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogScoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for an already inflated view by this layout's id and narrows its type.
    return (DialogScoreBinding)bind(component, view, R.layout.dialog_score);
  }
}
