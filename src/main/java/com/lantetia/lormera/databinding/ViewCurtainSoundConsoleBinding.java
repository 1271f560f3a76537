/*
 * Typed handle on the view_curtain_sound_console layout, holding sixteen views: three
 * ConstraintLayouts, a CloudMusicLoadingView, nine ImageViews, a RoundLinearLayout and two
 * TextViews. The constructor stores each view in a final field once, so callers reach them without
 * lookups by id. Unlike the other bindings, this abstract class overrides onFieldChange itself.
 * Static inflate overloads build the layout with or without a parent, and bind wraps an existing
 * view. Each overload without a component adds DataBindingUtil's default one and forwards to a
 * deprecated twin, which calls ViewDataBinding with R.layout.view_curtain_sound_console.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lantetia.lormera.view.custom.CloudMusicLoadingView;
import com.lantetia.lormera.view.custom.RoundLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class ViewCurtainSoundConsoleBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final CloudMusicLoadingView cloudMusicLoadingView;

  @NonNull
  public final ConstraintLayout ctlDc;

  @NonNull
  public final ConstraintLayout ctlMusic;

  @NonNull
  public final ImageView ivDisc;

  @NonNull
  public final ImageView ivDiscArm;

  @NonNull
  public final ImageView ivKnow;

  @NonNull
  public final ImageView ivLeftGuide;

  @NonNull
  public final ImageView ivMusicBg;

  @NonNull
  public final ImageView ivRightGuide;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSoundGuideOne;

  @NonNull
  public final ImageView ivSoundGuideTwo;

  @NonNull
  public final RoundLinearLayout rllSelect;

  @NonNull
  public final TextView tvDiscName;

  @NonNull
  public final TextView tvMusicName;

  /**
   * The sixteen views arrive in the same alphabetical order as the fields. A subclass that passes
   * them by position must keep that order, because the nine ImageViews share a type and a swap
   * would compile but show the wrong view. For example, exchanging ivDisc and ivDiscArm would hand
   * each field the other's image.
   */
  protected ViewCurtainSoundConsoleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clRoot, CloudMusicLoadingView cloudMusicLoadingView, ConstraintLayout ctlDc, ConstraintLayout ctlMusic, ImageView ivDisc, ImageView ivDiscArm, ImageView ivKnow, ImageView ivLeftGuide, ImageView ivMusicBg, ImageView ivRightGuide, ImageView ivSelect, ImageView ivSoundGuideOne, ImageView ivSoundGuideTwo, RoundLinearLayout rllSelect, TextView tvDiscName, TextView tvMusicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.cloudMusicLoadingView = cloudMusicLoadingView;
    this.ctlDc = ctlDc;
    this.ctlMusic = ctlMusic;
    this.ivDisc = ivDisc;
    this.ivDiscArm = ivDiscArm;
    this.ivKnow = ivKnow;
    this.ivLeftGuide = ivLeftGuide;
    this.ivMusicBg = ivMusicBg;
    this.ivRightGuide = ivRightGuide;
    this.ivSelect = ivSelect;
    this.ivSoundGuideOne = ivSoundGuideOne;
    this.ivSoundGuideTwo = ivSoundGuideTwo;
    this.rllSelect = rllSelect;
    this.tvDiscName = tvDiscName;
    this.tvMusicName = tvMusicName;
  }

  /**
   * The layout binds no observable fields, so no field change triggers a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @NonNull
  public static ViewCurtainSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the binding is built with no custom adapters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.view_curtain_sound_console, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ViewCurtainSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the console layout and returns its binding. With attachToRoot false, root only
    // lends its layout params.
    return ViewDataBinding.<ViewCurtainSoundConsoleBinding>inflateInternal(inflater, R.layout.view_curtain_sound_console, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCurtainSoundConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a tree with no parent. It forwards with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.view_curtain_sound_console, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ViewCurtainSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ViewCurtainSoundConsoleBinding>inflateInternal(inflater, R.layout.view_curtain_sound_console, null, false, component);
  }

  public static ViewCurtainSoundConsoleBinding bind(@NonNull View view) {
    // Adds the default component and delegates to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ViewCurtainSoundConsoleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build over the view, and the
    // result is cast to this type.
    return (ViewCurtainSoundConsoleBinding)bind(component, view, R.layout.view_curtain_sound_console);
  }
}
