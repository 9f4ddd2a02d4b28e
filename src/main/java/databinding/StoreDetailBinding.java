/*
 * Inflates or wraps the store_detail layout and holds its scroll view, image pager with indicator,
 * brand image and its frame, content container, nav bar background, included nav bar, back button
 * and bottom button form. Both inflate overloads end in bind, which looks the views up by id in
 * declaration order. It wraps the included nav bar in its own NavBarBinding. It returns a binding
 * only when every lookup succeeds, and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.wmaformview.FormView;
import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the views of the store_detail layout (StandardStyleStoreDetailActivity): the feature image pager, its indicator and the brand image, the store's sections, the nav bar with the stripe behind the status bar, the back button and the bottom buttons. Each field is non-null once bind has returned.
 */
public final class StoreDetailBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ViewPager imagePager;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final FrameLayout brandImageContainer;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final ContentView contentContainer;

  @NonNull
  public final View navBarBackground;

  /**
   * Unlike the other fields, this one is a nested binding built from the view found under
   * navBarLayout.
   */
  @NonNull
  public final NavBarBinding navBar;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FormView bottomButtonList;

  private StoreDetailBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView scrollView, @NonNull ViewPager imagePager, @NonNull CircleIndicator pageIndicator, @NonNull FrameLayout brandImageContainer, @NonNull ImageView brandImage, @NonNull ContentView contentContainer, @NonNull View navBarBackground, @NonNull NavBarBinding navBar, @NonNull ImageView backButton, @NonNull FormView bottomButtonList) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.imagePager = imagePager;
    this.pageIndicator = pageIndicator;
    this.brandImageContainer = brandImageContainer;
    this.brandImage = brandImage;
    this.contentContainer = contentContainer;
    this.navBarBackground = navBarBackground;
    this.navBar = navBar;
    this.backButton = backButton;
    this.bottomButtonList = bottomButtonList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the addView below does the attaching. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(R.layout.store_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreDetailBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id still holding that
    // view's id. For example, if brand_image is missing, the ones after it are never searched and
    // the message names brand_image.
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.imagePager;
      ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }
      id = R.id.pageIndicator;
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }
      id = R.id.brandImageContainer;
      FrameLayout brandImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandImageContainer == null) {
        break missingId;
      }
      id = R.id.brand_image;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }
      id = R.id.contentContainer;
      ContentView contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }
      id = R.id.navBarBackground;
      View navBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (navBarBackground == null) {
        break missingId;
      }
      // The include's root is found as a plain View, and NavBarBinding.bind then casts it to
      // ConstraintLayout. The included layout's root must therefore be one, or a
      // ClassCastException is thrown.
      id = R.id.navBarLayout;
      View navBarView = ViewBindings.findChildViewById(rootView, id);
      if (navBarView == null) {
        break missingId;
      }
      NavBarBinding navBar = NavBarBinding.bind(navBarView);
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bottomButtonList;
      FormView bottomButtonList = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonList == null) {
        break missingId;
      }
      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new StoreDetailBinding((FrameLayout) rootView, scrollView, imagePager, pageIndicator, brandImageContainer, brandImage, contentContainer, navBarBackground, navBar, backButton, bottomButtonList);
    }
    // getResourceName turns the stored id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
