/*
 * Declares the typed holder for the views of R.layout.fragment_virtual_environment. Public final
 * fields, set once by the protected constructor, expose a ConstraintLayout, a SwitchCompat, an
 * ImageView, a ProgressBar, a RecyclerView, a RoundTextView, a TextView and a VideoView. Two more
 * fields hold the nested bindings of an included seek bar and an included toolbar. The inflate
 * overloads build a new tree from the layout, and the bind overloads wrap an existing view. Each
 * overload without a component argument forwards DataBindingUtil's default component.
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

public abstract class FragmentVirtualEnvironmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clNext;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat imageSwitch;

  /**
   * Holds the included seek bar's binding, not a view; that layout's views are reached through it.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeSeekBarBinding includeSeek;

  /**
   * Holds the included toolbar's binding, which is linked to this one in the constructor.
   */
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final android.widget.ImageView ivBg;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final com.lantetia.lormera.view.custom.RoundTextView rtvNext;

  @NonNull
  public final android.widget.TextView tvEnvironName;

  @NonNull
  public final android.widget.VideoView videoView;

  protected FragmentVirtualEnvironmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout clNext, androidx.appcompat.widget.SwitchCompat imageSwitch, com.lantetia.lormera.databinding.IncludeSeekBarBinding includeSeek, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, android.widget.ImageView ivBg, android.widget.ProgressBar progressBar, androidx.recyclerview.widget.RecyclerView recyclerView, com.lantetia.lormera.view.custom.RoundTextView rtvNext, android.widget.TextView tvEnvironName, android.widget.VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clNext = clNext;
    this.imageSwitch = imageSwitch;
    this.includeSeek = includeSeek;
    // Each included binding is registered as contained right after its field is assigned, seek bar
    // first.
    setContainedBinding(this.includeSeek);
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.ivBg = ivBg;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.rtvNext = rtvNext;
    this.tvEnvironName = tvEnvironName;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentVirtualEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot pass through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the layout id; with attachToRoot true the result is added to root, as
    // in LayoutInflater.inflate.
    return ViewDataBinding.<FragmentVirtualEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_virtual_environment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVirtualEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVirtualEnvironmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root is returned detached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<FragmentVirtualEnvironmentBinding>inflateInternal(inflater, R.layout.fragment_virtual_environment, null, false, component);
  }

  public static FragmentVirtualEnvironmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVirtualEnvironmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view with R.layout.fragment_virtual_environment and narrows it
    // to this type.
    return (FragmentVirtualEnvironmentBinding)bind(component, view, R.layout.fragment_virtual_environment);
  }
}
