// Stand-in for SVGAPlayer's parsed animation (a renderer, not served): only its length is known.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public final int frames;

    /**
     * Built from a frame count only; SVGAPlayer builds it from parsed movie data.
     */
    public SVGAVideoEntity(int frames) {
        this.frames = frames;
    }
}
