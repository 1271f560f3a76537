/*
 * Gives typed, non-null access to the views of the fragment_edit_record layout: a tab strip, a
 * view pager, a text view and an included toolbar that carries its own binding. A caller gets an
 * instance in one of two ways: it inflates the layout through a static inflate factory, or it
 * attaches to a view that already exists with bind. Both paths end in ViewDataBinding, which
 * creates the concrete subclass and passes the located views to the protected constructor. The
 * toolbar binding is linked to this one during construction.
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

public abstract class FragmentEditRecordBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout magicIndicator;

  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar;

  @NonNull
  public final android.widget.TextView tvGenerateWork;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Receives views that the subclass has already located; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected FragmentEditRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout magicIndicator, com.lantetia.lormera.databinding.IncludeToolbarBinding toolbar, android.widget.TextView tvGenerateWork, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.toolbar = toolbar;
    // Registers the toolbar's binding as contained in this one, so its rebind requests are handled
    // through this binding.
    setContainedBinding(this.toolbar);
    this.tvGenerateWork = tvGenerateWork;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the application-wide default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentEditRecordBinding>inflateInternal(inflater, R.layout.fragment_edit_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view stands alone.
    return ViewDataBinding.<FragmentEditRecordBinding>inflateInternal(inflater, R.layout.fragment_edit_record, null, false, component);
  }

  public static FragmentEditRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating a new one; the result is cast to this
    // type.
    return (FragmentEditRecordBinding)bind(component, view, R.layout.fragment_edit_record);
  }
}
