/*
 * Owns one RoundViewDelegate bound to this layout; the layout's background changes only when one
 * of that delegate's setters is called.
 */
package com.lantetia.lormera.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * LinearLayout whose rounded background is set through its delegate.
 */
public class RoundLinearLayout extends LinearLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
