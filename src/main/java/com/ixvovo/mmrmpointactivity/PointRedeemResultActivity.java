/*
 * Shows the result of a successful point activity redemption and offers three ways out of it.
 * onCreate binds the views first, then reads the redeem result JSON from the launching intent into
 * redeemResult, then themes every view and fills the FormView with a transaction-info title, a
 * spacer and key-value rows built from the result's meta data. Each of the three tab images starts
 * a navigation and then finishes this screen. Colors, drawables and strings are all looked up by
 * name through ThemeManager.
 */
package com.ixvovo.mmrmpointactivity;

import formadapter.FormItemAdapter;

import app.formitem2.DividerField;
import app.formitem2.LabelField;
import androidx.core.content.ContextCompat;

import theme.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.WindowCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.BasePointReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityBean;
import com.ixvovo.wmaformview.FormView;

@Route(path = "/pointactivity/PointRedeemResultActivity")
public class PointRedeemResultActivity extends BaseActivity {

  public FormView formView;
  public ConstraintLayout contentLayout;
  public ImageView topAreaImage;
  public TextView titleText;
  public TextView descriptionText;
  public ImageView leftTabImage;
  public TextView myPointText;
  public ImageView midTabImage;
  public TextView usePointText;
  public ImageView rightTabImage;
  public TextView returnText;

  public ConstraintLayout statusBarLayout;
  /**
   * Stays null until parseRedeemResultIntent finds a non-empty JSON extra under the redeem result
   * key.
   */
  public RedeemPointActivityBean redeemResult;

  @Override
  public int getContentView() {
    return LayoutRes.pointRedeemResult;
  }

  @Override
  public void initStaturBarAndNavigationBar() {
    // Edge-to-edge drawing and the themed status bar are applied only on VANILLA_ICE_CREAM or
    // newer; older releases skip this setup entirely.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
      statusBarLayout = findViewById(IdRes.statusBarLayout);
      statusBarLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_complete_status_bar"));
      setStatusBar(statusBarLayout);
      setNavigationBar(false);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Order matters: applyThemeAndContent uses the view fields set by findViews and reads
    // redeemResult set by parseRedeemResultIntent.
    findViews();
    parseRedeemResultIntent();
    applyThemeAndContent();
  }

  public void findViews() {
    contentLayout = findViewById(IdRes.contentLayout);
    formView = findViewById(IdRes.formView);
    topAreaImage = findViewById(IdRes.topAreaImage);
    titleText = findViewById(IdRes.titleText);
    descriptionText = findViewById(IdRes.descriptionText);
    leftTabImage = findViewById(IdRes.leftTabImage);
    myPointText = findViewById(IdRes.myPointText);
    midTabImage = findViewById(IdRes.midTabImage);
    usePointText = findViewById(IdRes.usePointText);
    rightTabImage = findViewById(IdRes.rightTabImage);
    returnText = findViewById(IdRes.returnText);
  }

  private void parseRedeemResultIntent() {
    if (getIntent() == null || getIntent().getExtras() == null) {
      return;
    }
    // The static refresh flag on PointActivityController is raised before the JSON is checked, so
    // it is set whenever the intent carries any extras, even without a result payload.
    PointActivityController.POINT_ACTIVITY_LIST_REFRESH = true;
    String resultJson = getIntent().getExtras().getString("point_activity_redeem_result_json");
    if (!TextUtils.isEmpty(resultJson)) {
      redeemResult = new Gson().fromJson(resultJson, RedeemPointActivityBean.class);
    }
  }

  private void applyThemeAndContent() {
    contentLayout.setBackgroundColor(ThemeManager.getInstance().getColor("common_complete_content_background"));
    topAreaImage.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("img_result_area_top_n"));
    leftTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("btn_result_tabbar_left_n"));
    midTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("btn_result_tabbar_mid_n"));
    rightTabImage.setBackgroundResource(ThemeManager.getInstance().getDrawableResId("btn_result_tabbar_right_n"));

    titleText.setTextColor(ThemeManager.getInstance().getColor("common_complete_header_text"));
    titleText.setText(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_successtitle"));

    descriptionText.setTextColor(ThemeManager.getInstance().getColor("common_complete_header_text"));
    descriptionText.setText(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_description"));

    myPointText.setText(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_b_mypoint"));
    myPointText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_second_text"));
    myPointText.setCompoundDrawablesWithIntrinsicBounds(
        0, ThemeManager.getInstance().getDrawableResId("btn_activity_tabbar_pointhistory_n"), 0, 0);

    usePointText.setText(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_b_use"));
    usePointText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_main_text"));
    usePointText.setCompoundDrawablesWithIntrinsicBounds(
        0, ThemeManager.getInstance().getDrawableResId("btn_activity_tabbar_usepoint_n"), 0, 0);

    returnText.setText(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_b_backtopointactivity"));
    returnText.setTextColor(ThemeManager.getInstance().getColor("common_complete_btn_second_text"));
    returnText.setCompoundDrawablesWithIntrinsicBounds(
        0, ThemeManager.getInstance().getDrawableResId("btn_activity_tabbar_returnpoint_n"), 0, 0);

    // Tab mapping: the left image opens my points, the middle one returns to the point activity
    // route, and the right one opens the point-usage route.
    leftTabImage.setOnClickListener(view -> onLeftTabClick(view));
    midTabImage.setOnClickListener(view -> onMidTabClick(view));
    rightTabImage.setOnClickListener(view -> onRightTabClick(view));

    // The form is assembled in display order: the title label, then a divider whose spacer height
    // comes from a dimension resource, then the key-value rows.
    int spacerHeight = getResources().getDimensionPixelSize(DimenRes.spacerHeight);
    FormItemAdapter adapter = new FormItemAdapter();
    LabelField transactionInfoTitle =
        new LabelField(mContext)
            .setPaddingAll(0)
            .setTextColor(
                ContextCompat.getColor(
                    mContext, ThemeManager.getInstance().getColorResId("common_complete_content_second_text")))
            .setTextSizeResource(DimenRes.transactionInfoTextSize)
            .setTextResource(ThemeManager.getInstance().getStringResId("pointactivityredeemresult_transactioninfo"));
    // The rows come from the redeem result's meta list, with the themed colon string set as the
    // key-value separator.
    KeyValueView keyValueView =
        new KeyValueView(mContext)
            .setKeyValueTextColor(
                ContextCompat.getColor(
                    mContext, ThemeManager.getInstance().getColorResId("common_complete_content_second_text")))
            .setKeyValueTextSize(DimenRes.keyValueTextSize)
            .setSeparator(ThemeManager.getInstance().getStringResId("g_colon"))
            .addKeyValueDataList(redeemResult.getMeta())
            .build();
    adapter.addItem(transactionInfoTitle);
    adapter.addItem(new DividerField(mContext).setSpacerHeight(spacerHeight));
    adapter.addItem(keyValueView);
    formView.setAdapter(adapter);
  }

  private void onLeftTabClick(View view) {
    openMyPointPage2();
  }

  private void onMidTabClick(View view) {
    navigateBackToPointActivity();
  }

  private void onRightTabClick(View view) {
    openPointUsagePage();
  }

  public void openMyPointPage2() {
    // PointReflectHelper decides which callback to invoke; either path navigates through
    // PointReflectHelper and then finishes this screen, and if neither callback runs the screen
    // stays open.
    PointReflectHelper.getInstance()
        .openMyPointPage(mContext, new BasePointReflectHelper.OnOpenMyPointPageListener() {
          @Override
          public void openMyPoint(Context context) {
            PointReflectHelper.navigationToMyPoint(context);
            finish();
          }

          @Override
          public void openMyPointDetail(Context context, int type) {
            PointReflectHelper.navigationToMyPointDetail(context, type);
            finish();
          }
        });
  }

  public void navigateBackToPointActivity() {
    // The route path is kept as a string resource, so getString resolves it before ARouter builds
    // the navigation; finish follows so this result page is not returned to.
    ARouter.getInstance()
        .build(getString(PointActivityStringIds.backToPointActivityRoute))
        .navigation(mContext);
    finish();
  }

  public void openPointUsagePage() {
    ARouter.getInstance()
        .build(getString(PointActivityStringIds.usePointRoute))
        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .navigation(mContext);
    finish();
  }

}
