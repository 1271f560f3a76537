/*
 * Creates a RoundViewDelegate bound to this layout at construction. The background stays as
 * inflated until a delegate setter runs, which then replaces it.
 */
package com.lantetia.lormera.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout whose rounded background is set through its delegate.
 */
public class RoundConstraintLayout extends ConstraintLayout {
    private final RoundViewDelegate delegate = new RoundViewDelegate(this);

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundViewDelegate getDelegate() {
        return delegate;
    }
}
