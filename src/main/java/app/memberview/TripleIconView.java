package app.memberview;

import app.formitem2.FormField;

import android.content.Context;
import android.widget.ImageView;

import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;

/**
 * TripleIconView - A form field component that displays three icons in a triple layout
 * The side icons share a background resource, the center icon shows an image
 */
public class TripleIconView extends FormField {

    // Left side icon image view for the first icon position
    public ImageView leftIconImageView;

    // Center icon image view for the middle icon position
    public ImageView centerIconImageView;

    // Right side icon image view for the third icon position
    public ImageView rightIconImageView;

    /**
     * Constructor for TripleIconView component
     * Initializes the base FormField and sets up the view components
     * 
     * @param context Context for creating the view and accessing resources
     */
    public TripleIconView(Context context) {
        super(context);
        // defineView reads getView(), so it runs only after the superclass constructor. No theming
        // is applied here, so callers set the images and backgrounds.
        defineView();
    }

    @Override
    public String getErrorMsg() {
        // Always null, because the icons take no input to validate.
        return null;
    }

    /**
     * Sets the background resource for both left and right icon views
     * Allows customization of background styling for the side icons
     * 
     * @param resId Background resource ID
     * @return This TripleIconView instance for method chaining
     */
    public TripleIconView setBackgroundResources(int resId) {
        // One resource is shared by both side icons, and the center icon's background is left
        // unchanged.
        leftIconImageView.setBackgroundResource(resId);
        rightIconImageView.setBackgroundResource(resId);
        return this;
    }

    /**
     * Sets the image resource for the center icon view
     * 
     * @param resId Image resource ID for the center icon
     * @return This TripleIconView instance for method chaining
     */
    public TripleIconView setCenterImage(int resId) {
        // Only the center icon gets image content here; the side icons get only a background.
        centerIconImageView.setImageResource(resId);
        return this;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.triple_icon_view;
    }

    public void defineView() {
        leftIconImageView = getView().findViewById(ViewIds.triple_icon_view_left_imageView);
        centerIconImageView = getView().findViewById(ViewIds.triple_icon_view_center_imageView);
        rightIconImageView = getView().findViewById(ViewIds.triple_icon_view_right_imageView);
    }
}
