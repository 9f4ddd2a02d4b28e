/*
 * Binds the brand_header layout's two text views. inflate creates the layout and hands its root to
 * bind, which checks the title and then the summary. bind throws on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.hanlin.app.R;

/**
 * Holds the views of the brand_header layout (BrandHomeActivity): the brand's title and summary.
 */
public final class BrandHeaderBinding {
  /**
   * Cast from the bound view in bind, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  private BrandHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView summary) {
    this.rootView = rootView;
    this.title = title;
    this.summary = summary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_header, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, so the flag
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: a break skips the return and falls through to the throw, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      return new BrandHeaderBinding((LinearLayout) rootView, title, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
