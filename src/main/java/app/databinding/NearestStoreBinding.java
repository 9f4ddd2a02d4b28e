/*
 * Binds the nearest_store layout's views. inflate creates the layout and hands its root to bind,
 * which checks title, address, tel and arrowIcon in that order. bind throws naming the first one
 * that is absent.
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
 * Holds the views of the nearest_store layout (BrandHomeActivity): the section title, the nearest store's address and phone, the arrow.
 */
public final class NearestStoreBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same id names as BrandContactBinding's title, tel, address and arrowIcon. Each binding
   * searches only under its own root, so the shared names do not clash.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView tel;

  @NonNull
  public final ImageView arrowIcon;

  private NearestStoreBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView address, @NonNull TextView tel, @NonNull ImageView arrowIcon) {
    this.rootView = rootView;
    this.title = title;
    this.address = address;
    this.tel = tel;
    this.arrowIcon = arrowIcon;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearestStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's XML layout params are ignored, and the caller adds
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearestStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nearest_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearestStoreBinding bind(@NonNull View rootView) {
    // id is declared outside the block so the throw below can still name the missing view.
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }
      id = R.id.tel;
      TextView tel = ViewBindings.findChildViewById(rootView, id);
      if (tel == null) {
        break missingId;
      }
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }
      // All four lookups passed. The root is cast to LinearLayout, so a layout with another root
      // type fails here.
      return new NearestStoreBinding((LinearLayout) rootView, title, address, tel, arrowIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
