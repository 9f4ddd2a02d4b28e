/*
 * Shows the themed splash screen and reads an optional deep link from the launch intent. After the
 * notification-permission check it either exits or fetches CMS ads, then opens the walkthrough or
 * the home route. mAdRequestList counts the ad requests still in flight, and each callback removes
 * its type and tries to move on. Navigation happens only when that list is empty and the screen is
 * not in error state. A failed request leaves the screen in error state until a tap on the
 * background retries the home ad request.
 */
package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.CMSModalAdHelper;
import com.ixvovo.mmrmbase.helper.PermissionHelper;
import com.ixvovo.mmrmbase.helper.WalkthroughHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.prefs.AppPreferences;
import com.ixvovo.mmrmnetwork.network.cache.APICacheMap;
import app.network.RequestCallback;
import theme.ThemeManager;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Splash screen. Requests the CMS ads, then opens the walkthrough or the home page.
public class SplashActivity extends BaseActivity {
    /**
     * Types of ad requests sent but not yet reported done; openNextPageIfReady waits until this is
     * empty. remove(type) drops one entry per completion, so a repeated type needs one completion
     * per add.
     */
    public List<String> mAdRequestList = new ArrayList<>();
    /**
     * Filled by a successful home_ad response and handed to the home route as JSON.
     */
    public List<CMSSearchListItemBean> mCMSHomeCategoryList = new ArrayList<>();
    /**
     * Filled by a successful modal_ad response and handed to the home route as JSON.
     */
    public List<CMSSearchListItemBean> mCMSModalAdList = new ArrayList<>();
    public ImageView mBackground;
    public TextView mStatus;
    /**
     * Deep link passed to the home route as home_scheme_url; null when the intent had neither a
     * link extra nor data.
     */
    public String mLink;
    /**
     * Set when reading the launch intent throws; onPermissionsChecked then exits the process.
     */
    public boolean mIsLinkError;

    @Override
    public int getContentView() {
        return LayoutResources.activity_splash;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupSplashView and setErrorStatus touch them.
        bindViews();

        // 讀取Deeplink
        readIntentLink();

        // Init View
        setupSplashView();

        // 檢查通知權限
        PermissionHelper.getInstance().checkNotification(this, this::onPermissionsChecked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 15, RESULT_OK continues to home and RESULT_CANCELED closes the splash;
        // other codes and results are ignored.
        if (requestCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                openHome();
            }
            else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void bindViews() {
        mBackground = findViewById(ViewIdResources.splash_background);
        mStatus = findViewById(ViewIdResources.splash_status);
    }

    public void readIntentLink() {
        try {
            if (getIntent() != null) {
                // A "link" extra wins over the intent's data URI; when neither is present mLink
                // keeps its previous value.
                Bundle buddle = getIntent().getExtras();
                if (buddle != null && buddle.containsKey("link")) {
                    mLink = buddle.getString("link");
                } else if (getIntent().getData() != null) {
                    mLink = getIntent().getData().toString();
                }
            }
        } catch (Exception e) {
            // Any failure while reading is only logged, but the flag makes startup stop after the
            // permission check.
            Timber.d(e);
            mIsLinkError = true;
        }
    }

    @Override
    public void setErrorStatus(boolean status) {
        super.setErrorStatus(status);
        // The base class keeps the flag that isErrorStatus returns; this override only swaps the
        // status text between retry and loading.
        if (status) {
            // 顯示錯誤訊息
            mStatus.setText(ThemeManager.getInstance().getText("init_retry"));
        } else {
            // 一般狀態
            mStatus.setText(ThemeManager.getInstance().getText("init_loading"));
        }
    }

    public void setupSplashView() {
        // 設定背景
        mBackground.setImageResource(ThemeManager.getInstance().getImageResource("bg_splash_bg_n_n"));

        // 設定狀態
        mStatus.setText(ThemeManager.getInstance().getText("init_loading"));
        mStatus.setTextColor(ThemeManager.getInstance().getColor("splash_text"));
        // Tapping the background retries only while the screen is in error state; see retryLoad.
        mBackground.setOnClickListener(this::onSplashClick);
    }

    public final void onSplashClick(View view) {
        retryLoad();
    }

    public final void onPermissionsChecked() {
        // Deeplink解析錯誤或不允許啟動時結束APP
        if (mIsLinkError || ThemeManager.getInstance().isLaunchBlocked()) {
            // A bad deep link or a blocked launch ends the whole process rather than just this
            // activity.
            System.exit(0);
        } else {
            // Clear All Api Cache
            APICacheMap.clearAllCache();

            // 檢查是否需要展示活動廣告
            showModalAdIfNeeded();

            // 打CMS檢查首頁廣告
            requestAd("home_ad");
        }
    }

    public void showModalAdIfNeeded() {
        Calendar todayCalendar = Calendar.getInstance();
        // The stored date is written only after a successful modal_ad response, so a failed or
        // skipped request is tried again on the next launch.
        Calendar modalAdCheckCalendar = CMSModalAdHelper.getModalAdCheckDateCalendar(mContext);

        // 當日未檢查過活動廣告才打CMS檢查
        if (modalAdCheckCalendar == null || !Utility.isSameDay(todayCalendar, modalAdCheckCalendar)) {
            // Because the modal request is added before home_ad, navigation waits for both when
            // both are sent.
            requestAd("modal_ad");
        }
    }

    public final RequestCallback createAdCallback(final String type) {
        // Each callback is bound to one request type so completion removes the matching entry from
        // mAdRequestList.
        return new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse data) {
                // 儲存首頁廣告資料
                if (TextUtils.equals(type, "home_ad")) {
                    // Results replace anything already stored by an earlier home request.
                    mCMSHomeCategoryList.clear();
                    // Modal results are appended without clearing, while home results replace the
                    // list.
                    mCMSHomeCategoryList.addAll(data.getData());
                }

                // 儲存活動廣告資料
                if (TextUtils.equals(type, "modal_ad")) {
                    // 設定檢查時間
                    CMSModalAdHelper.setModalAdCheckDate(mContext);

                    // 儲存廣告
                    mCMSModalAdList.addAll(data.getData());
                }
            }

            @Override
            public void onRequestDone(String message) {
                // 移除打完的Request
                mAdRequestList.remove(type);

                // Tries to navigate after every completion; it does nothing until the last pending
                // request is done and no error is set.
                openNextPageIfReady();
            }

            @Override
            public void onRequestFailure(boolean isErrorResponse, String responseCode, String responseMessage) {
                // UI變換成錯誤狀態
                setErrorStatus(true);

                // The error flag blocks openNextPageIfReady, so the user stays on the splash until
                // tapping to retry.
                Timber.d(responseMessage);
            }
        };
    }

    private void openNextPageIfReady() {
        // 所有Request都打完後
        if (mAdRequestList.isEmpty() && !isErrorStatus()) {
            // 檢查是否要顯示Walkthrough
            Integer version = ThemeManager.getInstance().getAppConfig().getWalkthroughVersion();
            // The walkthrough opens only when the configured version is newer than the stored one,
            // e.g. config 3 against stored 2; a null config version or 2 against 2 goes straight
            // to home.
            if (version != null && version > AppPreferences.getWalkthroughVersion(mContext)) {
                WalkthroughHelper.getInstance().openWalkthroughPage(this);
            } else {
                openHome();
            }
        }
    }

    public final void openHome() {
        // Both lists go to the home route as JSON strings; empty lists serialize as "[]".
        String homeAdList = new Gson().toJson(mCMSHomeCategoryList);

        String modalAdList = new Gson().toJson(mCMSModalAdList);

        ARouter.getInstance().build(getString(StringResources.route_home))
                .withString("home_cms_list", homeAdList)
                .withString("home_modal_ad", modalAdList)
                .withString("home_scheme_url", mLink)
                .navigation(mContext, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        // The splash finishes only once navigation has arrived, so a failed route
                        // leaves it on screen.
                        finish();
                    }
                });
    }

    public void requestAd(final String type) {
        // Without a search provider nothing is sent and nothing is added to the pending list.
        if (getCMSSearchProvider() != null) {
            // Init Params
            CMSSearchListItemBody.Params body = new CMSSearchListItemBody.Params();
            body.setType(type);

            // 加入清單
            mAdRequestList.add(type);

            getCMSSearchProvider().getCMSSearchListItemInformation(body, createAdCallback(type));
        }
    }

    public void retryLoad() {
        // Only home_ad is re-requested; a failed modal_ad is not re-added, so the retry can
        // navigate once home_ad completes.
        if (isErrorStatus()) {
            // 取消錯誤狀態
            setErrorStatus(false);

            // 重新開始request onCreate需要的資料
            requestAd("home_ad");
        }
    }
}
