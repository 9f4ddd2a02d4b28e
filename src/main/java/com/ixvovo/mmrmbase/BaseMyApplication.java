/*
 * Application base that tracks the current Activity, shows the member card on a shake, and runs an
 * update check and then a terms check whenever the app comes back to the foreground. Once
 * ThemeManager init calls back, onCreate registers the lifecycle callbacks, builds the shake
 * sensor and calls the two abstract registration hooks. The first resumed Activity of each
 * foreground session sends a brief config request, unless it is the Activity named by the excluded
 * string resource. A successful response is passed to the update dialog helper. When the app is
 * already current, the terms check runs: it fetches the member's read terms once, then compares
 * the latest terms against them at most once per calendar day.
 */
package com.ixvovo.mmrmbase;

import app.config2.ConfigService;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;
import utils.VersionUtils;

import theme.ThemeManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AppCreateObserveManager;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SensorManagerHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

import term.api.TermApi;

import com.annimon.stream.Stream;

import com.annimon.stream.function.Predicate;

public abstract class BaseMyApplication extends Application {
    /**
     * Application context, set in onCreate; the static getter returns null before that point.
     */
    private static Context mContext;
    /**
     * 最後一個執行 onActivityResumed 的 Activity
     */
    private static Activity lastActivity;
    /**
     * 菁英卡判斷摇一摇使用
     * 加入的 Activity 名稱 (getSimpleName) 不會因摇一摇顯示會員卡
     */
    private static Set<String> mMemberCardBlockList = new HashSet<>();
    /**
     * Simple class name of the last resumed Activity, compared against the excluded-Activity
     * string before the config request.
     */
    private static String mStackTopActivityName;
    /**
     * Created in initSensor; the resume and pause callbacks start and stop it, so shakes are
     * detected only while some Activity is resumed.
     */
    private SensorManagerHelper sensorHelper;
    protected Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new ActivityLifecycleCallbacks() {
        /** App 回到前景後是否需要重新取得設定 */
        public boolean shouldRequestConfig = true;
        /** 已 started 的 Activity 數量，歸零代表 App 進入背景 */
        public int startedActivityCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts started Activities; stop decrements it, so zero marks the app going to the
            // background.
            startedActivityCount += 1;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // The shake listener, checkVersion and terms navigation all act on this Activity.
            lastActivity = activity;
            mStackTopActivityName = activity.getClass().getSimpleName();
            sensorHelper.start();
            if (shouldRequestConfig) {
                // When the excluded Activity is resumed, the flag stays true, so the next resumed
                // Activity in the same session still sends the request.
                if (!TextUtils.equals(getString(R.string.version_check_excluded_activity), mStackTopActivityName)) {
                    // The flag is cleared before the request, so later resumes in this foreground
                    // session send no more config requests.
                    shouldRequestConfig = false;
                    performGetConfigListRequest();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
            sensorHelper.stop();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivityCount -= 1;
            // Moving from A to B starts B before A stops, so the count goes 1, 2, 1 and never hits
            // zero; only leaving every Activity re-arms the request.
            if (startedActivityCount == 0) {
                shouldRequestConfig = true;
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };


    public BaseMyApplication() {
        super();
    }

    public static Context getContext() {
        return mContext;
    }

    public static Activity getLastActivity() {
        return lastActivity;
    }

    public static String getStackTopActivityName() {
        return mStackTopActivityName;
    }

    public static void addMemberCardBlockList(String name) {
        mMemberCardBlockList.add(name);
    }

    public static void addMemberCardBlockList(List<String> blockList) {
        mMemberCardBlockList.addAll(blockList);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        // All registration waits for the ThemeManager callback; before it runs, no lifecycle
        // tracking happens and sensorHelper is null.
        ThemeManager.getInstance().init(() -> {
            registerActivityLifecycleCallbacks(mLifecycleCallbacks);
            initSensor();
            registerAPISetting();
            registerCustomButtonId();
            registerCustomFormItemId();
        });
    }

    private void initSensor() {
        sensorHelper = new SensorManagerHelper(this);
        sensorHelper.setOnShakeListener(() -> {
            // The card shows only when theme config allows shaking, the last Activity is not
            // finishing and is logged in, and its simple name is not in the block list.
            if (!ThemeManager.getInstance().getConfig().isMemberCardShakeMotionDisabled() && !CommonUtils.isActivityFinishing(lastActivity) && LoginChecker.isLogin(lastActivity)) {
                if (!mMemberCardBlockList.contains(lastActivity.getClass().getSimpleName())) {
                    MemberReflectHelper.getInstance().showMemberCard(lastActivity);
                }
            }
        });
    }

    private void registerAPISetting() {
        AppCreateObserveManager.appCreate(getContext());
    }

    /**
     * Subclass hooks, invoked after lifecycle, sensor and API setup inside the theme init
     * callback.
     */
    public abstract void registerCustomButtonId();

    public abstract void registerCustomFormItemId();

    /**
     * performGetConfigListRequest
     */
    private RequestCallback<BriefConfigResponse> mBriefConfigRequestListener = new RequestCallback<BriefConfigResponse>() {
        // Written on success and read in onRequestDone of this single shared listener; after a
        // failure it keeps the previous success's value, or null if none.
        public String latestVersion;

        @Override
        public void onRequestSuccess(BriefConfigResponse response) {
            ConfigValues configValues = new ConfigValues(response.getData());
            latestVersion = configValues.getAppLatestVersion();

            checkVersion(configValues.getAppLatestVersion(), configValues.getAppUrl());

        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String reason, String responseCode) {

        }

        @Override
        public void onRequestDone(String code) {
            String currentVersion = CommonUtils.normalizeVersion(BuildConfigManager.getVersionName());
            Timber.d("currentVersion %s", currentVersion);
            Timber.d("latestVersion %s", latestVersion);
            // The terms check is skipped when a newer or required version exists, so it runs only
            // when the installed version is current.
            if (VersionUtils.isNewerVersion(latestVersion, currentVersion) || VersionUtils.isUpdateRequired(latestVersion, currentVersion)) {
                return;
            }
            checkTermCheckDate();

        }
    };

    /**
     * Requests only the latest-version and download-URL keys, which the success handler reads
     * through ConfigValues.
     */
    public void performGetConfigListRequest() {
        List<String> list = new ArrayList<>();
        list.add("android_app_latest_version");
        list.add("android_app_url");
        BriefConfigBody.Params params = new BriefConfigBody.Params();
        params.setKeys(list);
        BriefConfigBody body = new BriefConfigBody(params);
        ConfigService.getInstance().requestBriefConfig(body, new ApiSubscriber<>(mContext, mBriefConfigRequestListener));
    }

    /**
     * Does nothing without a live Activity. It builds the title, button labels and the
     * g_update_msg_f and g_update_msg_h messages, each formatted with the app name and latest
     * version. VersionUtils, given both versions, decides what dialog appears.
     */
    public void checkVersion(String latestVersion, String appUrl) {
        Activity activity = getLastActivity();
        if (CommonUtils.isActivityFinishing(activity)) {
            return;
        }
        String name = getString(R.string.app_name);
        String title = getString(ThemeManager.getInstance().getStringId("g_update_title"));
        String update = getString(ThemeManager.getInstance().getStringId("g_update"));
        String cancel = getString(ThemeManager.getInstance().getStringId("g_cancel"));
        String up_up_msg = getString(ThemeManager.getInstance().getStringId("g_update_msg_f"), name, latestVersion);
        String down_down_msg = getString(ThemeManager.getInstance().getStringId("g_update_msg_h"), name, latestVersion);

        VersionUtils.showUpdateDialog(activity, latestVersion, CommonUtils
                .normalizeVersion(BuildConfigManager.getVersionName()), appUrl, title, up_up_msg, down_down_msg, update, cancel);
    }

    /**
     * Returns early when the theme config lists no term types, the member is not logged in, or the
     * terms update screen is already showing.
     */
    public void checkTermCheckDate() {
        List<String> terms = ThemeManager.getInstance().getConfig().getCheckReadTermsTypes();

        if (terms.isEmpty()) {
            return;
        }
        if (!LoginChecker.isLogin(mContext)) {
            return;
        }
        if (getLastActivity() instanceof TermsUpdateActivity) {
            return;
        }
        Calendar today = Calendar.getInstance();
        // Can be null when no check time has been stored yet.
        Calendar lastCheckHour = MemberHelper.getMemberTermCheckDateCalendar(mContext);

        // 已成功取得已讀合約時，不是同一天才檢查最新合約；否則先取得已讀合約
        if (MemberHelper.isMemberAlreadyReadTermGetSuccess(mContext)) {
            // Runs once per calendar day: last check yesterday at 23:00 and now 08:00 today is not
            // the same day, so it requests.
            if (lastCheckHour == null || !Utility.isSameDay(today, lastCheckHour)) {
                performBriefTermRequest(terms);
            }
        } else {
            // On success this request stores the read terms and calls this method again, which
            // then re-evaluates the branch.
            performMyReadTermRequest(terms);
        }


    }

    public void performBriefTermRequest(List<String> terms) {
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(terms);
        BriefTermBody body = new BriefTermBody(params);
        TermApi.getInstance().requestBriefTerm(body, new ApiSubscriber<>(mContext, new RequestCallback<BriefTermResponse>() {

            @Override
            public void onRequestSuccess(BriefTermResponse response) {

                // Keeps only response blocks whose type was requested, then flattens their term
                // lists into one list.
                List<TermBean> compareList;
                // 收集並過濾掉不在合約範圍內的合約
                compareList = Stream.of(response.getData())
                        .filter((Predicate<TermInformationBean>) info -> terms.contains(info.getType()))
                        .flatMap(info -> Stream.of(info.getTerms()))
                        .toList();
                if (!compareList.isEmpty()) {
                    checkTermLastVersion(compareList);
    }
                else {
                    // 取出的合約清單為空，押上已檢核時間
                    MemberHelper.updateMemberTermCheck(mContext);
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String reason, String responseCode) {
            }

            @Override
            public void onRequestDone(String code) {
            }
        }));
    }

    public void performMyReadTermRequest(List<String> terms) {
        // The read-term request is sent only from onStateLogin; the other callbacks are empty, so
        // a non-login result does nothing.
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStateLogin() {
                MyReadTermBody.Params params = new MyReadTermBody.Params(terms);
                // The member access token travels in the body alongside the requested types.
                MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));
                TermApi.getInstance().requestMyReadTerm(body, new ApiSubscriber<>(mContext, new RequestCallback<MyReadTermResponse>() {

                    @Override
                    public void onRequestSuccess(MyReadTermResponse response) {
                        List<TermBean> allList;
                        // 收集並過濾掉不在合約範圍內的合約
                        allList = Stream.of(response.getData())
                                .filter(info -> terms.contains(info.getType()))
                                .flatMap(info -> Stream.of(info.getTerms()))
                                .toList();
                        MemberHelper.setMemberAlreadyReadTerm(mContext, allList);
                        // 利用新的資料再重新檢核一次
                        checkTermCheckDate();
                    }

                    @Override
                    public void onRequestFailure(boolean isNetworkError, String reason, String responseCode) {

                    }

                    @Override
                    public void onRequestDone(String code) {

                    }
                }));
            }

            @Override
            public void onStateNonLogin() {

            }

            @Override
            public void onFinish() {

            }
        }, false);

    }

    /**
     * Read terms are looked up by the term id as a string. A term counts as needing update when it
     * has no read entry, or when its version is newer than the read one.
     */
    public void checkTermLastVersion(List<TermBean> compareList) {

        Map<String, TermBean> alreadyReadTerm = MemberHelper.getMemberAlreadyReadTerm(mContext);

        List<TermBean> needUpdateTermList = Stream.of(compareList)
            .filter((Predicate<TermBean>) term -> {
                TermBean compared = alreadyReadTerm.get(String.valueOf(term.getId()));
                if (compared == null) {
                    // 沒看過這項合約
                    return true;
                }
                return VersionUtils.isNewerVersion(term.getVersion(), compared.getVersion());
            })
            .toList(); // 判定哪些合約需要update

        if (!needUpdateTermList.isEmpty()) {
            // The list goes to the terms update route as a JSON string extra. Only the
            // no-difference branch stores the check time.
            String termList = new Gson().toJson(needUpdateTermList); // 完成判定有更新的Term，丟到Term專用畫面進行更新合約

            // Jump to terms update activity
            ARouter.getInstance().build(getString(R.string.route_terms_update))
                    .withString("terms_update_term_list"
                            , termList)
                    .navigation(getLastActivity());
        } else {
            // 合約沒有差異不必有任何處置，押上本地時間
            MemberHelper.updateMemberTermCheck(mContext);

        }

    }
}
