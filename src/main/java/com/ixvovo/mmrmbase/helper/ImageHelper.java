package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Loads remote images into views with Glide.
 */
public class ImageHelper {

    /**
     * An empty url clears the view.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * The image cropped round: with rounded corners when roundedCorners, else as a circle. An
     * empty url clears the view.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean roundedCorners) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url)
                .transform(roundedCorners ? new RoundedCorners(radius) : new CircleCrop())
                .into(imageView);
    }

    /**
     * The image with only the corners of cornerType (LEFT, TOP, ...) rounded. An empty url clears
     * the view.
     */
    public static void loadImageWithCorner(Context context, ImageView imageView, String url,
                                           RoundedCornersTransformation.CornerType cornerType) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url)
                .transform(new RoundedCornersTransformation(radius, 0, cornerType))
                .into(imageView);
    }

    /**
     * As loadRoundImage, with the placeholder shown while the image loads (and for an empty url)
     * and the error image shown when it cannot be loaded.
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, boolean roundedCorners,
                                      int placeholderResId, int errorResId) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderResId);
            return;
        }
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url)
                .transform(roundedCorners ? new RoundedCorners(radius) : new CircleCrop())
                .placeholder(placeholderResId)
                .error(errorResId)
                .into(imageView);
    }

    /**
     * Told whether an image loaded.
     */
    public interface ImageLoadListener {
        void onSuccess();

        void onFailed();
    }

    /**
     * As loadImage, with the placeholder shown while it loads and the error image when it cannot
     * be loaded (0: none), and the listener told how the load went.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId,
                                 ImageLoadListener listener) {
        if (imageView == null) {
            return;
        }
        Glide.with(context).load(TextUtils.isEmpty(url) ? null : url)
                .placeholder(placeholderResId)
                .error(errorResId)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailed();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return false;
                    }
                })
                .into(imageView);
    }

    /**
     * Told the bitmap of a loaded image.
     */
    public interface BitmapLoadListener {
        void onComplete(android.graphics.Bitmap bitmap);
    }

    /**
     * A map pin's bitmap: the pin image at url in the size given (pixels, 0: its own), or the
     * drawable defaultResId when there is no url or the image cannot be loaded.
     */
    public static void loadStoreMapPinBitmap(Context context, String url, int width, int height, int defaultResId,
                                             BitmapLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onComplete(drawableBitmap(context, defaultResId));
            return;
        }
        Glide.with(context).asBitmap().load(url)
                .override(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL)
                .into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
                        listener.onComplete(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        listener.onComplete(drawableBitmap(context, defaultResId));
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    private static android.graphics.Bitmap drawableBitmap(Context context, int resId) {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, resId);
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 48;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 48;
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * As loadImage, with the placeholder shown while it loads and the error image when it cannot
     * be loaded.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId, int errorResId) {
        loadImage(context, imageView, url, placeholderResId, errorResId, null);
    }

    /**
     * As loadImage, with the placeholder shown while it loads and when it cannot be loaded.
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderResId) {
        loadImage(context, imageView, url, placeholderResId, placeholderResId, null);
    }

    /**
     * Loads the image at url as a bitmap and hands it to listener; nothing is told when there is
     * no url or the image cannot be loaded.
     */
    public static void loadImageBitmap(Context context, String url, BitmapLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).asBitmap().load(url)
                .into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.Bitmap>() {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.Bitmap> transition) {
                        listener.onComplete(resource);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }
}
