package com.ixvovo.mmrmhome.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import c.c.b_2;

import com.ixvovo.wmaformview.FormView;

/**
 * Binds the drawer fields and routes clicks on the back button to drawerBack.
 */
public class HomeDrawerBuilder_ViewBinding implements Unbinder {
  public HomeDrawerBuilder target;

  public View drawerBackView;

  public HomeDrawerBuilder_ViewBinding(final HomeDrawerBuilder target, View source) {
    this.target = target;

    target.mHomeDrawerRootLayout = c.c.c_2.b(source, app.ui.res.Ids.home_drawer_root_layout, "field 'mHomeDrawerRootLayout'", RelativeLayout.class);
    target.mMainMenuSelectorImage = c.c.c_2.b(source, app.ui.res.Ids.main_menu_selector, "field 'mMainMenuSelectorImage'", ImageView.class);
    target.mHomeDrawerLv1ScrollView = c.c.c_2.b(source, app.ui.res.Ids.home_drawer_main_scroll_view, "field 'mHomeDrawerLv1ScrollView'", ScrollView.class);
    target.mHomeDrawerLv1 = c.c.c_2.b(source, app.ui.res.Ids.home_drawer_lv1, "field 'mHomeDrawerLv1'", FormView.class);
    target.mHomeDrawerLv2ScrollView = c.c.c_2.b(source, app.ui.res.Ids.home_drawer_sub_scroll_view, "field 'mHomeDrawerLv2ScrollView'", ScrollView.class);
    target.mHomeDrawerLv2 = c.c.c_2.b(source, app.ui.res.Ids.home_drawer_lv2, "field 'mHomeDrawerLv2'", FormView.class);
    // The back-button view is kept so unbind can remove its click listener.
    View view = c.c.c_2.a(source, app.ui.res.Ids.home_drawer_back, "field 'mDrawerBack' and method 'drawerBack'");
    target.mDrawerBack = c.c.c_2.a(view, app.ui.res.Ids.home_drawer_back, "field 'mDrawerBack'", ImageView.class);
    drawerBackView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.drawerBack();
      }
    });
  }

  @Override
  public void unbind() {
    HomeDrawerBuilder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHomeDrawerRootLayout = null;
    target.mMainMenuSelectorImage = null;
    target.mHomeDrawerLv1ScrollView = null;
    target.mHomeDrawerLv1 = null;
    target.mHomeDrawerLv2ScrollView = null;
    target.mHomeDrawerLv2 = null;
    target.mDrawerBack = null;

    // Removing the listener drops its reference to the target along with the fields.
    drawerBackView.setOnClickListener(null);
    drawerBackView = null;
  }
}
