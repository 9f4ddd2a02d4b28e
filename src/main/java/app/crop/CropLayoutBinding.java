/*
 * Binds the crop screen layout: it inflates the layout or takes an existing root, looks up the
 * crop view and the two rotate buttons, and exposes them as final fields. bind fails fast with a
 * NullPointerException naming the first required child it cannot find.
 */
package app.crop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;
import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;

import androidx.viewbinding.ViewBindings;

public final class CropLayoutBinding {
    public final ConstraintLayout root;

    public final CropImageView cropImageView;
    public final ImageButton rotateLeftButton;
    public final ImageButton rotateRightButton;
    public CropLayoutBinding(
            ConstraintLayout root , CropImageView cropImageView, ImageButton rotateLeftButton, ImageButton rotateRightButton) {
        this.root = root;
        this.cropImageView = cropImageView;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
    }



    public ConstraintLayout getRoot() { return root; }

    public static CropLayoutBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static CropLayoutBinding inflateAttached(LayoutInflater inflater , ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent only supplies layout params. When
        // attaching is requested, the view is added by hand, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.crop_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CropLayoutBinding bind(
            View rootView) {
        int id;
        // Each failed lookup records its ID and breaks out of the labelled block, skipping the
        // return. Checks run in order, so if both the crop view and a button are absent, only the
        // crop view's ID is reported.
        missingId: {
            CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, ViewIds.crop_image_view);
            if (cropImageView == null) {
                id = ViewIds.crop_image_view;
                break missingId;
            }
            ImageButton rotateLeftButton = (ImageButton) ViewBindings.findChildViewById(rootView, ViewIds.rotate_left_button);
            if (rotateLeftButton == null) {
                id = ViewIds.rotate_left_button;
                break missingId;
            }
            ImageButton rotateRightButton = (ImageButton) ViewBindings.findChildViewById(rootView, ViewIds.rotate_right_button);
            if (rotateRightButton == null) {
                id = ViewIds.rotate_right_button;
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new CropLayoutBinding((ConstraintLayout) rootView, cropImageView, rotateLeftButton, rotateRightButton);
        }
        // The resource name is looked up only on failure, just to build the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
