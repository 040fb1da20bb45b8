/*
 * Glide callback helpers: a request listener that handles nothing, and a target that puts whatever
 * drawable arrives, the loaded one or the error one, into the placeholder_image view inside a
 * given FrameLayout. The target looks that view up again on each callback instead of caching it,
 * so it always uses the layout's current child.
 */
package com.garnono.pushmessage.ui;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.garnono.pushmessage.R;

public final class ImageLoaders {

    public static final class NoOpRequestListener implements RequestListener {

        public NoOpRequestListener() {
            super();
        }

        @Override
        public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) { return false; }

        @Override
        public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) { return false; }
    }

    // Shows the loaded drawable, or the error drawable, in the layout's placeholder image
    public static final class PlaceholderImageTarget extends SimpleTarget<Drawable> {

        @Override
        public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
             // findViewById returns null if the layout has no placeholder_image, and the next line
             // then throws.
             ImageView imageView = layout.findViewById(R.id.placeholder_image);
             imageView.setImageDrawable(resource);
        }

        @Override
        public final void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            ImageView imageView = layout.findViewById(R.id.placeholder_image);
            // errorDrawable is null when the request set no error drawable, and in that case the
            // image is cleared.
            imageView.setImageDrawable(errorDrawable);
        }

        private final FrameLayout layout;

        public PlaceholderImageTarget(FrameLayout layout) {
            super();
            this.layout = layout;
        }

    }
}
