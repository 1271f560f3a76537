/*
 * Exposes the views of fragment_login as non-null final fields: a button, a checkbox, the root
 * ConstraintLayout, a nested ConstraintLayout, an EditText and four ImageViews. inflate builds the
 * layout from R.layout.fragment_login, and bind wraps a view that already exists. Overloads
 * without a component argument add the default component and pass the call on to the deprecated
 * ones, which call ViewDataBinding. The constructor only stores what FragmentLoginBindingImpl
 * found, so listeners and input handling rest with whoever holds the binding.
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

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btLogin;

  @NonNull
  public final android.widget.CheckBox cbLoginIn;

  /**
   * clRoot is the layout root itself, the same view as slot 0 in FragmentLoginBindingImpl.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  /**
   * A second ConstraintLayout inside the root, distinct from clRoot.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clThirdLogin;

  @NonNull
  public final android.widget.EditText etNumber;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.ImageView ivQq;

  @NonNull
  public final android.widget.ImageView ivWechat;

  @NonNull
  public final android.widget.ImageView ivWeibo;

  /**
   * The arguments arrive in the same order as the fields; FragmentLoginBindingImpl maps its slots
   * onto them.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btLogin, android.widget.CheckBox cbLoginIn, androidx.constraintlayout.widget.ConstraintLayout clRoot, androidx.constraintlayout.widget.ConstraintLayout clThirdLogin, android.widget.EditText etNumber, android.widget.ImageView ivClose, android.widget.ImageView ivQq, android.widget.ImageView ivWechat, android.widget.ImageView ivWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogin = btLogin;
    this.cbLoginIn = cbLoginIn;
    this.clRoot = clRoot;
    this.clThirdLogin = clThirdLogin;
    this.etNumber = etNumber;
    this.ivClose = ivClose;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The short form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the view is returned detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from fragment_login.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
