/*
 * Shows the member home screen: a header whose opacity follows scrolling, an information card with
 * level, point, coupon and name titles, and a grid of filtered main buttons. onCreate builds the
 * views and then starts the profile and summary requests, and a successful summary starts
 * point-name and, when needed, level-name lookups. Each request adds a key to pendingRequests and
 * removes it when it finishes. onDataLoaded binds the card and starts the scroll listener only
 * once that list is empty and no error is flagged. Tapping the card header starts a photo flow:
 * take or pick, crop, EXIF-rotate, scale to 200x200, base64-encode and upload.
 */
package com.ixvovo.hanlin.member;

import res.Colors;
import res.Dimens;
import res.Drawables;
import res.Ids;
import res.Strings;

import databinding.CustomMemberHomeBinding;

import formadapter.FormItemAdapter;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import theme.ThemeManager;

import point.cache.PointInformationCache;

import level.LevelInfoCache;

import action.ButtonActionHandler;

import memberdata.MemberDataApi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.ImageUtils;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.PhotoHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.model.local.MemberHome;
import com.ixvovo.mmrmbase.model.local.MemberHomeInformationBean;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmmember.helper.CropImageHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;
import com.ixvovo.mmrmmember.helper.MemberPermissionHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.model.local.MemberHomePointData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentPointSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so other screens can open it by path string.
 */
@Route(path = "/app/CustomMemberHomeActivity")
public class CustomMemberHomeActivity extends BaseActivity {

    /**
     * Delivers one resolved title to fillTitle's caller; built-in sources answer at once, while
     * the default case answers whenever InformationDataGetter calls back.
     */
    public interface StringCallback {
        void onResult(String string);
    }

    /**
     * Theme-configured left and right information models; their elements' titles are filled in
     * place by bindInformation.
     */
    public MemberHomeInformationBean informationBean;
    public MemberHome memberHome;
    public MemberHomeLevelData levelData;
    /**
     * Rebuilt on each summary; only the first entry feeds the "point" and "point_name" titles and
     * the point-detail navigation.
     */
    public List<MemberHomePointData> pointDataList = new ArrayList<>();
    /**
     * Count of valid coupons from the last summary, shown for the "mycoupon" title source.
     */
    public int couponAmount;
    /**
     * Stays null until a profile request succeeds; the "name" title then falls back to an empty
     * string.
     */
    public MemberProfileDataBean profileData;

    public ConstraintLayout headerLayout;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout navRightLayout;
    public MemberLevelView informationView;
    public MainButtons mainButtons;

    public CustomMemberHomeBinding binding;

    public FloatingButtonHelper floatingButtonHelper;

    /**
     * Keys of requests still running: callback or cache class names. List.remove(Object) drops one
     * matching entry, so a key added twice must be removed twice before onDataLoaded proceeds.
     */
    public List<String> pendingRequests = new ArrayList<>();

    public RequestCallback<MemberSummaryResponse> summaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestSuccess(MemberSummaryResponse response) {
            // Clears any earlier error, for example after a retry, which also makes the header
            // transparent again.
            setErrorStatus(false);
            // Title sources of both card models, used only to decide whether level data is needed.
            List<String> titleList = InformationDataGetter.getInstance().getTitleSourceList(new ArrayList<InformationModel>() {{
                add(informationBean.getLeft());
                add(informationBean.getRight());
            }});

            //顧客賬號優惠券數量
            couponAmount = response.getData().getCoupon_summary().getValid_coupon_amount();

            //顧客點數資訊
            applyPointSummary(response.getData().getPoint_summary());

            // 首頁顯示等級資訊
            boolean showLevel = titleList.contains("level") || titleList.contains("level_enddate") ||
                    !ThemeManager.getTheme().getConfig().getMemberHomeConfig().getMemberHomeHeaderLevelHidden();
            // Level data is needed if a card element shows "level" or "level_enddate", or if the
            // header level is not hidden. For example, with the header hidden and titles ["name",
            // "point"], no level lookup starts.
            if (showLevel) applyLevelSummary(response.getData().getLevel_summary());
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String rm) {
            // Flags the error so onDataLoaded skips binding and the header turns opaque.
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String key) {
            // Runs on success and failure alike, so the key is removed either way before checking
            // whether everything has finished.
            pendingRequests.remove(key);
            onDataLoaded();
        }
    };

    /**
     * Failures are ignored here; the screen still binds, with profileData left null.
     */
    public RequestCallback<GetMemberProfileResponse> profileCallback = new RequestCallback<GetMemberProfileResponse>() {
        @Override
        public void onRequestSuccess(GetMemberProfileResponse response) {
            profileData = response.getData();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String rm) {
        }

        @Override
        public void onRequestDone(String key) {
            pendingRequests.remove(key);
            onDataLoaded();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is where BaseActivity obtains the content view, so binding exists before
        // setupInformationList and setupMainButtons use it.
        super.onCreate(savedInstanceState);
        //初始化
        MemberPermissionHelper.getInstance().registerPermissionResult(this);
        registerPhotoResults();
        // initFields must precede setupMainButtons, which reads memberHome, and listenScrollAlpha,
        // which relies on the header bound in bindViews. loadAllData comes last because its
        // callbacks touch informationView.
        initFields();
        bindViews();
        setupInformationList();
        setupMainButtons();
        loadAllData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen name for analytics on every resume, not only the first.
        setGACurrentScreen(getString(Strings.screenName));
    }

    private void initFields() {
        informationBean = ThemeManager.getTheme().getConfig().getMemberData().getMember_home();
        memberHome = ThemeManager.getTheme().getConfig().getHomeData().getMemberHome();
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        // Starts empty so fillTitle can read level fields even when no level summary was applied.
        levelData = new MemberHomeLevelData();
    }

    /**
     * Routes a picked gallery Uri to onGalleryResult and the cropper's result to onCropResult.
     */
    public final void registerPhotoResults() {
        PhotoHelper.getInstance().launchGalleryResult(this, this::onGalleryResult);
        CropImageHelper.getInstance().launchCropImageResult(this, this::onCropResult);
    }

    /**
     * binding section
     */
    private void bindViews() {
        //標題列
        headerLayout = findViewById(Ids.headerLayout);
        //返回鈕
        backButton = headerLayout.findViewById(Ids.backButton);
        //標題
        titleView = headerLayout.findViewById(Ids.headerTitle);
        //標題列右方按鈕
        navRightLayout = headerLayout.findViewById(Ids.navRightLayout);

        //一開始透明
        headerLayout.setAlpha(0f);

        //返回鈕
        backButton.setImageResource(Drawables.backIcon);
        // The hardcoded header back button and the nav-left button added below both just go back.
        backButton.setOnClickListener(this::onBackButtonClick);

        //標題列背景色
        headerLayout.setBackgroundColor(ContextCompat.getColor(mContext, Colors.headerBackground));
        //標題
        titleView.setText(Strings.memberHomeTitle);
        titleView.setTextColor(ContextCompat.getColor(mContext, Colors.headerTitle));

        // The override pads headerLayout by the status bar height, so headerLayout must already be
        // assigned.
        setNavTransparent();
        addNavLeftButtonImage(Drawables.backIcon, this::onNavLeftClick);
        // The override adds a matching ImageView into navRightLayout as well as doing the base
        // behaviour.
        addNavRightButton(Drawables.memberCardIcon, this::onMemberCardClick);
        // Retry starts both requests again; each adds its key back to pendingRequests.
        setOnErrorViewClickListener(this::onErrorRetryClick);
    }

    private void setupInformationList() {
        FormItemAdapter adapter = new FormItemAdapter();
        // The adapter holds a single MemberLevelView item whose listener handles header, info and
        // detail taps.
        informationView = new MemberLevelView(mContext).setListener(new MemberLevelView.Listener() {
            @Override
            public void onHeaderClick() {
                showPhotoSourcePicker();
            }

            @Override
            public void onInfoClick(InformationModel informationModel) {
                InformationButtonIdManager.informationItemClick(mContext, informationModel, new InformationButtonIdManager.InformationClickListener() {
                    @Override
                    public void onMyCouponClick() {
                        LoginChecker.loginCheck(mContext, getString(Strings.myCouponPath));
                    }

                    @Override
                    public void onPointDetailClick() {
                        // Navigates only when there is at least one point, passing the first
                        // point's ID as the extra.
                        if (!pointDataList.isEmpty()) {
                            MemberHomePointData memberHomePointData = pointDataList.get(0);
                            ARouter.getInstance()
                                    .build(getString(Strings.pointDetailPath))
                                    .withInt("my_point_detail_point_id", memberHomePointData.getPointID())
                                    .navigation(mContext);
                        }
                    }
                });
            }

            @Override
            public void onDetailClick() {
                ARouter.getInstance().build(getString(Strings.detailPath)).navigation();
            }
        });
        adapter.addItem(informationView);
        binding.informationRecycler.setAdapter(adapter);
    }

    private void setupMainButtons() {
        FormItemAdapter adapter = new FormItemAdapter();
        // Keeps only buttons whose button_id is in MemberHomeButtonIdEnum's list; the others are
        // dropped silently.
        List<ButtonBean> buttonBeans = Stream.of(memberHome
                .getMain_button())
                .filter(CustomMemberHomeActivity::isSupportedButton)
                .toList();
        mainButtons = new MainButtons(mContext, buttonBeans).setClickListener(this::onMainButtonClick);
        // Buttons are laid out over multiple rows, three per row, with the theme title colour.
        mainButtons.setTitleColor(ContextCompat.getColor(mContext, Colors.mainButtonTitle))
                .setIsMultiRow(true)
                .setItemNumberPerRow(3)
                .build();
        adapter.addItem(mainButtons);
        binding.mainButtonRecycler.setAdapter(adapter);
    }

    private void bindInformation() {
        // Level data goes to the card only when the header level is not hidden, matching the
        // showLevel check.
        if (!ThemeManager.getTheme().getConfig().getMemberHomeConfig().getMemberHomeHeaderLevelHidden()) {
            informationView.setLevelData(levelData);
        }
        // Titles are resolved from the current coupon, profile, level and point state, so this
        // must run after all requests finish.
        InformationModel upModel = fillModelTitles(informationBean.getLeft());
        InformationModel downModel = fillModelTitles(informationBean.getRight());
        informationView.setTopInfo(upModel);
        informationView.setBottomInfo(downModel);
    }

    /**
     * API section
     */
    private void loadAllData() {
        // Both requests run concurrently; each shows the progress dialog, which onDataLoaded
        // dismisses only after both finish.
        requestProfile();
        requestMemberSummary();
    }

    private void requestProfile() {
        GetMemberProfileBody body = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // The anonymous callback's class name serves as a key unique to profile requests.
        pendingRequests.add(profileCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberProfile(body, new ApiSubscriber<>(mContext, profileCallback));
    }

    private void requestLevelInformation(List<Integer> levelIds) {
        // The cache singleton's class name is the key removed by both the loaded and the failed
        // handler.
        String key = LevelInfoCache.getInstance().getClass().getName();
        pendingRequests.add(key);
        LevelInfoCache.getInstance().getCacheInformation(mContext, levelIds, true,
                levelInformations -> onLevelInformationLoaded(key, levelInformations),
                (isNetworkError, errorCode, rm) -> onLevelInformationFailed(key, isNetworkError, errorCode, rm));
    }

    private void requestMemberSummary() {
        MemberSummaryBody body = new MemberSummaryBody(MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequests.add(summaryCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberSummary(body, new ApiSubscriber<>(mContext, summaryCallback), false);
    }

    /**
     * The key is removed only in onPointInformationLoaded.
     */
    public final void requestPointInformation(List<Integer> listPointId) {
        pendingRequests.add(PointInformationCache.getInstance().getClass().getName());
        PointInformationCache.getInstance().getCacheInformation(mContext, listPointId, pointInformations -> onPointInformationLoaded(pointInformations));
    }

    /**
     * Utility Method
     */
    private void onDataLoaded() {
        // Proceeds only when every started request, including point and level lookups, has removed
        // its key.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            // On error nothing is bound and the header stays opaque from setErrorStatus.
            if (!isErrorStatus()) {
                // The header photo is loaded only when the profile has a non-empty photo URL.
                if (profileData != null && !TextUtils.isEmpty(profileData.getPhoto().getUrl())) {
                    informationView.loadHeaderImage(profileData.getPhoto().getUrl());
                }
                bindInformation();
                // Attached after binding so the measured recycler height reflects the filled card.
                listenScrollAlpha();
            }
        }
    }

    public final void applyPointSummary(PointSummaryBean pointSummaryBean) {
        // Clearing first stops a retry from appending duplicate points to the previous list.
        pointDataList.clear();
        List<Integer> listPointId = new ArrayList<>();
        Stream.of(pointSummaryBean.getCurrent_point()).forEach(currentPointSummaryBean -> addPointToList(listPointId, (CurrentPointSummaryBean) currentPointSummaryBean));
        // With no current points, no lookup starts and no key is added, so onDataLoaded is not
        // held up.
        if (!listPointId.isEmpty()) {
            requestPointInformation(listPointId);
        }
    }

    /**
     * Sets levelType from next_level and renew_level progress. It is 0 when both are empty; 5 when
     * renew progress is at least 1; 4 or 3 for renew "frequency" or "amount"; 2 or 1 for next
     * "frequency" or "amount". For example, empty next progress and a renew top progress of 0.4 of
     * type "amount" gives 3. Any other type leaves levelType at its previous value.
     */
    private void applyLevelSummary(LevelSummaryBean levelSummaryBean) {
        CurrentLevelSummaryBean currentLevelBean = levelSummaryBean.getCurrent_level();
        NewLevelSummaryBean upLevelBean = levelSummaryBean.getNext_level();
        NewLevelSummaryBean reachLevelBean = levelSummaryBean.getRenew_level();

        List<Integer> listLevelId = new ArrayList<>();

        //Title Source用
        listLevelId.add(currentLevelBean.getLevel_id());
        // The current level ID is always kept so the "level" title and card can show its name.
        levelData.setCurrentLevelId(currentLevelBean.getLevel_id());
        levelData.setLevelEndDatetime(currentLevelBean.getLevel_end_datetime());

        //兩個Progress都沒有內容
        if (upLevelBean.getProgress().isEmpty() && reachLevelBean.getProgress().isEmpty()) {
            LevelSummaryProgressBean levelSummaryProgressBean = new LevelSummaryProgressBean();
            levelData.setNewLevelProgressBean(levelSummaryProgressBean);
            levelData.setLevelType(0);
        }
        // nextLevel的Progress沒有值
        else if (upLevelBean.getProgress().isEmpty()) {
            LevelSummaryProgressBean reachLevelProgressBean = reachLevelBean.getTopProgress();
            levelData.setNewLevelProgressBean(reachLevelProgressBean);
            // A renew top progress of 1 or more counts as already reached, whatever its type.
            if (reachLevelProgressBean.getProgress() >= 1) {
                levelData.setLevelType(5);
            }
            //等級升級的達成條件細分 amount/frequency
            else {
                String reachLevelType = reachLevelProgressBean.getType();
                if (TextUtils.equals(reachLevelType, "frequency")) {
                    levelData.setLevelType(4);
                }
                if (TextUtils.equals(reachLevelType, "amount")) {
                    levelData.setLevelType(3);
                }
            }
        }
        //有nextLevel 情況根據Type判斷
        else {
            // The next level ID is fetched, and nextLevelId set, only in this branch; the other
            // branches leave nextLevelId unchanged.
            listLevelId.add(upLevelBean.getLevel_id());
            LevelSummaryProgressBean upLevelProgressBean = upLevelBean.getTopProgress();
            levelData.setNewLevelProgressBean(upLevelProgressBean);
            levelData.setNextLevelId(upLevelBean.getLevel_id());
            String type = upLevelProgressBean.getType();
            if (TextUtils.equals(type, "frequency")) {
                levelData.setLevelType(2);
            }
            if (TextUtils.equals(type, "amount")) {
                levelData.setLevelType(1);
            }
        }

        if (!listLevelId.isEmpty()) {
            requestLevelInformation(listLevelId);
        }
    }

    /**
     * Fills two lists in step: the ID list for the name lookup, and a point entry holding ID and
     * amount whose name is filled later by fillPointName.
     */
    public final void addPointToList(List<Integer> listPointId, CurrentPointSummaryBean currentPointSummaryBean) {
        listPointId.add(currentPointSummaryBean.getPoint_id());
        MemberHomePointData temp = new MemberHomePointData();
        temp.setPointID(currentPointSummaryBean.getPoint_id());
        temp.setPoint(currentPointSummaryBean.getAmount());
        pointDataList.add(temp);
    }

    private InformationModel fillModelTitles(InformationModel informationModel) {
        // The top and bottom elements are each filled according to their own title_source.
        fillElementTitle(informationModel.getTop(), informationModel.getTop().getTitle_source());
        fillElementTitle(informationModel.getBottom(), informationModel.getBottom().getTitle_source());

        return informationModel;
    }

    private InformationElement fillElementTitle(InformationElement element, String titleSource) {
        // An empty or null source leaves the element's configured title, prefix and suffix
        // untouched.
        if (!TextUtils.isEmpty(titleSource)) {
            fillTitle(titleSource, title -> setElementTitle(element, title));
        }
        return element;
    }

    public final void fillTitle(String titleSource, StringCallback callback) {
        if (callback == null) {
            return;
        }
        // titleSource must not be null, because a switch on a null String throws
        // NullPointerException; fillElementTitle guards against that.
        switch (titleSource) {
            case "mycoupon":
                callback.onResult(String.valueOf(couponAmount));
                break;
            case "name":
                callback.onResult(profileData != null ? profileData.getName() : "");
                break;
            case "level":
                callback.onResult(levelData.getCurrentLevelName());
                break;
            case "level_enddate":
                // Returning "" makes setElementTitle also clear the element's prefix and suffix.
                if (levelData.isHideCurrentLevelEndDatetime()) {
                    callback.onResult("");
                } else {
                    callback.onResult(levelData.getLevelEndDatetime(mContext));
                }
                break;
            case "point":
                if (!pointDataList.isEmpty()) {
                    // Only the first point is shown, even when several exist.
                    callback.onResult(pointDataList.get(0).getPoint());
                } else {
                    callback.onResult("");
                }
                break;
            case "point_name":
                if (!pointDataList.isEmpty()) {
                    callback.onResult(pointDataList.get(0).getName());
                } else {
                    callback.onResult("");
                }
                break;
            default:
                // Unknown sources are resolved by InformationDataGetter, which may call back after
                // bindInformation has already returned.
                InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, titleSource,
                        (source, data) -> callback.onResult(data));
        }
    }

    public static boolean isSupportedButton(ButtonBean buttonBean) {
        return MemberHomeButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id());
    }

    public final void listenScrollAlpha() {
        binding.informationRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the scroll listener is installed only once, using
                // the first measured height.
                binding.informationRecycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = binding.informationRecycler.getHeight();
                binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    // Alpha is scroll over recycler height. With height 600, scrollY 150 gives
                    // 0.25; past 600 no further updates are made.
                    if (scrollY <= height) {
                        headerLayout.setAlpha(((float) scrollY) / height);
                    }
                });
            }
        });
    }

    public static void fillPointName(Map pointInformations, MemberHomePointData pointData) {
        // The map is keyed by point ID (auto-boxed); a missing entry leaves the point's name
        // unset.
        PointInformationResponseBean data = (PointInformationResponseBean) pointInformations.get(pointData.getPointID());
        if (data != null) {
            pointData.setName(data.getTitle());
        }
    }

    public static void setElementTitle(InformationElement element, String title) {
        // An empty title clears the prefix and suffix too, so no labels show around a blank value.
        if (TextUtils.isEmpty(title)) {
            element.setTitle("");
            element.setSuffix("");
            element.setPrefix("");
        } else {
            element.setTitle(title);
        }
    }

    public final void showPhotoSourcePicker() {
        String takePhotoString = getString(Strings.takePhoto);
        String getPhotoString = getString(Strings.choosePhoto);
        List<String> listString = new ArrayList<>();
        listString.add(takePhotoString);
        listString.add(getPhotoString);
        // The picker returns an index into listString, and onPhotoOptionSelected maps it back to
        // the label to decide the action.
        OnOptionsSelectListener listener = (options1, option2, options3, v) -> onPhotoOptionSelected(listString, options1, option2, options3, v);
        OptionsPickerView<String> pickerView = Utility.getBasePickerView(mContext, getString(Strings.photoPickerTitle), listener);
        // The floating button is hidden while the picker is open and restored by onPickerDismiss.
        floatingButtonHelper.hide();
        pickerView.setOnDismissListener(this::onPickerDismiss);
        pickerView.setPicker(listString);
        pickerView.show();
    }

    public final void takePhotoWithPermission() {

        String messageTemplate = getString(ThemeManager.getTheme().getStringResId("memberhome_a_photocameramsg"));
        // Granted opens the camera intent; denied shows a dialog pointing to settings with the
        // same theme message.
        MemberPermissionHelper.MemberPermissionListener permissionCallback = new MemberPermissionHelper.MemberPermissionListener() {
            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(ThemeManager.getTheme().getStringResId("memberhome_a_photocameramsg")));
            }

            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().dispatchTakePictureIntent((Activity) mContext);
            }
        };

        MemberPermissionHelper.getInstance().checkCamera(this, messageTemplate, permissionCallback);
    }

    public final void pickGalleryWithPermission() {

        String messageTemplate = getString(ThemeManager.getTheme().getStringResId("memberhome_a_photoalbummsg"));
        // Same flow as the camera, but with the album permission and message, opening the gallery
        // on grant.
        MemberPermissionHelper.MemberPermissionListener permissionCallback = new MemberPermissionHelper.MemberPermissionListener() {
            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(ThemeManager.getTheme().getStringResId("memberhome_a_photoalbummsg")));
            }

            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().openGallery((Activity) mContext);
            }
        };

        MemberPermissionHelper.getInstance().checkGallery(this, messageTemplate, permissionCallback);
    }

    /**
     * Used on API 33 and above when the photo picker is unavailable, skipping the storage
     * permission check.
     */
    public final void openGalleryDirectly() {
        PhotoHelper.getInstance().openGallery((Activity) mContext);
    }

    public final void cropPhoto(Uri sourceUri) {
        CropImageHelper.getInstance().startCropImage(this, sourceUri);
    }

    /**
     * The header bitmap is replaced only after the upload succeeds; onRequestDone dismisses the
     * dialog after either outcome.
     */
    private void uploadPhoto(Bitmap photoBitmap) {
        String photoString = ImageUtils.encodeBase64(photoBitmap);
        UpdateMemberPhotoBody.Params body = new UpdateMemberPhotoBody.Params();
        body.setPhoto(photoString);
        UpdateMemberPhotoBody photoBody = new UpdateMemberPhotoBody(body);
        showProgressDialog();
        MemberAPI.getInstance().updateMemberPhoto(photoBody, new ApiSubscriber<>(mContext, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                informationView.setHeaderBitmap(photoBitmap);
                Utility.showCommonDialog(mContext, response.getRm(), null);
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String errorCode, String rm) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, rm);
            }

            @Override
            public void onRequestDone(String key) {
                dismissProgressDialog();
            }
        }));
    }

    /**
     * Listener section
     */
    public final void onGalleryResult(Uri uri) {
        // A null Uri, such as a cancelled pick, is ignored.
        if (uri != null) {
            cropPhoto(uri);
        }
    }

    public final void onCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                // The cropper returns its output Uri in this extra.
                Uri uri = result.getData().getParcelableExtra("BUNDLE_KEY_CROP_IMAGE_URI");
                String photoPath = ImageUtils.getFromMediaUri(mContext, getContentResolver(), uri);
                // The rotation is read from the file path's EXIF data, while the pixels are
                // decoded from the Uri stream, which try-with-resources closes.
                int deg = ImageUtils.getExifRotation(photoPath);
                Bitmap mRotateBitmap;
                try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                    mRotateBitmap = ImageUtils.getRotateBitmap(BitmapFactory.decodeStream(inputStream), deg);
                }
                // Rotation happens before scaling to 200x200, so the upload has the corrected
                // orientation. An IOException only logs and uploads nothing.
                Bitmap scaledBitmap = ImageUtils.scaleBitmapToSpecifiedSize(mRotateBitmap, 200, 200);
                uploadPhoto(scaledBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onMainButtonClick(ButtonBean buttonBean) {
        // The handler's start and finish events drive this activity's progress dialog through
        // LoadingDialogListener.
        ButtonActionHandler.handle(mContext, buttonBean, new LoadingDialogListener(this));
    }

    public final void onBackButtonClick(View view) {
        onBackPressed();
    }

    public final void onNavLeftClick(View view) {
        onBackPressed();
    }

    public final void onMemberCardClick(View view) {
        MemberReflectHelper.getInstance().showMemberCard(mContext);
    }

    public final void onErrorRetryClick(View view) {
        // Re-runs both initial requests; follow-up lookups start again from the summary callback.
        requestProfile();
        requestMemberSummary();
    }

    public final void onLevelInformationLoaded(String key, Map levelInformations) {
        // Names come from the map keyed by level ID. An empty map leaves names unset, but the key
        // is still removed.
        if (!levelInformations.isEmpty()) {
            LevelInformationBean currentLevel = (LevelInformationBean) levelInformations.get(levelData.getCurrentLevelId());
            LevelInformationBean upLevel = (LevelInformationBean) levelInformations.get(levelData.getNextLevelId());
            if (currentLevel != null) {
                levelData.setCurrentLevelName(currentLevel.getTitle());
                levelData.setHideCurrentLevelEndDatetime(currentLevel.isHide_end_datetime());
            }
            if (upLevel != null) {
                levelData.setNextLevelName(upLevel.getTitle());
                levelData.setHideNextLevelEndDatetime(upLevel.isHide_end_datetime());
            }
        }
        pendingRequests.remove(key);
        onDataLoaded();
    }

    public final void onLevelInformationFailed(String key, boolean isNetworkError, String errorCode, String rm) {
        // A failed level lookup shows a dialog and marks the whole screen as errored, so nothing
        // is bound.
        Utility.showRequestFailureDialog(mContext, isNetworkError, rm);
        setErrorStatus(true);
        pendingRequests.remove(key);
        onDataLoaded();
    }

    public final void onPointInformationLoaded(Map pointInformations) {
        // Names every point before removing the key, so the titles are ready when onDataLoaded
        // binds.
        Stream.of(pointDataList).forEach(pointData -> fillPointName(pointInformations, (MemberHomePointData) pointData));
        pendingRequests.remove(PointInformationCache.getInstance().getClass().getName());
        onDataLoaded();
    }

    public final void onPhotoOptionSelected(List<String> listString, int options1, int option2, int options3, View v) {
        String item = listString.get(options1);
        if (TextUtils.equals(item, getString(Strings.takePhoto))) {
            takePhotoWithPermission();
        }
        if (TextUtils.equals(item, getString(Strings.choosePhoto))) {
            // Gallery order: the new photo picker if available; otherwise direct open on API 33
            // and above; otherwise ask for storage permission first.
            if (PhotoHelper.getInstance().isPhotoPickerAvailable(this)) {
                PhotoHelper.getInstance().openGalleryWithNewMethod();
            } else if (Build.VERSION.SDK_INT >= 33) {
                openGalleryDirectly();
            } else {
                pickGalleryWithPermission();
            }
        }
    }

    public final void onPickerDismiss(Object o) {
        floatingButtonHelper.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled: 100 crops the camera file at PhotoHelper's current
        // path, 200 crops the returned data Uri, and other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    File file = new File(PhotoHelper.getInstance().getCurrentPhotoPath());
                    cropPhoto(Uri.fromFile(file));
                    break;
                case 200:
                    if (data != null) {
                        cropPhoto(data.getData());
                    }
                    break;
            }
        }
    }

    /**
     * 實作Base方法
     */
    @Override
    public int getContentView() {
        // 0 because the layout comes from view binding in getContentViewWithViewBinding.
        return 0;
    }

    @Override
    public View getContentViewWithViewBinding() {
        // binding is assigned here and used later by setupInformationList, setupMainButtons and
        // listenScrollAlpha.
        binding = CustomMemberHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        // when loading error, display header layout.
        if (isError) {
            // On error the header is made fully opaque so the title and back button stay visible;
            // otherwise it starts transparent for the scroll fade.
            headerLayout.setAlpha(1f);
        } else {
            headerLayout.setAlpha(0f);
        }
    }

    @Override
    public void setNavTransparent() {
        super.setNavTransparent();
        // Top padding equals the status bar height, so header content sits below it.
        headerLayout.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    public void addNavRightButton(int drawable, View.OnClickListener onClickListener) {
        super.addNavRightButton(drawable, onClickListener);
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(drawable);
        // Each added icon gets equal padding from Dimens.navButtonPadding on all four sides.
        int padding = getResources().getDimensionPixelSize(Dimens.navButtonPadding);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setOnClickListener(onClickListener);
        navRightLayout.addView(imageView);
    }
}
