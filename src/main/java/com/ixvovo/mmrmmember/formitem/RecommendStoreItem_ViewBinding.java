/*
 * Finds the five annotated views of a RecommendStoreItem in its layout and writes them into the
 * item's fields; unbind clears them again.
 */
package com.ixvovo.mmrmmember.formitem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.lib.member.Ids;

public class RecommendStoreItem_ViewBinding implements Unbinder {
  public RecommendStoreItem target;

  /**
   * findRequiredViewAsType throws an exception naming the field if the id is absent from the
   * layout or the view found has a different class.
   */
  public RecommendStoreItem_ViewBinding(RecommendStoreItem target, View source) {
    this.target = target;

    target.mRecommendStoreImage = Utils.findRequiredViewAsType(source, Ids.recommend_store_image, "field 'mRecommendStoreImage'", ImageView.class);
    target.mRecommendStoreNote = Utils.findRequiredViewAsType(source, Ids.recommend_store_note, "field 'mRecommendStoreNote'", TextView.class);
    target.mRecommendStoreTitle = Utils.findRequiredViewAsType(source, Ids.recommend_store_title, "field 'mRecommendStoreTitle'", TextView.class);
    target.mRecommendStoreEditText = Utils.findRequiredViewAsType(source, Ids.recommend_store_text, "field 'mRecommendStoreEditText'", EditText.class);
    target.mRecommendStoreInputContainer = Utils.findRequiredViewAsType(source, Ids.recommend_store_input_container, "field 'mRecommendStoreInputContainer'", LinearLayout.class);
  }

  /**
   * The null check makes unbind single-use: a repeat call throws before it touches the item. After
   * the first call, the item's setters have no views to act on.
   */
  @Override
  public void unbind() {
    RecommendStoreItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendStoreImage = null;
    target.mRecommendStoreNote = null;
    target.mRecommendStoreTitle = null;
    target.mRecommendStoreEditText = null;
    target.mRecommendStoreInputContainer = null;
  }
}
