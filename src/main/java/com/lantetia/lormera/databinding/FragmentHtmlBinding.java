/*
 * Exposes the views of the fragment_html layout, an included toolbar binding and a WebView, as
 * non-null final fields that the constructor fills once. Callers get an instance from the inflate
 * overloads, which inflate R.layout.fragment_html, or from bind, which wraps a view that already
 * exists. The overloads without a component argument only add the default binding component and
 * pass the call on to the deprecated overloads, which call into ViewDataBinding.
 * FragmentHtmlBindingImpl finds the views in the layout and hands them to this constructor.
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

public abstract class FragmentHtmlBinding extends ViewDataBinding {
  @NonNull
  public final com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar;

  @NonNull
  public final android.webkit.WebView webView;

  protected FragmentHtmlBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lantetia.lormera.databinding.IncludeToolbarBinding includeToolbar, android.webkit.WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    // Links the toolbar's own binding to this one as its container. It runs after the field is
    // assigned, so it acts on the stored instance.
    setContainedBinding(this.includeToolbar);
    this.webView = webView;
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Does the inflation for the three-argument form. With attachToRoot false and a non-null root,
    // the root only supplies layout parameters.
    return ViewDataBinding.<FragmentHtmlBinding>inflateInternal(inflater, R.layout.fragment_html, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root gets no layout
    // parameters from a container.
    return ViewDataBinding.<FragmentHtmlBinding>inflateInternal(inflater, R.layout.fragment_html, null, false, component);
  }

  public static FragmentHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHtmlBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind result is cast to this type, so the view must come from fragment_html.
    return (FragmentHtmlBinding)bind(component, view, R.layout.fragment_html);
  }
}
