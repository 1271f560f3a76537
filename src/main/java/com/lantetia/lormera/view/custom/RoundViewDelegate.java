/*
 * Holds the colour, corner radius and stroke of one view, and rebuilds the view's background from
 * all four values whenever one of them changes. Every value starts at 0, and the delegate does not
 * touch the view until a setter is called.
 */
package com.lantetia.lormera.view.custom;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Draws a Round* view's background: a rounded rectangle in the background colour with an optional
 * stroke. Each setter redraws at once.
 */
public class RoundViewDelegate {
    private final View view;
    private int backgroundColor;
    private int cornerRadius;
    private int strokeWidth;
    /**
     * A colour of 0 is fully transparent, so a stroke width set without a stroke colour gives an
     * invisible border.
     */
    private int strokeColor;

    public RoundViewDelegate(View view) {
        this.view = view;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        update();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        update();
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        update();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        update();
    }

    private void update() {
        // A new GradientDrawable is made on each change, so setting four values in a row builds
        // and sets four backgrounds, and the last one holds all four values.
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(cornerRadius);
        background.setStroke(strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
