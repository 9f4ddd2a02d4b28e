/*
 * Copies the seven drawer views of a HomeDrawerBuilder from its inflated layout into its fields
 * and routes clicks on the back image to drawerBack. The back view is also kept in drawerBackView
 * so unbind can remove that click listener later. unbind drops the target first, so a second call
 * throws. It then nulls every bound field, removes the listener and drops the view.
 */
package com.ixvovo.mmrmhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

import com.ixvovo.wmaformview.FormView;

public class HomeDrawerBuilder_ViewBinding implements Unbinder {
  public HomeDrawerBuilder target;

  public View drawerBackView;

  public HomeDrawerBuilder_ViewBinding(final HomeDrawerBuilder target, View source) {
    this.target = target;

    target.mHomeDrawerRootLayout = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.home_drawer_root_layout, "field 'mHomeDrawerRootLayout'", RelativeLayout.class);
    target.mMainMenuSelectorImage = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.main_menu_selector, "field 'mMainMenuSelectorImage'", ImageView.class);
    target.mHomeDrawerLv1ScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.home_drawer_main_scroll_view, "field 'mHomeDrawerLv1ScrollView'", ScrollView.class);
    target.mHomeDrawerLv1 = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.home_drawer_lv1, "field 'mHomeDrawerLv1'", FormView.class);
    target.mHomeDrawerLv2ScrollView = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.home_drawer_sub_scroll_view, "field 'mHomeDrawerLv2ScrollView'", ScrollView.class);
    target.mHomeDrawerLv2 = butterknife.internal.Utils.findRequiredViewAsType(source, app.ui.res.Ids.home_drawer_lv2, "field 'mHomeDrawerLv2'", FormView.class);
    // The view is looked up once as a plain View because it serves both a field and a click
    // method. castView then checks its type for the field.
    View view = butterknife.internal.Utils.findRequiredView(source, app.ui.res.Ids.home_drawer_back, "field 'mDrawerBack' and method 'drawerBack'");
    target.mDrawerBack = butterknife.internal.Utils.castView(view, app.ui.res.Ids.home_drawer_back, "field 'mDrawerBack'", ImageView.class);
    drawerBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so drawerBack is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.drawerBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDrawerBuilder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeDrawerRootLayout = null;
    target.mMainMenuSelectorImage = null;
    target.mHomeDrawerLv1ScrollView = null;
    target.mHomeDrawerLv1 = null;
    target.mHomeDrawerLv2ScrollView = null;
    target.mHomeDrawerLv2 = null;
    target.mDrawerBack = null;

    // Removing the listener keeps the back view from holding on to the target after unbind.
    drawerBackView.setOnClickListener(null);
    drawerBackView = null;
  }
}
