/*
 * Inflates or wraps the main_text layout and holds its title text view. Both inflate overloads end
 * in bind, which returns a binding when the title is found and otherwise throws, naming the id.
 */
package databinding;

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
 * Holds the views of the main_text layout (StandardStyleStoreDetailActivity): the store's name.
 */
public final class MainTextBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  private MainTextBinding(@NonNull LinearLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is left to addView below. A true
    // flag with a null parent fails there.
    View root = inflater.inflate(R.layout.main_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so the error path below always reports R.id.title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new MainTextBinding((LinearLayout) rootView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
