/*
 * Drives the member home screen: a header form with the member's photo and two configurable
 * information slots, a main form of configured action buttons plus a multi-point information bar,
 * and a navigation bar that fades in as the header scrolls away. On create it registers photo
 * result handlers, binds views, reads theme configuration, builds both forms, then starts two
 * loads: the member profile and the member summary. The summary can start further point-name and
 * level-name lookups. Each load adds a string key to pendingRequests and removes it when done, and
 * checkLoadingComplete binds the header and point list only once that list is empty and no error
 * is set. Tapping the header starts a take-or-pick photo flow that crops, rotates and scales the
 * image to 200 by 200 pixels and uploads it as Base64.
 */
package com.ixvovo.mmrmmember;

import formadapter.FormItemAdapter;
import action.ButtonActionHandler;
import androidx.core.content.ContextCompat;
import app.formitem2.DividerField;
import level.LevelInfoCache;
import core.ProgressListener;
import memberdata.MemberDataApi;
import app.memberview.MemberHomeView;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import point.cache.PointInformationCache;
import profilecache.MemberProfileCache;
import com.annimon.stream.Stream;
import theme.ThemeManager;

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
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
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
import com.ixvovo.mmrmmember.helper.CropImageHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmmember.helper.MemberHomeButtonIdEnum;
import com.ixvovo.mmrmmember.helper.MemberPermissionHelper;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberPhotoBody;
import com.ixvovo.mmrmmember.model.local.MemberHomeLevelData;
import com.ixvovo.mmrmmember.model.local.MemberHomePointData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.CurrentLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.mmrmnetwork.model.member.NewLevelSummaryBean;
import com.ixvovo.mmrmnetwork.model.member.PointSummaryBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.wmaformview.FormView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * ARouter resolves the route path to this activity, so other modules can open it without a class
 * reference.
 */
@Route(path = "/member/MemberHomeActivity")
public class MemberHomeActivity extends BaseActivity {

    // --- Views ---
    public ConstraintLayout navBar;
    public NestedScrollView scrollView;
    public LinearLayout headerContainer;
    public FormView headerForm;
    public FormView mainForm;
    public MemberHomeView memberHeader;
    public InformationBar infoBar;
    public ImageView backButton;
    public TextView titleView;
    public LinearLayout rightButtonContainer;

    // --- Config ---
    public MemberHome memberHomeConfig;
    /**
     * Information slot config for the header; bindHeaderData re-reads it from ThemeManager before
     * each bind.
     */
    public MemberHomeInformationBean memberHomeInfo;

    // --- Data beans ---
    public MemberProfileDataBean memberProfile;
    /**
     * Valid coupon amount from the last successful summary; resolveTitleSource renders it for the
     * "mycoupon" source, and it is 0 until a summary arrives.
     */
    public int couponCount;
    /**
     * Set only by bindLevelSummary; it keeps its previous value on branches that don't assign it,
     * and it is null until the first assignment.
     */
    public String levelUpStatusText;
    public String levelUpRequirementText;
    public MemberHomeLevelData levelData;
    /**
     * Rebuilt by applyPointSummary on each summary success. Names are filled in later by
     * loadPointInfo, and index 0 feeds the header's "point" and "point_name" sources.
     */
    public List<MemberHomePointData> pointList = new ArrayList<>();

    /**
     * Keys of loads still in flight, usually a class name. It is a List, so adding the same key
     * twice needs two removals before checkLoadingComplete sees it empty.
     */
    public List<String> pendingRequests = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_member2_home;
    }

    /**
     * The order matters: bindViews must run before setupNavBar and the setup methods, which use
     * navBar, scrollView and the forms. initData must run before setupMainList, which reads
     * memberHomeConfig. refreshData comes last, so its callbacks find the header and the info bar
     * already built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission result handler is registered here in onCreate, before any permission
        // check can start.
        MemberPermissionHelper.getInstance().registerPermissionResult(this);
        registerPhotoLaunchers();
        bindViews();
        initData();
        setupNavBar();
        setupHeaderView();
        setupMainList();
        refreshData();
    }

    /**
     * Wires gallery results to onGalleryResult and crop results to onCropResult, so a picked image
     * flows straight into cropping and then into the upload.
     */
    private void registerPhotoLaunchers() {
        PhotoHelper.getInstance().launchGalleryResult(this, MemberHomeActivity.this::onGalleryResult);
        CropImageHelper.getInstance().launchCropImageResult(this, MemberHomeActivity.this::onCropResult);
    }

    /**
     * A null Uri means nothing was picked, so no crop is started.
     */
    private void onGalleryResult(Uri uri) {
        if (uri != null) {
            startPhotoCrop(uri);
        }
    }

    /**
     * Works only on an OK result that carries data. It reads the cropped image Uri, reads its EXIF
     * rotation, decodes and rotates the bitmap, scales it to 200 by 200 and uploads it.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            try {
                Uri newCropedPhotoUri = result.getData().getParcelableExtra("BUNDLE_KEY_CROP_IMAGE_URI");
                // The rotation is read from the media file before decoding, because BitmapFactory
                // does not apply EXIF orientation itself.
                int exifRotation = ImageUtils.getExifRotation(ImageUtils.getFromMediaUri(mContext, getContentResolver(), newCropedPhotoUri));
                Bitmap bitmap;
                // try-with-resources closes the stream once decoding ends, before the scaling and
                // upload steps.
                try (InputStream inputStream = getContentResolver().openInputStream(newCropedPhotoUri)) {
                    bitmap = ImageUtils.getRotateBitmap(BitmapFactory.decodeStream(inputStream),
                            exifRotation);
                }

                bitmap = ImageUtils.scaleBitmapToSpecifiedSize(bitmap, 200, 200);

                uploadMemberPhoto(bitmap);
            } catch (IOException e) {
                // On an IOException the error is only logged: no upload starts and no dialog is
                // shown.
                e.printStackTrace();
            }
        }
    }

    /**
     * Both the denial dialog and the permission request use the same themed camera message. On
     * grant it launches the camera capture through PhotoHelper.
     */
    private void checkCameraPermission() {

        MemberPermissionHelper.getInstance().checkCamera(this, getString(ThemeManager.getInstance().getStringResId("memberhome_a_photocameramsg")), new MemberPermissionHelper.MemberPermissionListener() {
            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(ThemeManager.getInstance().getStringResId("memberhome_a_photocameramsg")));
            }

            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().dispatchTakePictureIntent((Activity) mContext);
            }
        });
    }

    /**
     * Mirrors checkCameraPermission for the gallery. It is used only on platform versions below
     * TIRAMISU, when the newer photo picker is unavailable.
     */
    private void checkGalleryPermission() {

        MemberPermissionHelper.getInstance().checkGallery(this, getString(ThemeManager.getInstance().getStringResId("memberhome_a_photoalbummsg")), new MemberPermissionHelper.MemberPermissionListener() {
            @Override
            public void onPermissionDenied() {
                Utility.showPermissionIntentDialog(mContext, getString(ThemeManager.getInstance().getStringResId("memberhome_a_photoalbummsg")));
            }

            @Override
            public void onPermissionGranted() {
                PhotoHelper.getInstance().openGallery((Activity) mContext);
            }
        });
    }

    /**
     * Opens the gallery with no permission check. showPhotoPickerDialog reaches it only on
     * TIRAMISU or later.
     */
    private void openGalleryDirectly() {
        PhotoHelper.getInstance().openGallery((Activity) mContext);
    }

    /**
     * Both handled request codes feed the same crop flow as onGalleryResult. A cancelled or failed
     * result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 100: photo taken with the camera, 200: image picked from the gallery
            if (requestCode == 100) {
                // The camera result carries no Uri, so the image is read back from the file path
                // PhotoHelper recorded when it launched the capture.
                startPhotoCrop(Uri.fromFile(new File(PhotoHelper.getInstance().getCurrentPhotoPath())));
            } else if (requestCode == 200 && data != null) {
                startPhotoCrop(data.getData());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Replaces pointList with one entry per current point, in server order. The HashSet keeps each
     * point ID once for the name lookup, so two entries with the same ID send a single ID. When no
     * points arrive, no lookup runs and no pending key is added.
     */
    private void applyPointSummary(PointSummaryBean pointSummaryBean) {
        if (!shouldSkipPointSummary()) {
            pointList.clear();
            Set<Integer> pointIDSet = new HashSet<>();
            Stream.of(pointSummaryBean.getCurrent_point())
                    .forEach(currentPointSummaryBean -> {
                        pointIDSet.add(currentPointSummaryBean.getPoint_id());
                        MemberHomePointData pointData = new MemberHomePointData();
                        pointData.setPointID(currentPointSummaryBean.getPoint_id());
                        pointData.setPoint(currentPointSummaryBean.getAmount());
                        pointList.add(pointData);
                    });

            if (!pointIDSet.isEmpty()) {
                loadPointInfo(pointIDSet);
            }
        }
    }

    /**
     * A subclass can override this to return true; applyPointSummary then leaves pointList and the
     * point names untouched.
     */
    public boolean shouldSkipPointSummary() {
        return false;
    }

    /**
     * Waits for the first layout pass, because headerForm's height is 0 before it is laid out. The
     * listener removes itself so the scroll handler is attached once per call.
     */
    private void observeHeaderLayout() {
        headerForm.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        headerForm.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int headerHeight = headerForm.getHeight();
                        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                            @Override
                            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                                // Between the top and the header height, the alpha is the scrolled
                                // fraction: with a 400 px header and scrollY 100 the bar gets
                                // 0.25. Past the header height the alpha is not updated, so it
                                // keeps its last value.
                                if (scrollY <= headerHeight) {
                                    float alpha = (float) scrollY / headerHeight;
                                    navBar.setAlpha(alpha);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * The selected option is matched by its displayed text rather than its index, so each branch
     * runs only when the label equals the themed string.
     */
    private void showPhotoPickerDialog() {
        List<String> optionList = new ArrayList<>();
        optionList.add(getString(ThemeManager.getInstance().getStringResId("memberhome_takephoto")));
        optionList.add(getString(ThemeManager.getInstance().getStringResId("memberhome_selectphoto")));

        OnOptionsSelectListener onOptionsSelectListener = (options1, option2, options3, v) -> {
            String tx = optionList.get(options1);
            if (TextUtils.equals(tx, getString(ThemeManager.getInstance().getStringResId("memberhome_takephoto")))) {
                checkCameraPermission();
            }
            if (TextUtils.equals(tx, getString(ThemeManager.getInstance().getStringResId("memberhome_selectphoto")))) {
                // Gallery choice order: the new photo picker when available, otherwise a direct
                // gallery open on TIRAMISU and later, otherwise the storage permission check
                // first.
                if (PhotoHelper.getInstance().isPhotoPickerAvailable(this))
                    PhotoHelper.getInstance().openGalleryWithNewMethod();
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    openGalleryDirectly();
                else checkGalleryPermission();
            }
        };
        OptionsPickerView<String> pvOptions = Utility.getBasePickerView(mContext, getString(ThemeManager.getInstance().getStringResId("memberhome_phototitle")), onOptionsSelectListener);
        // The floating button is hidden while the picker shows and is shown again from the dismiss
        // listener.
        floatingButton.hide();
        pvOptions.setOnDismissListener(o -> floatingButton.show());
        pvOptions.setPicker(optionList);
        pvOptions.show();
    }

    private void startPhotoCrop(Uri photoUri) {
        CropImageHelper.getInstance()
                .startCropImage(this,
                        photoUri);
    }

    public FloatingButtonHelper floatingButton;

    /**
     * Loads theme-driven configuration and creates the helpers that the later setup and bind steps
     * need.
     */
    private void initData() {
        memberHomeInfo = ThemeManager.getInstance().getInformationConfig().getMember_home();
        memberHomeConfig = ThemeManager.getInstance().getButtonConfig().getMemberHome();
        floatingButton = new FloatingButtonHelper(mContext);
        levelData = new MemberHomeLevelData();
    }

    private void setupNavBar() {
        scrollView.setBackgroundColor(ThemeManager.getInstance().getColor("background_main"));
        headerContainer.setBackgroundColor(ThemeManager.getInstance().getColor("member_home_header_background"));

        // The bar starts fully transparent. observeHeaderLayout and setErrorStatus change its
        // alpha later.
        navBar.setAlpha(0);
        backButton.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_nav_back_member_n"));
        // The back button and the left nav button added below both end in onBackPressed.
        backButton.setOnClickListener(this::onBackButtonClick);

        navBar.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("member_home_header_background")));
        titleView.setText(ThemeManager.getInstance().getStringResId("memberhome_title"));
        titleView.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("member_home_header_title_text")));

        // Must run after the bar colours are set. The override below adds the status bar padding.
        setNavTransparent();
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableResId("btn_nav_back_member_n"), this::onNavBackClick);
        addNavRightButton(ThemeManager.getInstance().getDrawableResId("btn_memberhome_membercard_n_n"), this::onMemberCardClick);

        // The error view's retry repeats the two top-level loads.
        setOnErrorViewClickListener(this::onErrorRetry);
    }

    @Override
    public void setNavTransparent() {
        super.setNavTransparent();
        // Top padding equal to the status bar height keeps the bar's content below the status bar
        // once the nav is transparent.
        navBar.setPadding(0, Utility.getStatusBarHeight(mContext), 0, 0);
    }

    /**
     * After the base behaviour it also puts an ImageView into this layout's own right button
     * container, padded on all sides by nav_button_padding.
     */
    @Override
    public void addNavRightButton(int resId, View.OnClickListener listener) {
        super.addNavRightButton(resId, listener);
        ImageView btn = new ImageView(mContext);
        btn.setImageResource(resId);
        int padding = getResources().getDimensionPixelSize(R.dimen.nav_button_padding);
        btn.setPadding(padding, padding, padding, padding);
        btn.setOnClickListener(listener);

        rightButtonContainer.addView(btn);
    }

    /**
     * In the error state the bar is made opaque. Otherwise it goes back to transparent and waits
     * for the scroll listener to fade it in.
     */
    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) navBar.setAlpha(1f);
        else navBar.setAlpha(0f);
    }

    /**
     * Apply NavigationBar back button click event
     *
     * @param v View
     */
    private void onNavBackClick(View v) {
        onBackPressed();
    }

    /**
     * Apply NavigationBar right button click event
     *
     * @param v View
     */
    private void onMemberCardClick(View v) {
        MemberReflectHelper.getInstance().showMemberCard(mContext);
    }

    /**
     * Reloads the profile and the summary like refreshData. Each adds its pending key again, so
     * completion waits for both.
     */
    private void onErrorRetry(View v) {
        loadMemberProfile();
        loadMemberSummary();
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    /**
     * Turns a header source key into display text through the callback. Fixed keys read fields
     * filled by the summary, level and profile loads. Any other key goes to InformationDataGetter.
     * A null callback returns at once. A null titleSource is never passed by
     * bindInformationElement, which skips empty sources.
     */
    public void resolveTitleSource(String titleSource, TextCallback callback) {
        if (callback == null) return;
        switch (titleSource) {
            case "level_enddate":
                // When the level's info says to hide its end date, an empty string is sent, and
                // bindInformationElement then blanks the title, prefix and suffix.
                if (levelData.isHideCurrentLevelEndDatetime())
                    callback.onTextReady("");
                else callback.onTextReady(levelData.getLevelEndDatetime(mContext));
                break;
            case "level":
                callback.onTextReady(levelData.getCurrentLevelName());
                break;
            case "point":
                // Only the first point feeds the header. With no points the slot gets empty text.
                if (!pointList.isEmpty()) callback.onTextReady(pointList.get(0).getPoint());
                else callback.onTextReady("");
                break;
            case "point_name":
                if (!pointList.isEmpty()) callback.onTextReady(pointList.get(0).getName());
                else callback.onTextReady("");
                break;
            case "levelup_requirement":
                callback.onTextReady(levelUpRequirementText != null ? levelUpRequirementText : "");
                break;
            case "levelup_status":
                callback.onTextReady(levelUpStatusText != null ? levelUpStatusText : "");
                break;
            case "name":
                callback.onTextReady(memberProfile != null ?
                        memberProfile.getName() : "");
                break;
            case "mycoupon":
                callback.onTextReady(String.valueOf(couponCount));
                break;
            default:
                // The lookup's callback supplies two strings, and only the second is passed on as
                // the text.
                InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, titleSource, (title, targetElement) ->
                        setTitleAndSuffixByCallback(callback, title, targetElement));
                break;
        }
    }

    private static void setTitleAndSuffixByCallback(TextCallback callback, String type, String value) {
        callback.onTextReady(value);
    }

    /**
     * Parses both strings as US-formatted numbers, so "1,500" reads as 1500, and keeps the whole
     * part. It returns the requirement minus the amount in the default locale's number format, or
     * "0" once the amount reaches it. Example: amount "600" and requirement "1,500" give 1500 -
     * 600 = 900, shown as "900". Both strings are expected to start with a number.
     */
    public String formatRemainingAmount(String upgradeAmountFormat, String currentAmountFormat) {
        int levelRequiredPrice = NumberFormat.getInstance(Locale.US).parse(currentAmountFormat, new ParsePosition(0)).intValue();
        int amountLeft = NumberFormat.getInstance(Locale.US).parse(upgradeAmountFormat, new ParsePosition(0)).intValue();

        return (levelRequiredPrice > amountLeft) ? NumberFormat.getNumberInstance().format(levelRequiredPrice - amountLeft) : "0";
    }

    public interface TextCallback {
        void onTextReady(String content);
    }

    /**
     * Keeps only the main buttons whose ID appears in MemberHomeButtonIdEnum's list.
     */
    private static boolean isMemberHomeButton(ButtonBean buttonBean) {
        return MemberHomeButtonIdEnum.getButtonIdList().contains(buttonBean.getButton_id());
    }

    /**
     * Opens the point detail route and passes the point ID under the extra key the detail screen
     * reads.
     */
    private void openPointDetail(MemberHomePointData pointData) {
        int pointID = pointData.getPointID();
        ARouter.getInstance()
                .build(getString(R.string.member_point_host))
                .withInt("my_point_detail_point_id", pointID)
                .navigation(mContext);
    }

    /**
     * The main form is built in this order: the point information bar, a spacer, then one detail
     * item and spacer per allowed main button, in config order. The bar is filled later by
     * bindInformationList.
     */
    public void setupMainList() {
        int detailDefaultTopPadding = getResources().getDimensionPixelSize(R.dimen.information_bar_top_padding);
        int detailDefaultBottomPadding = getResources().getDimensionPixelSize(R.dimen.member_home_spacing);
        int listMargin = getResources().getDimensionPixelSize(R.dimen.member_home_spacing);
        FormItemAdapter mainFormAdapter = new FormItemAdapter();

        infoBar = new InformationBar(mContext);
        infoBar.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_background")));
        infoBar.setItemBottomTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_list_emphasize_text")));
        infoBar.setItemTopIndicatorVisibility(true);
        infoBar.setPadding(0, detailDefaultTopPadding, 0, detailDefaultBottomPadding);
        mainFormAdapter.addItem(infoBar);
        mainFormAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.member_home_spacing)));

        Stream.of(Stream.of(memberHomeConfig.getMain_button())
                .filter(MemberHomeActivity::isMemberHomeButton).toList())
                .forEach(buttonBean -> addDetailItem(listMargin, mainFormAdapter, buttonBean));
        mainForm.setAdapter(mainFormAdapter);
    }

    /**
     * Each row takes its title and left icon from the button config, a themed right arrow and
     * horizontal margins. A spacer follows every row.
     */
    private void addDetailItem(int listMargin, FormItemAdapter mainFormAdapter, ButtonBean buttonBean) {
        DetailItem detailItem = new DetailItem(mContext);
        detailItem.setTitleText(buttonBean.getTitle(mContext));
        detailItem.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_entry_second_text")));
        detailItem.setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_entry_background")));
        detailItem.setLeftImage(buttonBean.getImage().getNormalResId(mContext));
        detailItem.setRightImage(ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));
        detailItem.setMargin(listMargin, 0, listMargin, 0);
        detailItem.setOnClickListener(view -> onDetailItemClick(buttonBean, view));

        mainFormAdapter.addItem(detailItem);
        mainFormAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelOffset(R.dimen.member_home_spacing)));
    }

    /**
     * The button's action is handled by ButtonActionHandler, with the progress dialog shown from
     * its start to its finish callback.
     */
    private void onDetailItemClick(ButtonBean buttonBean, View view) {
        ButtonActionHandler.handle(mContext, buttonBean, new ProgressListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds the single header view and routes its clicks: the photo to the picker dialog, the
     * information slots to InformationButtonIdManager, and the level area to the level route.
     */
    public void setupHeaderView() {
        FormItemAdapter headerAdapter = new FormItemAdapter();
        memberHeader = new MemberHomeView(mContext)
                .setListener(new MemberHomeView.MemberHomeListener() {
                    @Override
                    public void onHeaderClick() {
                        showPhotoPickerDialog();
                    }

                    @Override
                    public void onInformationClick(InformationModel model) {
                        InformationButtonIdManager.informationItemClick(mContext, model, new InformationButtonIdManager.InformationClickListener() {
                            @Override
                            public void onMyCouponClick() {
                                // The coupon route goes through LoginChecker, not directly through
                                // ARouter.
                                LoginChecker.loginCheck(mContext, getString(R.string.member_coupon_host));
                            }

                            @Override
                            public void onPointDetailClick() {
                                // The header slot shows the first point, so it opens that point's
                                // detail. With no points the tap does nothing.
                                if (!pointList.isEmpty()) {
                                    MemberHomePointData pointData = pointList.get(0);
                                    ARouter.getInstance()
                                            .build(getString(R.string.member_point_host))
                                            .withInt("my_point_detail_point_id", pointData.getPointID())
                                            .navigation(mContext);
                                }
                            }
                        });
                    }

                    @Override
                    public void onLevelClick() {
                        ARouter.getInstance().build(getString(R.string.member_level_host)).navigation();
                    }
                });

        headerAdapter.addItem(memberHeader);
        headerForm.setAdapter(headerAdapter);
    }

    /**
     * Starts both top-level loads. Their results are bound together when pendingRequests empties.
     */
    public void refreshData() {
        loadMemberProfile();
        loadMemberSummary();
    }

    /**
     * Profile loading uses MemberReflectHelper's class name as its pending key. A failure leaves
     * memberProfile as it was and does not set the error state. Completion always goes through
     * onRequestDone.
     */
    public void loadMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfileCache(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean memberProfileDataBean) {
                // Only stored here; it is used in checkLoadingComplete for the photo URL and in
                // resolveTitleSource for the name.
                memberProfile = memberProfileDataBean;
            }

            @Override
            public void onFailure(boolean isLogout, String rt, String rm) {

            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                checkLoadingComplete();
            }
        });
    }

    /**
     * One callback instance is reused for every summary load, so its class name stays the same
     * pending key across retries.
     */
    public RequestCallback<MemberSummaryResponse> memberSummaryCallback = new MemberSummaryCallback();

    /**
     * Sends the member access token in the summary request. The pending key is added before the
     * call, so completion cannot be seen as reached while the request is in flight.
     */
    public void loadMemberSummary() {
        MemberSummaryBody memberSummaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequests.add(memberSummaryCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberSummary(memberSummaryBody, new ApiSubscriber<>(mContext, memberSummaryCallback), false);
    }

    /**
     * Picks which level progress the header shows. With no next-level and no renew progress, it
     * sets an empty progress and type 0. With only renew progress, it sets type 5 when renewed, or
     * 4, 3 or 7 for frequency, amount or single. With next-level progress, it sets type 2, 1 or 6.
     * A type string outside these three leaves the level type and the requirement text unchanged.
     * Level names are then looked up for the collected IDs.
     */
    public void bindLevelSummary(LevelSummaryBean levelSummaryBean) {
        CurrentLevelSummaryBean currentLevel = levelSummaryBean.getCurrent_level();
        NewLevelSummaryBean nextLevel = levelSummaryBean.getNext_level();
        NewLevelSummaryBean renewLevel = levelSummaryBean.getRenew_level();
        List<Integer> levelIDList = new ArrayList<>();
        // The current level ID is always added, so the lookup below always runs. The next level ID
        // is added only in the next-level branch.
        levelIDList.add(currentLevel.getLevel_id());

        levelData.setCurrentLevelId(currentLevel.getLevel_id());
        levelData.setLevelEndDatetime(currentLevel.getLevel_end_datetime());

        if (nextLevel.getProgress().isEmpty() && renewLevel.getProgress().isEmpty()) {
            levelData.setNewLevelProgressBean(new LevelSummaryProgressBean());
            levelData.setLevelType(0);
        } else if (nextLevel.getProgress().isEmpty()) {
            LevelSummaryProgressBean bean = renewLevel.getTopProgress();
            levelData.setNewLevelProgressBean(bean);
            String progressLeft = formatRemainingAmount(bean.getAmount(), bean.getRequirement());

            // A top progress of 1 or more counts as renewed. That branch sets only the status
            // text, so levelUpRequirementText keeps its previous value.
            if (bean.getProgress() >= 1) {
                levelUpStatusText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_renewed"));
                levelData.setLevelType(5);
            } else {
                levelUpStatusText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_renew"));
                String levelType = bean.getType();
                if (TextUtils.equals(levelType, "frequency")) {
                    levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_frequency"), progressLeft);
                    levelData.setLevelType(4);
                }
                if (TextUtils.equals(levelType, "amount")) {
                    levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_amount"), progressLeft);
                    levelData.setLevelType(3);
                }
                if (TextUtils.equals(levelType, "single")) {
                    levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_single"), progressLeft);
                    levelData.setLevelType(7);
                }
            }
        } else {
            levelIDList.add(nextLevel.getLevel_id());
            LevelSummaryProgressBean bean = nextLevel.getTopProgress();
            levelData.setNewLevelProgressBean(bean);
            levelData.setNextLevelId(nextLevel.getLevel_id());

            String levelType = bean.getType();
            levelUpStatusText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_next"));
            // The remaining amount shown is the requirement minus the amount, or "0" once it is
            // met.
            String progressLeft = formatRemainingAmount(bean.getAmount(), bean.getRequirement());
            if (TextUtils.equals(levelType, "frequency")) {
                levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_frequency"), progressLeft);
                levelData.setLevelType(2);
            }
            if (TextUtils.equals(levelType, "amount")) {
                levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_amount"), progressLeft);
                levelData.setLevelType(1);
            }
            if (TextUtils.equals(levelType, "single")) {
                levelUpRequirementText = getString(ThemeManager.getInstance().getStringResId("g_infobar_levelup_single"), progressLeft);
                levelData.setLevelType(6);
            }
        }
        if (!levelIDList.isEmpty()) loadLevelInfo(levelIDList);
    }

    /**
     * Fills the current and next level names and end date visibility from the level cache. Either
     * ID missing from the map leaves its fields as they were. Both the success and failure paths
     * remove the pending key, so the progress dialog still closes after a failure, while the error
     * state stops the header bind.
     */
    public void loadLevelInfo(List<Integer> levelIDList) {
        String className = LevelInfoCache.getInstance().getClass().getName();
        pendingRequests.add(className);
        LevelInfoCache.getInstance().getCacheInformation(mContext, levelIDList, true, map -> {
            if (!map.isEmpty()) {
                LevelInformationBean currentLevelInformationBean = map.get(levelData.getCurrentLevelId());
                LevelInformationBean nextLevelInformationBean = map.get(levelData.getNextLevelId());
                if (currentLevelInformationBean != null) {
                    levelData.setCurrentLevelName(currentLevelInformationBean.getTitle());
                    levelData.setHideCurrentLevelEndDatetime(currentLevelInformationBean.isHide_end_datetime());
                }
                if (nextLevelInformationBean != null) {
                    levelData.setNextLevelName(nextLevelInformationBean.getTitle());
                    levelData.setHideNextLevelEndDatetime(nextLevelInformationBean.isHide_end_datetime());
                }
            }
            pendingRequests.remove(className);
            checkLoadingComplete();
        }, (isLogout, rt, rm) -> {
            Utility.showRequestFailureDialog(mContext, isLogout, rm);
            setErrorStatus(true);
            pendingRequests.remove(className);
            checkLoadingComplete();
        });
    }

    /**
     * Sets each point's name from the point cache by ID. Entries with no match keep a null name.
     * Only a success callback is given here, so the pending key is removed only when the cache
     * answers.
     */
    public final void loadPointInfo(final Set<Integer> pointIDSet) {
        pendingRequests.add(PointInformationCache.getInstance().getClass().getName());
        PointInformationCache.getInstance().getCacheInformation(mContext,
                new ArrayList<>(pointIDSet), map -> {
                    // It walks pointList rather than the ID set, so duplicate IDs in the list all
                    // get the name.
                    Stream.of(pointList)
                            .forEach(pointData -> {
                                PointInformationResponseBean bean = map
                                        .get(pointData.getPointID());
                                if (bean != null) {
                                    pointData.setName(bean.getTitle());
                                }
                            });
                    pendingRequests.remove(PointInformationCache.getInstance().getClass().getName());
                    checkLoadingComplete();
                });
    }

    /**
     * Sends the bitmap as a Base64 string. On success the cached profile is cleared and the header
     * shows the local bitmap at once, with no reload. The progress dialog closes in onRequestDone
     * on both success and failure.
     */
    public void uploadMemberPhoto(Bitmap bitmap) {
        String base64Photo = ImageUtils.encodeBase64(bitmap);

        UpdateMemberPhotoBody.Params params = new UpdateMemberPhotoBody.Params();
        params.setPhoto(base64Photo);

        UpdateMemberPhotoBody body = new UpdateMemberPhotoBody(params);
        showProgressDialog();
        MemberAPI.getInstance().updateMemberPhoto(body, new ApiSubscriber<>(mContext, new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
                MemberProfileCache.clear(mContext);
                memberHeader.setProfileBitmap(bitmap);
                Utility.showCommonDialog(mContext, response.getRm(), null);
            }

            @Override
            public void onRequestFailure(boolean logout, String rt, String rm) {
                Utility.showRequestFailureDialog(mContext, logout, rm);
            }

            @Override
            public void onRequestDone(String message) {
                dismissProgressDialog();
            }
        }));
    }

    /**
     * Runs after every load finishes and does nothing until all pending keys are gone. When no
     * error is set, it loads the profile photo if a URL exists, binds the header and the point
     * bar, and attaches the header scroll observer. A retry that succeeds calls the observer
     * again, and it re-measures the header.
     */
    public void checkLoadingComplete() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (!isErrorStatus()) {
                // An empty photo URL skips the remote load, so the header keeps whatever image it
                // had.
                if (memberProfile != null && !TextUtils.isEmpty(memberProfile.getPhoto().getUrl())) {
                    memberHeader.loadProfileImage(memberProfile.getPhoto().getUrl());
                }
                bindHeaderData();
                bindInformationList();
                observeHeaderLayout();
            }
        }
    }

    /**
     * The nav button and title views are looked up inside navBar, so navBar must be bound first.
     */
    public void bindViews() {
        headerForm = findViewById(R.id.header_form);
        mainForm = findViewById(R.id.main_form);
        scrollView = findViewById(R.id.scroll_view);
        headerContainer = findViewById(R.id.header_container);
        navBar = findViewById(R.id.nav_bar);
        backButton = navBar.findViewById(R.id.nav_back_button);
        titleView = navBar.findViewById(R.id.nav_title);
        rightButtonContainer = navBar.findViewById(R.id.nav_right_button_container);
    }

    /**
     * The level block is bound unless the display config hides it. Each side's information model
     * is then resolved in place and handed to the header.
     */
    public void bindHeaderData() {
        if (!ThemeManager.getInstance().getDisplayConfig().getMemberHomeHeaderLevelHidden())
            memberHeader.bindLevelData(levelData);

        memberHomeInfo = ThemeManager.getInstance().getInformationConfig().getMember_home();
        InformationModel left = bindInformationModel(memberHomeInfo.getLeft());
        InformationModel right = bindInformationModel(memberHomeInfo.getRight());

        memberHeader.addLeftInformation(left);
        memberHeader.addRightInformation(right);

    }

    /**
     * Changes the given model's top and bottom elements in place and returns the same instance.
     */
    public InformationModel bindInformationModel(InformationModel model) {
        bindInformationElement(model.getTop(), model.getTop().getTitle_source());
        bindInformationElement(model.getBottom(), model.getBottom().getTitle_source());

        return model;
    }

    /**
     * An element with an empty source keeps its configured text. A resolved empty text also clears
     * the prefix and suffix, so no stray label is left around a blank value.
     */
    public InformationElement bindInformationElement(InformationElement element, String titleSource) {
        if (!TextUtils.isEmpty(titleSource)) {
            resolveTitleSource(titleSource, content -> {
                if (TextUtils.isEmpty(content)) {
                    element.setTitle("");
                    element.setSuffix("");
                    element.setPrefix("");
                } else {
                    element.setTitle(content);
                }
            });
        }
        return element;
    }

    /**
     * The bar appears only with two or more points; with one or none it is hidden and only the
     * header slot shows a point.
     */
    public final void bindInformationList() {
        if (pointList.size() > 1) {
            List<InformationModel> modelList = Stream.of(pointList)
                    .map(this::buildPointModel)
                    .toList();

            // An odd count gets one empty model, so the item count is always even: three points
            // give four items.
            if (modelList.size() % 2 != 0) modelList.add(new InformationModel());

            infoBar.setData(modelList)
                    .build();
            infoBar.setItemClickListener(this::onPointItemClick);
            infoBar.getView().setVisibility(View.VISIBLE);
        } else {
            infoBar.getView().setVisibility(View.GONE);
        }
    }

    /**
     * The point ID goes into the button's ID, so onPointItemClick can map a tapped item back to
     * its pointList entry.
     */
    private InformationModel buildPointModel(MemberHomePointData memberHomePointData) {
        InformationModel model = new InformationModel();
        ButtonBean buttonBean = new ButtonBean();
        buttonBean.setButton_id(memberHomePointData.getPointID());
        model.setButton(buttonBean);
        InformationElement top = new InformationElement();
        top.setTitle(memberHomePointData.getName());
        top.setIndicator_visible(true);
        model.setTop(top);
        InformationElement bottom = new InformationElement();
        bottom.setTitle(memberHomePointData.getPoint());
        bottom.setSuffix(getString(ThemeManager.getInstance().getStringResId(
                "memberhome_pointinformationbaritemsuffix"
        )));
        model.setBottom(bottom);
        return model;
    }

    /**
     * Takes the first point whose ID matches the tapped item's button ID. With no match, nothing
     * opens.
     */
    private void onPointItemClick(InformationModel informationModel) {
        Stream.of(pointList)
                .filter(memberHomePointData ->
                        memberHomePointData.getPointID() == informationModel.getButton().getButton_id())
                .findFirst()
                .ifPresent(this::openPointDetail);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the member home host string as the current screen on every resume, including
        // returns from the screens this one opens.
        setGACurrentScreen(getString(R.string.member_home_host));
    }

    /**
     * Handles the summary response: it clears the error state and stores the coupon count, the
     * points and, when needed, the level summary. The error view only appears on failure.
     * onRequestDone runs the shared completion check.
     */
    private class MemberSummaryCallback implements RequestCallback<MemberSummaryResponse> {
        @Override
        public void onRequestSuccess(MemberSummaryResponse memberSummaryResponse) {
            setErrorStatus(false);
            // Collects the title sources used by both header slots, so the level work runs only
            // when a slot shows level data or the header level block is visible.
            List<String> titleSourceList = InformationDataGetter.getInstance().getTitleSourceList(new ArrayList<InformationModel>() {{
                add(memberHomeInfo.getLeft());
                add(memberHomeInfo.getRight());
            }});
            couponCount = memberSummaryResponse.getData().getCoupon_summary().getValid_coupon_amount();
            applyPointSummary(memberSummaryResponse.getData().getPoint_summary());

            if (titleSourceList.contains("level") ||
                titleSourceList.contains("level_enddate") ||
                titleSourceList.contains("levelup_status") ||
                titleSourceList.contains("levelup_requirement")
            || !ThemeManager.getInstance().getDisplayConfig().getMemberHomeHeaderLevelHidden())
                bindLevelSummary(memberSummaryResponse.getData().getLevel_summary());
        }

        @Override
        public void onRequestFailure(boolean logout, String rt, String rm) {
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String iv) {
            // Removes the string passed to onRequestDone from pendingRequests, then runs the
            // shared completion check.
            pendingRequests.remove(iv);
            checkLoadingComplete();
        }
    }
}
