/*
 * Inflates or wraps the custom_member_home layout and holds its scroll view and its two FormViews,
 * the information form and the main button form. Both inflate overloads pass the new view to bind.
 * Bind looks the three up by id in order and returns a binding only when each is found, so the
 * fields are never null on a returned binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.hanlin.app.R;
import com.ixvovo.wmaformview.FormView;

/**
 * Holds the views of the custom_member_home layout (CustomMemberHomeActivity): the scroll view
 * with the level card's form and the main buttons' form. Each field is non-null once bind has
 * returned.
 */
public final class CustomMemberHomeBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormView informationRecycler;

  @NonNull
  public final FormView mainButtonRecycler;

  private CustomMemberHomeBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull FormView informationRecycler, @NonNull FormView mainButtonRecycler) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.informationRecycler = informationRecycler;
    this.mainButtonRecycler = mainButtonRecycler;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMemberHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMemberHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed over only for layout params, and addView below does the attaching.
    // Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.custom_member_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMemberHomeBinding bind(@NonNull View rootView) {
    int id;
    // Trace: if scroll_view is present but information_recycler is not, the block breaks with id
    // set to R.id.information_recycler. The main_button_recycler lookup is skipped, and the
    // exception message ends with that id's full resource name.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.information_recycler;
      FormView informationRecycler = ViewBindings.findChildViewById(rootView, id);
      if (informationRecycler == null) {
        break missingId;
      }
      id = R.id.main_button_recycler;
      FormView mainButtonRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonRecycler == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new CustomMemberHomeBinding((FrameLayout) rootView, scrollView, informationRecycler,
          mainButtonRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
