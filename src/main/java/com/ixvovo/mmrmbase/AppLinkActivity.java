/*
 * Shows a themed splash screen (image, loading text and text color all come from ThemeManager),
 * then routes through ARouter to the home screen and passes along the URI that launched this
 * activity. The activity finishes itself once that route arrives.
 */
package com.ixvovo.mmrmbase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import theme.ThemeManager;

import app.ui.TextImageBinding;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

public class AppLinkActivity extends BaseActivity {

    public TextImageBinding binding;

    @Override
    public int getContentView() {
        return 0;
    }

    @Override
    public View getContentViewWithViewBinding() {
        // Kept in a field because applySplashStyle later reads its image and text views.
        binding = TextImageBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs binding to be set already, so it runs after super.onCreate.
        applySplashStyle();
        navigateToHome();
    }

    public void applySplashStyle() {
        binding.image.setImageResource(ThemeManager.getInstance().getDrawableId("bg_splash_bg_n_n"));
        binding.text.setText(ThemeManager.getInstance().getString("init_loading"));
        binding.text.setTextColor(ThemeManager.getInstance().getColor("splash_text"));
    }

    public void navigateToHome() {
        // With no launch URI, an empty string is sent rather than null.
        String schemeUrl = getIntent().getData() != null ? getIntent().getData().toString() : "";
        // Together the three flags clear the existing task, so the home screen starts as its new
        // root.
        ARouter.getInstance()
                .build(getString(StringResources.HOME))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("home_scheme_url", schemeUrl)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // Finishing only on arrival keeps this screen visible until the home route
                        // has been reached.
                        finish();
                    }
                });
    }
}
