/*
 * Narrows Glide's RequestManager so that its request factories return GlideRequest builders. as
 * builds every request this class creates itself. The asBitmap, asGif, asDrawable, load, download
 * and asFile overrides call the superclass and cast the result. These casts depend on the
 * superclass building those requests through the overridden as. setRequestOptions keeps the stored
 * default options as GlideOptions, and the default-options methods return this subclass so calls
 * can be chained.
 */
package com.lantetia.lormera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager{

    /**
     * Passes all four arguments to RequestManager unchanged.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context)
    {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Uses the glide and context fields inherited from RequestManager and passes this manager,
        // so each builder belongs to this instance.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public synchronized  GlideRequests applyDefaultRequestOptions(@NonNull  RequestOptions options)  {
        // synchronized on this instance, so this call and setDefaultRequestOptions cannot run at
        // the same time on one manager.
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @CheckResult
    @Override
    public synchronized  GlideRequests setDefaultRequestOptions(@NonNull  RequestOptions options)  {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public  GlideRequests addDefaultRequestListener(@NonNull  RequestListener<Object> listener)  {
        // The listener is typed on Object, so it can be added whatever result type a later request
        // uses.
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<Bitmap> asBitmap()  {
        // Result type is fixed by the method here rather than passed in as a class, unlike as.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<GifDrawable> asGif()  {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<Drawable> asDrawable()  {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<Drawable> load(@Nullable  Bitmap bitmap)  {
        // Each model-taking load returns a Drawable request; to get another type, call asBitmap,
        // asGif, asFile or as first and then load.
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  Drawable drawable)  {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  String string)  {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  Uri uri)  {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  File file)  {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@RawRes
            @DrawableRes
            @Nullable  Integer resourceId)  {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  URL url)  {
        // Deprecated in the superclass, but overridden so the cast to GlideRequest still applies.
        return (GlideRequest<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  byte[] bytes)  {
        return (GlideRequest<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public  GlideRequest<Drawable> load(@Nullable  Object model)  {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<File> downloadOnly()  {
        // downloadOnly takes no model; download below takes the model in the same call.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @CheckResult
    @Override
    public  GlideRequest<File> download(@Nullable  Object model)  {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @Override
    public  GlideRequest<File> asFile()  {
        return (GlideRequest<File>) super.asFile();
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Wrap plain options so the stored options are always GlideOptions
        if (options instanceof GlideOptions) {
            // Already the required type, so it is stored as given.
            super.setRequestOptions(options);
        } else {
            // Any other options are applied onto a fresh GlideOptions, and that object is what
            // gets stored.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
