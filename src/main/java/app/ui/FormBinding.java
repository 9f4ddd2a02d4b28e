/*
 * Holds typed references to the views of the form layout, which sits under a RelativeLayout root.
 * inflate creates the layout and delegates to bind. bind looks up the layout, submit button, form
 * view, title and divider in that order, and throws on the first one missing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixvovo.mmrmbase.LayoutResources;
import com.ixvovo.mmrmbase.ViewIdResources;
import com.ixvovo.wmaformview.FormView;

public final class FormBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final FormView formView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  public FormBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout layout,
      @NonNull Button submitButton, @NonNull FormView formView, @NonNull TextView title,
      @NonNull View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.submitButton = submitButton;
    this.formView = formView;
    this.title = title;
    this.divider = divider;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root the parent's layout params,
    // and attachment is left to the explicit addView below. The one-argument inflate passes no
    // parent.
    View root = inflater.inflate(LayoutResources.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id naming the view that was not found, and the message below uses its resource name,
    // such as package:id/title.
    missingId: {
      id = ViewIdResources.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = ViewIdResources.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIdResources.formView;
      FormView formView = ViewBindings.findChildViewById(rootView, id);
      if (formView == null) {
        break missingId;
      }

      id = ViewIdResources.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ViewIdResources.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FormBinding((RelativeLayout) rootView, layout, submitButton, formView, title,
          divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
