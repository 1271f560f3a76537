/*
 * Holds typed references to the views of the fragment_drafts layout: a select-all CheckBox, a
 * bottom ConstraintLayout, the included toolbar binding, a RecyclerView and a delete TextView. The
 * inflate and bind methods hand the fragment_drafts layout id to ViewDataBinding, which returns
 * the concrete subclass built for it. That subclass's constructor call is the only place these
 * final fields are set.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class FragmentDraftsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final IncludeToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDelete;

  /**
   * The toolbar binding is registered as contained, so a rebind it requests is forwarded to this
   * parent.
   */
  protected FragmentDraftsBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbAllSelect, ConstraintLayout clBottom, IncludeToolbarBinding includeToolbar, RecyclerView recyclerView, TextView tvDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllSelect = cbAllSelect;
    this.clBottom = clBottom;
    this.includeToolbar = includeToolbar;
    setContainedBinding(this.includeToolbar);
    this.recyclerView = recyclerView;
    this.tvDelete = tvDelete;
  }

  /**
   * Fills in the default binding component. A null root means no parent layout parameters, and
   * attachToRoot true adds the root view to root.
   */
  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_drafts, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes component straight through, so a null component is handed on to the library
    // unchanged.
    return ViewDataBinding.<FragmentDraftsBinding>inflateInternal(inflater, R.layout.fragment_drafts, root, attachToRoot, component);
  }

  /**
   * Inflates unattached with no parent, leaving the returned root view for the caller to add.
   */
  @NonNull
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_drafts, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with root fixed to null and attachToRoot to false.
    return ViewDataBinding.<FragmentDraftsBinding>inflateInternal(inflater, R.layout.fragment_drafts, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_drafts, looked up with the default component.
   */
  public static FragmentDraftsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDraftsBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to FragmentDraftsBinding after the lookup keyed on
    // fragment_drafts.
    return (FragmentDraftsBinding)bind(component, view, R.layout.fragment_drafts);
  }
}
