/*
 * Holds typed references to the nine id'd views of the dialog_common_hint layout and offers the
 * ways to create that binding. The views are a title, content and bottom texts, an image, a
 * dividing view, and three RoundTextView buttons, two of them in the clButton container. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent(). The
 * inflate overloads then reach ViewDataBinding.inflateInternal, and the bind overloads reach
 * ViewDataBinding.bind, always with R.layout.dialog_common_hint. The fields are assigned once in
 * the protected constructor, which a concrete subclass calls with the views it found.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;
import com.lantetia.lormera.view.custom.RoundTextView;

public abstract class DialogCommonHintBinding extends ViewDataBinding {
  @NonNull
  public final RoundTextView btnLeft;

  @NonNull
  public final RoundTextView btnRight;

  /**
   * This is a child container, not the layout root. btnLeft and btnRight are separate fields
   * rather than being reached through it.
   */
  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RoundTextView rtvButton;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View because the binding needs nothing beyond View for it.
   */
  @NonNull
  public final View viewLine;

  /**
   * Three parameters share the type RoundTextView and three share TextView, so a wrong order still
   * compiles but swaps which widget a field points at.
   */
  protected DialogCommonHintBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundTextView btnLeft, RoundTextView btnRight, ConstraintLayout clButton, ImageView ivImage,
      RoundTextView rtvButton, TextView tvBottom, TextView tvContent, TextView tvTitle, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.clButton = clButton;
    this.ivImage = ivImage;
    this.rtvButton = rtvButton;
    this.tvBottom = tvBottom;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload with an explicit component, using the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_common_hint, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns the binding that the concrete class created for the new
    // tree.
    return ViewDataBinding.<DialogCommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and without attaching, so the caller places the root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_common_hint, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogCommonHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCommonHintBinding>inflateInternal(inflater, R.layout.dialog_common_hint, null, false, component);
  }

  public static DialogCommonHintBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogCommonHintBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an existing view using this layout's id, then narrows the type.
    return (DialogCommonHintBinding)bind(component, view, R.layout.dialog_common_hint);
  }
}
