/*
 * Exposes the ten id'd views of the dialog_choose_bpm layout as final fields and provides the
 * factory methods that create its binding. The views are a seek bar, start, end and rate texts,
 * plus and minus and go images, a NotesChangeView, and a RoundConstraintLayout around the seek
 * area. The inflate and bind overloads that take no component forward
 * DataBindingUtil.getDefaultComponent() to the overloads that do. Those overloads end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_choose_bpm. The
 * fields are set once, in the constructor a subclass calls after locating the views.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;
import com.lantetia.lormera.view.custom.RoundConstraintLayout;
import com.lantetia.lormera.view.soundscreen.kge.NotesChangeView;

public abstract class DialogChooseBpmBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivSubtract;

  @NonNull
  public final NotesChangeView notesChange;

  /**
   * This is a child container inside the layout. It is separate from the root view, which the
   * binding does not expose as a field.
   */
  @NonNull
  public final RoundConstraintLayout rclSeek;

  @NonNull
  public final AppCompatSeekBar seekbarPbm;

  @NonNull
  public final TextView tvEndNum;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRecommendBpm;

  @NonNull
  public final TextView tvStartNum;

  /**
   * The view parameters come in field-name order, not in the order the views appear in the layout.
   * Callers must match this order exactly, because several parameters share the type ImageView or
   * TextView and a swap would still compile.
   */
  protected DialogChooseBpmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, ImageView ivGo, ImageView ivSubtract, NotesChangeView notesChange,
      RoundConstraintLayout rclSeek, AppCompatSeekBar seekbarPbm, TextView tvEndNum, TextView tvRate,
      TextView tvRecommendBpm, TextView tvStartNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.ivGo = ivGo;
    this.ivSubtract = ivSubtract;
    this.notesChange = notesChange;
    this.rclSeek = rclSeek;
    this.seekbarPbm = seekbarPbm;
    this.tvEndNum = tvEndNum;
    this.tvRate = tvRate;
    this.tvRecommendBpm = tvRecommendBpm;
    this.tvStartNum = tvStartNum;
  }

  @NonNull
  public static DialogChooseBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Gives the default component to the four-argument overload so both end in the same inflation
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_choose_bpm, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogChooseBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the caller still owns
    // adding the view.
    return ViewDataBinding.<DialogChooseBpmBinding>inflateInternal(inflater, R.layout.dialog_choose_bpm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseBpmBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent container. This suits content that a dialog sets as
    // its own view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_choose_bpm, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogChooseBpmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null as root means the top view's layout attributes get no parent to resolve
    // against.
    return ViewDataBinding.<DialogChooseBpmBinding>inflateInternal(inflater, R.layout.dialog_choose_bpm, null, false, component);
  }

  public static DialogChooseBpmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogChooseBpmBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by layout id and narrows the result to this type.
    return (DialogChooseBpmBinding)bind(component, view, R.layout.dialog_choose_bpm);
  }
}
