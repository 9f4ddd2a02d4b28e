/*
 * Binds the brand_contact views by id in one pass. inflate creates the layout and passes its root
 * to bind, which looks up each child in turn. bind stops at the first absent child and throws
 * naming it; otherwise it returns a holder whose fields point straight at the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.hanlin.app.R;

/**
 * Holds the views of the brand_contact layout (BrandHomeActivity): the section title, the brand's phone, email and address, the arrow.
 */
public final class BrandContactBinding {
  /**
   * The layout's top view, cast in bind, so the layout must have a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tel;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView address;

  @NonNull
  public final ImageView arrowIcon;

  private BrandContactBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView tel, @NonNull TextView email, @NonNull TextView address, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.title = title;
    this.tel = tel;
    this.email = email;
    this.address = address;
    this.arrowIcon = arrowIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the parent only supplies layout params. The root is
    // added by addView below, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.brand_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandContactBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }
      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      return new BrandContactBinding((LinearLayout) rootView, title, tel, email, address, arrowIcon);
    }
    // The resource name of the missing id, in package:type/entry form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
