/*
 * Inflates or wraps the html_content layout and holds its one WebView. Both inflate overloads end
 * in bind, which returns a binding only when the WebView is found and otherwise throws, naming the
 * id.
 */
package databinding;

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
 * Holds the views of the html_content layout (StandardStyleStoreDetailActivity): the store's HTML content.
 */
public final class HtmlContentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView htmlContent;

  private HtmlContentBinding(@NonNull FrameLayout rootView, @NonNull WebView htmlContent) {
    this.rootView = rootView;
    this.htmlContent = htmlContent;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HtmlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and addView below attaches, so true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.html_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HtmlContentBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so on a break id is always R.id.htmlContent.
    missingId: {
      id = R.id.htmlContent;
      WebView htmlContent = ViewBindings.findChildViewById(rootView, id);
      if (htmlContent == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws.
      return new HtmlContentBinding((FrameLayout) rootView, htmlContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
