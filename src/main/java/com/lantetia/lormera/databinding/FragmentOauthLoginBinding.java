/*
 * Typed binding for R.layout.fragment_oauth_login. It exposes one ConstraintLayout and three
 * ImageViews as public final fields. A subclass such as FragmentOauthLoginBindingImpl finds those
 * views and hands them to the protected constructor, which only stores them, so callers can reach
 * the views through the fields without looking them up by id. The static inflate and bind
 * overloads fix the layout id and supply the default component when none is passed, and every
 * route ends in a ViewDataBinding helper.
 */
package com.lantetia.lormera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantetia.lormera.R;

public abstract class FragmentOauthLoginBinding extends ViewDataBinding {
  /**
   * Container for the three image views, taken from the view with id cl_third_login.
   */
  @NonNull
  public final ConstraintLayout clThirdLogin;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivWeibo;

  /**
   * Parameter order is clThirdLogin, ivQq, ivWechat, ivWeibo, and subclasses must pass mapped
   * views in that order. No child binding is registered because this layout declares no include.
   */
  protected FragmentOauthLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clThirdLogin, ImageView ivQq, ImageView ivWechat, ImageView ivWeibo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clThirdLogin = clThirdLogin;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.ivWeibo = ivWeibo;
  }

  @NonNull
  public static FragmentOauthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, which supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_oauth_login, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOauthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_oauth_login under root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<FragmentOauthLoginBinding>inflateInternal(inflater, R.layout.fragment_oauth_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOauthLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.inflate(inflater, R.layout.fragment_oauth_login, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentOauthLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the returned view is detached.
    return ViewDataBinding.<FragmentOauthLoginBinding>inflateInternal(inflater, R.layout.fragment_oauth_login, null, false, component);
  }

  public static FragmentOauthLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentOauthLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for fragment_oauth_login from an existing view, and
    // the result is cast to this type.
    return (FragmentOauthLoginBinding)bind(component, view, R.layout.fragment_oauth_login);
  }
}
