/*
 * Binds the brand_home screen's views in one pass. inflate creates the layout and passes its root
 * to bind, which finds each view by id in layout order. On the way it binds the included nav bar
 * with that layout's own binding. bind throws naming the first id it cannot find. A caller keeps
 * the returned holder and reaches every view through its fields instead of repeating lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbrand.widget.BrandExpandView;
import com.ixvovo.mmrmbrand.widget.BrandSlideMenu;
import com.ixvovo.wmaformview.FormView;
import databinding.NavBarBinding;

/**
 * Holds the views of the brand_home layout (BrandHomeActivity): the nav bar, the scroll view with
 * the brand image, the brand slide menu and the sections' container, the nearest store bar and the
 * bottom buttons. Each field is non-null once bind has returned.
 */
public final class BrandHomeBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a view but the nav bar include's own binding, built in bind from the view found under
   * navBarLayout.
   */
  @NonNull
  public final NavBarBinding navBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final BrandSlideMenu slideMenu;

  @NonNull
  public final ContentView contentLayout;

  @NonNull
  public final BrandExpandView nearestStoreView;

  @NonNull
  public final FormView bottomBar;

  private BrandHomeBinding(@NonNull LinearLayout rootView, @NonNull NavBarBinding navBar, @NonNull NestedScrollView scrollView, @NonNull ImageView brandImage, @NonNull BrandSlideMenu slideMenu, @NonNull ContentView contentLayout, @NonNull BrandExpandView nearestStoreView, @NonNull FormView bottomBar) {
    this.rootView = rootView;
    this.navBar = navBar;
    this.scrollView = scrollView;
    this.brandImage = brandImage;
    this.slideMenu = slideMenu;
    this.contentLayout = contentLayout;
    this.nearestStoreView = nearestStoreView;
    this.bottomBar = bottomBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navBarLayout;
      // Fetched as a plain View because the include's root is what NavBarBinding.bind is given to
      // bind.
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }
      NavBarBinding navBar = NavBarBinding.bind(navBarView);
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }
      id = R.id.slideMenu;
      BrandSlideMenu slideMenu = ViewBindings.findChildViewById(rootView, id);
      if (slideMenu == null) {
        break missingId;
      }
      id = R.id.contentLayout;
      // The result of findChildViewById is cast to the declared type. A view of another class
      // under contentLayout therefore fails here with ClassCastException rather than a
      // missing-view error.
      ContentView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.nearestStoreView;
      BrandExpandView nearestStoreView = ViewBindings.findChildViewById(rootView, id);
      if (nearestStoreView == null) {
        break missingId;
      }
      id = R.id.bottomBar;
      FormView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded, so every view handed to the constructor is
      // non-null.
      return new BrandHomeBinding((LinearLayout) rootView, navBar, scrollView, brandImage, slideMenu, contentLayout, nearestStoreView, bottomBar);
    }
    // id still holds the id of the lookup that broke out; for example, it is bottomBar when only
    // the bottom bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
