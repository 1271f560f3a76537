package com.lantetia.lormera.widget;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests keeps; it adds nothing to Glide's own.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
