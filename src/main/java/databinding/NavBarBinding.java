package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the nav_bar layout included in a screen (BaseActivity's nav bar: back button, title and
 * button containers), as the including screen's binding hands it out.
 */
public final class NavBarBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private NavBarBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBarBinding bind(@NonNull View rootView) {
    return new NavBarBinding((ConstraintLayout) rootView);
  }
}
