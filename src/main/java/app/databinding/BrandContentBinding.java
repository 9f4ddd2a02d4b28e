/*
 * Binds the brand_content layout's single web view. inflate creates the layout and passes its root
 * to bind, which finds the view by id under the root or throws naming the id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.hanlin.app.R;

/**
 * Holds the views of the brand_content layout (BrandHomeActivity): the web view of the brand's HTML content.
 */
public final class BrandContentBinding {
  /**
   * Cast from the bound view in bind, so the layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView contentView;

  private BrandContentBinding(@NonNull FrameLayout rootView, @NonNull WebView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout params are not generated, so the caller sizes the
    // root when it adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view; if it is absent, the labelled block is left and the id's resource
      // name goes into the exception.
      id = R.id.contentView;
      WebView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      return new BrandContentBinding((FrameLayout) rootView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
