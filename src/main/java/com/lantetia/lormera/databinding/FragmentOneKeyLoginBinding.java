/*
 * Gives typed access to the fragment_one_key_login layout through the data binding library. The
 * static inflate methods build a view tree from that layout, and the bind methods wrap a tree that
 * already exists. Both paths end in the base class, which returns the subclass for this layout id.
 * The layout exposes no view fields and no variables, so the binding carries only its root view
 * and the base rebind machinery.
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

public abstract class FragmentOneKeyLoginBinding extends ViewDataBinding {
  @NonNull
  public static FragmentOneKeyLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Fills in the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view stays
    // detached.
    return ViewDataBinding.<FragmentOneKeyLoginBinding>inflateInternal(inflater, R.layout.fragment_one_key_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOneKeyLoginBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOneKeyLoginBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // With no parent, the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentOneKeyLoginBinding>inflateInternal(inflater, R.layout.fragment_one_key_login, null, false, component);
  }

  public static FragmentOneKeyLoginBinding bind(@NonNull final View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOneKeyLoginBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The layout id tells the library which layout the view must come from, and the cast relies on
    // that layout mapping to this type.
    return (FragmentOneKeyLoginBinding)bind(component, view, R.layout.fragment_one_key_login);
  }

  protected FragmentOneKeyLoginBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount) {
    // _localFieldCount is the number of observed fields the subclass tracks, and it is passed
    // straight through.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
