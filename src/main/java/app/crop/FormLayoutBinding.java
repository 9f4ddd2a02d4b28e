/*
 * Binds the form layout the same way, but also hands the included sub-layout to PanelBinding.bind
 * so its views are reachable through includedLayout. root and rootLayout end up as the same
 * ConstraintLayout object.
 */
package app.crop;

import app.ui.PanelBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.mmrmmember.LayoutIds;
import com.ixvovo.mmrmmember.ViewIds;
import com.ixvovo.wmaformview.FormView;

import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding {
    public final ConstraintLayout root;

    public final ConstraintLayout rootLayout;

    public final FormView formView;
    public final ImageView imageView;
    public final PanelBinding includedLayout;
    public FormLayoutBinding(
            ConstraintLayout root, ConstraintLayout rootLayout, FormView formView, ImageView imageView, PanelBinding includedLayout) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.formView = formView;
        this.imageView = imageView;
        this.includedLayout = includedLayout;
    }


    public ConstraintLayout getRoot() {
        return root;
    }

    public static FormLayoutBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static FormLayoutBinding inflateAttached(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, since the view is added to it
        // directly after inflation.
        View root = inflater.inflate(LayoutIds.form_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormLayoutBinding bind(
            View rootView) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when every child exists.
        ConstraintLayout rootLayout;
        // CHECKSTYLE:OFF
        rootLayout = (ConstraintLayout) rootView;
        // CHECKSTYLE:ON
        int id;

        missingId: {
            FormView formView = (FormView) ViewBindings.findChildViewById(rootView, ViewIds.form_view);
            if (formView == null) {
                id = ViewIds.form_view;
                break missingId;
            }
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.image_view);
            if (imageView == null) {
                id = ViewIds.image_view;
                break missingId;
            }
            // Looked up as a plain View and only then bound, so a missing include is reported here
            // by its own ID rather than from inside PanelBinding.
            View includedLayout = ViewBindings.findChildViewById(rootView, ViewIds.included_layout);
            if (includedLayout == null) {
                id = ViewIds.included_layout;
                break missingId;
            }
            PanelBinding binding_includedLayout = PanelBinding.bind(includedLayout);
            // The same cast root fills both the root and rootLayout fields.
            return new FormLayoutBinding(
                    rootLayout, rootLayout, formView, imageView, binding_includedLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
