package com.dordanex.ui.helpers;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.reporting.errors.ErrorReporter;

import java.util.Date;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Helper class to wrap glide's default imageloading strategy.
 * Contains several static convenience methods for loading images into image views
 */
public class ImageLoader {
    /**
     * Disk cache strategy used when no other strategy is given
     */
    protected static final DiskCacheStrategy DEFAULT_CACHE_STRATEGY = DiskCacheStrategy.ALL;

    /**
     * Lowers glide's memory category
     */
    public static void lowerImageLoadPriority(Context context) {
        // Applies to the shared Glide instance, so every later load in the app uses the lower
        // memory budget until the category is changed again.
        Glide.get(context).setMemoryCategory(MemoryCategory.LOW);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview and starts the image request
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView) {
        // Try to build the request using the given context and imageUrl
        DrawableRequestBuilder request = buildRequest(context, imageUrl, null);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.crossFade();
        // Must run before into, which starts the request.
        prepareRequest(request);
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview with a transformation and starts the image request
     */
    public static void loadBlurredImage(Context context, String imageUrl, ImageView imageView) {
        // Try to build the request using the given context and imageUrl
        DrawableRequestBuilder request = buildRequest(context, imageUrl, null);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.crossFade();
        // prepareRequest replaces any transformation set before it, so the blur is set after it.
        prepareRequest(request);
        request.bitmapTransform(new Transformation[]{ new BlurTransformation(context, Glide.get(context).getBitmapPool(), 50)});
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview without an animation and starts the image request
     */
    public static void loadImageNoAnimation(Context context, String imageUrl, ImageView imageView) {
        // Try to build the request using the given context and imageUrl
        DrawableRequestBuilder request = buildRequest(context, imageUrl, null);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.dontAnimate();
        prepareRequest(request);
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview and starts the image request
     */
    public static void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderResource) {
        // Try to build the request using the given context and imageUrl
        DrawableRequestBuilder request = buildRequest(context, imageUrl, null);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.crossFade();
        request.placeholder(placeholderResource);
        prepareRequest(request);
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview and starts the image request
     */
    public static void loadFragmentImage(Fragment fragment, String imageUrl, ImageView imageView) {
        // Try to build the request using the given fragment and imageUrl
        DrawableRequestBuilder request = buildFragmentRequest(fragment, imageUrl);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.crossFade();
        prepareRequest(request);
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Convenience wrapper for loading an image from a url into an imageview and starts the image request
     */
    public static void loadFragmentImageWithPlaceholder(Fragment fragment, String imageUrl, ImageView imageView, int placeholderResource) {
        // Try to build the request using the given fragment and imageUrl
        DrawableRequestBuilder request = buildFragmentRequest(fragment, imageUrl);
        // Could not successfully build a request... bounce now to avoid null pointer exceptions.
        if (null == request) return;

        // Make any necessary modifications for our usage.
        request.crossFade();
        request.placeholder(placeholderResource);
        prepareRequest(request);
        // Continue, and load the imageview.
        request.into(imageView);
    }

    /**
     * Actually builds the request with its disk cache strategy; a given strategy also gets a time based signature
     */
    @Nullable
    protected static DrawableRequestBuilder buildRequest(Context context, String imageUrl, @Nullable DiskCacheStrategy cacheStrategy) {
        // With no strategy given, requests use DEFAULT_CACHE_STRATEGY and the url alone as cache
        // key. A given strategy adds the current time in milliseconds as signature, so every call
        // gets a new cache key and never reuses an earlier cached result. Every caller here passes
        // null.
        try {
            if (null == cacheStrategy) {
                return Glide.with(context).load(imageUrl).diskCacheStrategy(DEFAULT_CACHE_STRATEGY);
            } else {
                return Glide.with(context).load(imageUrl)
                        .signature(new StringSignature(String.valueOf(new Date().getTime())))
                        .diskCacheStrategy(cacheStrategy);
            }
        } catch (IllegalArgumentException iae) {
            // Glide can throw when the given context cannot start a load. The error is reported
            // and null returned so callers skip the load instead of failing.
            ErrorReporter.logException(iae);
            return null;
        } catch (IllegalStateException ise) {
            ErrorReporter.logException(ise);
            return null;
        }
    }

    @Nullable
    protected static DrawableRequestBuilder buildFragmentRequest(final Fragment fragment, String imageUrl) {
        try {
            // Binding to the fragment ties the load to that fragment's lifecycle.
            return Glide.with(fragment)
                    .load(imageUrl)
                    .diskCacheStrategy(DEFAULT_CACHE_STRATEGY);
        } catch (IllegalArgumentException iae) {
            ErrorReporter.logException(iae);
            return null;
        } catch (IllegalStateException ise) {
            ErrorReporter.logException(ise);
            return null;
        }
    }

    /**
     * Applies the option shared by every request
     */
    protected static void prepareRequest(DrawableRequestBuilder request) {
        // Every public loader calls this just before into, so an option added here applies to all
        // of them.
        request.dontTransform();
    }
}
