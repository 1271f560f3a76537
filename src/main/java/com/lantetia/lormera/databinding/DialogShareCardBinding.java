/*
 * Gives typed access to the fifteen views of the dialog_share_card layout: five ImageViews, one
 * RoundConstraintLayout and nine TextViews. Instances come from the inflate and bind overloads.
 * These pass DataBindingUtil's default component when none is given and go through
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_share_card. The protected
 * constructor is called by DialogShareCardBindingImpl, which supplies every view.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.lantetia.lormera.view.custom.RoundConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class DialogShareCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoverImg;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RoundConstraintLayout rclCard;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendDynamic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewSong;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvQqSpace;

  @NonNull
  public final TextView tvRapHint;

  @NonNull
  public final TextView tvSavaCard;

  /**
   * The fifteen views arrive sorted by field name, not by their position in the layout;
   * DialogShareCardBindingImpl supplies them from slots such as 15 for ivClose and 5 for
   * ivCoverImg. Nine of them are TextViews, so swapping two of those still compiles but wires the
   * wrong view.
   */
  protected DialogShareCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivCoverImg, ImageView ivGrade, ImageView ivHeader, ImageView ivQrCode, RoundConstraintLayout rclCard, TextView tvDescribe, TextView tvFriend, TextView tvFriendDynamic, TextView tvName, TextView tvNewSong, TextView tvQq, TextView tvQqSpace, TextView tvRapHint, TextView tvSavaCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCoverImg = ivCoverImg;
    this.ivGrade = ivGrade;
    this.ivHeader = ivHeader;
    this.ivQrCode = ivQrCode;
    this.rclCard = rclCard;
    this.tvDescribe = tvDescribe;
    this.tvFriend = tvFriend;
    this.tvFriendDynamic = tvFriendDynamic;
    this.tvName = tvName;
    this.tvNewSong = tvNewSong;
    this.tvQq = tvQq;
    this.tvQqSpace = tvQqSpace;
    this.tvRapHint = tvRapHint;
    this.tvSavaCard = tvSavaCard;
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_share_card, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_share_card under root, attaches it when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<DialogShareCardBinding>inflateInternal(inflater, R.layout.dialog_share_card, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.dialog_share_card, null, false, component)
   */
  @NonNull
  @Deprecated
  public static DialogShareCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the view detached, with no parent layout parameters applied.
    return ViewDataBinding.<DialogShareCardBinding>inflateInternal(inflater, R.layout.dialog_share_card, null, false, component);
  }

  public static DialogShareCardBinding bind(@NonNull View view) {
    // Finds or builds the binding for view using the default component. view is expected to be the
    // root of a dialog_share_card inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static DialogShareCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogShareCardBinding)bind(component, view, R.layout.dialog_share_card);
  }
}
