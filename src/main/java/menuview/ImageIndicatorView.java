package menuview;

import android.content.Context;

/**
 * A category row: the image of the category's first item on the left, the category's title
 * beside it and the indicator on the right (a PlainImageView whose summary and price stay empty).
 */
public class ImageIndicatorView extends PlainImageView {

    public ImageIndicatorView(Context context) {
        super(context);
    }
}
