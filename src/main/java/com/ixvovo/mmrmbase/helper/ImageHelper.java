package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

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
}
