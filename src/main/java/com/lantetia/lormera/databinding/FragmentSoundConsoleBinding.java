/*
 * Declares the typed holder for the views of R.layout.fragment_sound_console. Public final fields,
 * set once by the protected constructor, expose a Banner, a ConstraintLayout, an ImageView, two
 * DiscreteScrollViews, a SoundConsoleView and a TextView. Two more fields hold the nested bindings
 * of an included seek bar and an included toolbar. The inflate overloads build a new tree from the
 * layout, and the bind overloads wrap an existing view. Each overload without a component argument
 * forwards to one that takes DataBindingUtil's default component.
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

public abstract class FragmentSoundConsoleBinding extends ViewDataBinding {
  @NonNull
  public final com.youth.banner.Banner banner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNext;

  /**
   * Holds the included seek bar's binding rather than a view; that layout's views are reached
   * through it.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeSeekBarBinding includeSeek;

  /**
   * Holds the included toolbar's binding, which is linked to this one in the constructor.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final android.widget.ImageView ivDiscArm;

  /**
   * recyclerView and recyclerViewCd share the DiscreteScrollView type and differ only by field and
   * id.
   */
  @NonNull
  public final com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView recyclerView;

  @NonNull
  public final com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView recyclerViewCd;

  @NonNull
  public final com.lantetia.lormera.view.soundscreen.kge.SoundConsoleView soundConsoleView;

  @NonNull
  public final android.widget.TextView tvRecommendBeat;

  protected FragmentSoundConsoleBinding(Object _bindingComponent, View _root, int _localFieldCount, com.youth.banner.Banner banner, androidx.constraintlayout.widget.ConstraintLayout clNext, com.lantetia.lormera.databinding.IncludeSeekBarBinding includeSeek, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, android.widget.ImageView ivDiscArm, com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView recyclerView, com.lantetia.lormera.view.custom.discretescrollview.DiscreteScrollView recyclerViewCd, com.lantetia.lormera.view.soundscreen.kge.SoundConsoleView soundConsoleView, android.widget.TextView tvRecommendBeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.clNext = clNext;
    this.includeSeek = includeSeek;
    // Each included binding is registered as contained right after its field is set, first the
    // seek bar, then the toolbar.
    setContainedBinding(this.includeSeek);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.ivDiscArm = ivDiscArm;
    this.recyclerView = recyclerView;
    this.recyclerViewCd = recyclerViewCd;
    this.soundConsoleView = soundConsoleView;
    this.tvRecommendBeat = tvRecommendBeat;
  }

  @NonNull
  public static FragmentSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component, so callers that pass a parent need no component of their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root, as LayoutInflater.inflate does.
    return ViewDataBinding.<FragmentSoundConsoleBinding>inflateInternal(inflater, R.layout.fragment_sound_console, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoundConsoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoundConsoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentSoundConsoleBinding>inflateInternal(inflater, R.layout.fragment_sound_console, null, false, component);
  }

  public static FragmentSoundConsoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundConsoleBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view with R.layout.fragment_sound_console and narrows the
    // result to this type.
    return (FragmentSoundConsoleBinding)bind(component, view, R.layout.fragment_sound_console);
  }
}
