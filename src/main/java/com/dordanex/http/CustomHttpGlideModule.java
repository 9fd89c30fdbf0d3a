package com.dordanex.http;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpGlideModule;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/*
 * Glide settings for OkHttp client used in image processing lib.
 */
public class CustomHttpGlideModule extends OkHttpGlideModule {

    /**
     * Routes every GlideUrl image load through a DordanexHttpClient, so that client's settings
     * apply to all image requests.
     */
    @Override
    public void registerComponents(Context context, Glide registry) {
        registry.register(GlideUrl.class, InputStream.class,
            new OkHttpUrlLoader.Factory(new DordanexHttpClient())
        );
    }
}
