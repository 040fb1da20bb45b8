package com.garnono.pushmessage.ui;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.f.g;
import com.bumptech.glide.f.b.d_2;
import com.bumptech.glide.load.b.q;
import com.garnono.pushmessage.ImageResources;

public final class ImageLoaders {

    /**
     * Both hooks ignore their argument and return false.
     */
    public static final class NoOpRequestListener implements g {

        public NoOpRequestListener() {
            super();
        }

        @Override
        public final boolean a(q exception) { return false; }

        @Override
        public final boolean a(Object resource) { return false; }
    }

    // Shows the loaded drawable, or the error drawable, in the layout's placeholder image
    public static final class PlaceholderImageTarget extends com.bumptech.glide.f.a.g {

        @Override
        public final void a(Object resource, d_2 transition) {
             // The view is looked up on every call. The layout must contain placeholder_image, or
             // this throws NullPointerException.
             ImageView imageView = (ImageView) layout.findViewById(ImageResources.ImageIds.placeholder_image);
             // The resource must be a Drawable, or the cast throws ClassCastException.
             Drawable image = (Drawable) resource;
             imageView.setImageDrawable(image);
        }

        @Override
        public final void c(Drawable errorDrawable) {
            // A null errorDrawable clears the image.
            super.c(errorDrawable);
            ImageView imageView = (ImageView) layout.findViewById(ImageResources.ImageIds.placeholder_image);
            imageView.setImageDrawable(errorDrawable);
        }

        private final FrameLayout layout;

        public PlaceholderImageTarget(FrameLayout layout) {
            super();
            this.layout = layout;
        }

    }
}
