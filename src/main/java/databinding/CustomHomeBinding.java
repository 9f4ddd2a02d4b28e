/*
 * Inflates or wraps the custom_home layout and holds its root layout, navigation bar frame,
 * content frame and bottom FormView. Both inflate overloads pass the new view to bind. Bind finds
 * the four children by id in that order and throws a NullPointerException naming the first one
 * absent, so a returned binding has every field set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Holds the views of the custom_home layout (CustomHomeActivity). Each field is non-null once bind
 * has returned.
 */
public final class CustomHomeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout navigationBar;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FormView bottomFormView;

  private CustomHomeBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull FrameLayout navigationBar, @NonNull FrameLayout contentLayout,
      @NonNull FormView bottomFormView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
    this.contentLayout = contentLayout;
    this.bottomFormView = bottomFormView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and has no container to build layout params
    // for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens through addView below.
    // Passing true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the shared error
    // path. At that point id still holds the id that was just searched.
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.navigation_bar;
      FrameLayout navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }
      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.bottom_form_view;
      FormView bottomFormView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFormView == null) {
        break missingId;
      }
      // The root itself must be a FrameLayout, or this cast throws ClassCastException.
      return new CustomHomeBinding((FrameLayout) rootView, rootLayout, navigationBar,
          contentLayout, bottomFormView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
