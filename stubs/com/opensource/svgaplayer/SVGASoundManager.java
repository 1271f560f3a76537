// Stand-in for SVGAPlayer's sound pool (a renderer, not served).
package com.opensource.svgaplayer;

/**
 * Does nothing here; SVGAPlayer's init sets up its sound pool.
 */
public class SVGASoundManager {
    public static void init() {
    }
}
