/*
 * Inflates or wraps the contact_info layout and holds its phone, address and e-mail text views.
 * Both inflate overloads end in bind, which looks up each required view by id and returns a
 * binding only when all three are found. Otherwise it throws, naming the first missing id.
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
 * Holds the views of the contact_info layout (StandardStyleStoreDetailActivity): the store's phone, address and e-mail.
 */
public final class ContactInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView emailText;

  private ContactInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView telText, @NonNull TextView addressText, @NonNull TextView emailText) {
    this.rootView = rootView;
    this.telText = telText;
    this.addressText = addressText;
    this.emailText = emailText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that it can build layout params for that
    // container. Attaching is done by addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so after a break id names the missing view. For
    // example, with no addressText the block stops there, emailText is never looked up, and the
    // message carries addressText's resource name.
    missingId: {
      id = R.id.telText;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }
      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }
      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ContactInfoBinding((LinearLayout) rootView, telText, addressText, emailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
