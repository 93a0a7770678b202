/*
 * Small builder over Picasso: with gives a new wrapper, load starts a request, and the other calls
 * configure it and then run it into a view or a BitmapTarget. load must come first, since the
 * other calls act on the request it creates.
 */
package com.image.loader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * The app's image loader: one request (address, placeholder, error image, target view) on Picasso.
 */
public final class ImageLoader {
    private final Picasso picasso;
    private RequestCreator request;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    /** An empty address loads nothing and shows the placeholder. */
    public ImageLoader load(String url) {
        // An empty or null address becomes load(null), so no fetch is made.
        request = picasso.load(TextUtils.isEmpty(url) ? null : url);
        return this;
    }

    public ImageLoader placeholder(int resId) {
        request.placeholder(resId);
        return this;
    }

    /** Fades the image in; Picasso does so by default. */
    public ImageLoader crossFade() {
        // Does nothing but keep the chain going.
        return this;
    }

    public ImageLoader error(int resId) {
        request.error(resId);
        return this;
    }

    public void into(ImageView view) {
        request.into(view);
    }

    /** Hands the loaded bitmap to the target. */
    public void into(BitmapTarget target) {
        // Wraps the target, so only a successful load reaches it.
        request.into(new PicassoTarget(target));
    }
}
