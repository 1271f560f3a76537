// Stand-in for SVGAPlayer's replaceable layers (a renderer, not served): keeps what was set.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    public final Map<String, CharSequence> texts = new HashMap<>();
    public final Map<String, Bitmap> images = new HashMap<>();

    public void setDynamicText(StaticLayout layout, String key) {
        // Keeps only the layout's text, not its styling.
        texts.put(key, layout.getText());
    }

    public void setDynamicImage(Bitmap bitmap, String key) {
        images.put(key, bitmap);
    }
}
