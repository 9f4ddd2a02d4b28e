/*
 * Shows a full-screen member card dialog with the member's name, level title, and either linear
 * barcodes or a QR code built from the member card the backend returns. showIfLoggedIn runs a
 * login check and, once logged in, starts the card, profile and summary requests; the summary
 * result then starts a level lookup. Each outstanding request is tracked by a string key in
 * pendingRequests. onAllRequestsDone proceeds only when that list is empty and nothing failed; it
 * then fills barcodeData and calls buildPages through pageBuilder. Showing the dialog raises
 * screen brightness and switches the analytics screen name, and dismissing restores both.
 */
package com.ixvovo.hanlin.member;

import res.R;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import utils.CommonUtils;

import app.formitem2.DividerField;

import formadapter.FormItemAdapter;

import app.view.QrCodeView;

import androidx.core.content.ContextCompat;

import level.LevelInfoCache;

import com.annimon.stream.Stream;

import memberdata.MemberDataApi;

import theme.ThemeManager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.StatusBarHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

/**
 * The Context is cast to both Activity and BaseActivity in several places, so it must be a
 * BaseActivity that is also an Activity.
 */
public class MemberCardDialog {

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Starts as an empty instance from the constructor and is filled by fillBarcodeData once all
     * requests finish; buildPages and the full-screen barcode view both read it.
     */
    private BarcodeData barcodeData;

    private Context context;
    private Dialog dialog;
    private ScrollView scrollView;
    private ImageView closeButton; // 關閉按鈕
    private ImageView logoImage; // LOGO
    private TextView switchButton;
    private TextView nameView; // 會員名稱
    private TextView levelView; // 會員等級
    private ViewPager viewPager;
    private CircleIndicator pageIndicator;

    /**
     * 1 means linear barcodes and 2 means QR code. It stays 0 when the theme's default type is
     * neither value, and then buildPages creates no pages until the user toggles.
     */
    private int barcodeType; // 條碼類型

    /*****************
     * request results
     ****************/
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Set by any failed request or level lookup, and reset only when showIfLoggedIn starts a new
     * round; while it is true, onAllRequestsDone skips building the card.
     */
    private boolean requestFailed;
    private String memberName, photoUrl, memberLevelTitle;
    /**
     * Set only when the card request succeeds; fillBarcodeData dereferences it, so building pages
     * depends on that request having succeeded.
     */
    private GetMemberCardBean memberCard;

    /*******************************
     * for recover brightness and GA
     *******************************/
    private float originalBrightness; // 恢復原亮度用
    /**
     * Captured in onShown and handed back to setScreenName in onDismissed.
     */
    private String previousScreenName; // 上一個畫面名稱

    /**
     * Builds the dialog and its views once; later calls to buildPages reuse the same dialog and
     * views instead of inflating again.
     */
    public MemberCardDialog(Context context, DismissListener listener){
        this.context = context;

        dialog = new Dialog(context, R.style.FullScreen);
        View layout = View.inflate(context, R.layout.layout_member_card_dialog, null);
        scrollView = layout.findViewById(R.id.scrollView);
        closeButton = layout.findViewById(R.id.btn_exit);
        logoImage = layout.findViewById(R.id.image_view_club_logo);
        switchButton = layout.findViewById(R.id.text_view_change_layout);
        nameView = layout.findViewById(R.id.text_view_name);
        levelView = layout.findViewById(R.id.text_view_level);
        viewPager = layout.findViewById(R.id.viewPager);
        pageIndicator = layout.findViewById(R.id.pageIndicator);
        Glide.with(this.context).load(R.drawable.loading_logo).into(logoImage);
        dialog.setContentView(layout);

        // On API level 35 and above, the close button's top margin is set to the status bar inset
        // so it sits below the status bar; a zero or negative inset leaves the margins untouched.
        if (Build.VERSION.SDK_INT >= 35) {
            int StatusBarHeight = StatusBarHelper.getInsetsTop(this.context);
            if (StatusBarHeight > 0){
                // The cast assumes the close button's parent is a RelativeLayout; any other parent
                // would throw ClassCastException.
                RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                relativeLayout.setMargins(0,StatusBarHeight, 0, 0);
                closeButton.setLayoutParams(relativeLayout);
            }
        }

        dialog.setOnShowListener(di -> onShown(di));
        dialog.setOnDismissListener(di -> onDismissed(listener, di));
        // The theme default is read only here; after that only toggleLayout changes barcodeType,
        // so the user's choice survives repeated showIfLoggedIn calls on the same instance.
        loadBarcodeType();
        switchButton.setOnClickListener(v -> toggleLayout(v));
        closeButton.setOnClickListener(v -> onCloseClicked(v));
        barcodeData = new BarcodeData();
        // onAllRequestsDone hands this to fillBarcodeData, which calls it only after barcodeData
        // is filled, so pages are never built from partial data.
        pageBuilder = this::buildPages;
        scrollView.setOnTouchListener((v, event) -> consumeTouch(v, event));
    }

    /**
     * Maps each card_info key/value pair to a barcode whose top text is the key and whose code and
     * bottom text are the value. It also builds one QR code whose content is the whole code_info
     * serialized by Gson, captioned with the first pair's value. Requires memberCard to be set and
     * card_info to be non-empty, since get(0) throws on an empty list. The parameter shadows the
     * field, and onAllRequestsDone passes the field itself.
     */
    public void fillBarcodeData(BarcodeData barcodeData, ReadyListener listener) {
        List<BarcodeDataBean> barcodes = Stream.of(memberCard.getCode_info().getCard_info())
                .map(bean -> toBarcodeDataBean(bean))
                .toList();

        BarcodeDataBean qrCode = new BarcodeDataBean();
        qrCode.setCode(new Gson().toJson(memberCard.getCode_info()));
        qrCode.setBottomText(memberCard.getCode_info().getCard_info().get(0).getValue());
        barcodeData.setQrCode(qrCode);
        barcodeData.setBarcodeData(new ArrayList<>(barcodes));

        // With pageBuilder as the listener, this calls buildPages synchronously.
        listener.onReady();
    }
    public void setScreenName(String screenName) {
        ((BaseActivity)context).setGACurrentScreen(screenName);
    }
    public void setScreenBrightness(int brightness) {
        CommonUtils.setScreenBrightness((Activity) this.context, brightness); // 設定螢幕亮度
    }
    /**
     * Does nothing while the dialog is already showing, so repeated taps do not start a second
     * round of requests.
     */
    public void showIfLoggedIn() {
        if (!dialog.isShowing()) {
            requestFailed = false;
            // The login check adds its own key in onStart and removes it in onFinish, so the
            // completion step cannot pass the empty-list test until the login flow reports that it
            // has finished.
            LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStart() {
                    ((BaseActivity)context).showProgressDialog();
                    pendingRequests.add(LoginChecker.class.getName());
                }
                @Override
                public void onFinish() {
                    pendingRequests.remove(LoginChecker.class.getName());
                    onAllRequestsDone();
                }
                @Override
                public void onStateLogin() {
                    // All three requests are started back to back, and each adds its own key
                    // before it is sent.
                    fetchMemberCard();
                    fetchMemberProfile();
                    fetchMemberSummary();
                }
                @Override
                public void onStateNonLogin() { }
            });
        }
    }
    /**
     * Each completion path removes its key and then calls here. Only a call that finds the list
     * empty dismisses the progress dialog and, when nothing failed, fills the data and builds the
     * pages. List.remove(Object) drops one matching entry and ignores a key that is not present.
     */
    public void onAllRequestsDone() {
        if (pendingRequests.isEmpty()) {
            ((BaseActivity)context).dismissProgressDialog();
            if (!requestFailed) {
                fillBarcodeData(barcodeData, pageBuilder);
            }
        }
    }
    private ReadyListener pageBuilder;

    /**
     * Callback used by fillBarcodeData to signal that barcodeData is ready.
     */
    public interface ReadyListener {
        void onReady();
    }

    public void loadBarcodeType() {
        // TextUtils.equals tolerates null, so an unset or unrecognized config value matches
        // neither branch and leaves barcodeType unchanged.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMemberCardDefaultBarcodeType(), "qrcode")) { // QR Code
            barcodeType = 2;
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMemberCardDefaultBarcodeType(), "linear")) { // 一般條碼
            barcodeType = 1;
        }
    }

    /**
     * Rebuilds the pager from scratch for the current barcodeType: linear mode puts two barcodes
     * per page, and QR mode puts the QR code on a single page. The switch button text names the
     * other mode.
     */
    public void buildPages() {
        nameView.setText(memberName);
        levelView.setText(memberLevelTitle);

        // Used as the height of the divider placed between the two barcodes on a page.
        int barcodeViewHeight = this.context.getResources().getDimensionPixelSize(R.dimen.spacer_16);
        if (barcodeType == 1)
            switchButton.setText(R.string.hl_member_card_dialog_qrcode_btn_txt); // 一般條碼
        if (barcodeType == 2)
            switchButton.setText(R.string.hl_member_card_dialog_barcode_btn_txt); // QR Code

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        List<FormView> pages = new ArrayList<>();
        // This first FormView ends up in pages only in QR mode; linear mode replaces it at the
        // first barcode, so an empty barcode list yields no pages.
        FormView formView = new FormView(this.context);
        formView.setGravity(Gravity.CENTER);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setLayoutParams(layoutParams);
        FormItemAdapter formItemAdapter = new FormItemAdapter();

        if (barcodeType == 1) {
            for (int i = 0; i < barcodeData.getBarcodeData().size(); i++) {
                BarcodeDataBean barcodeDataBean = barcodeData.getBarcodeData().get(i);
                // Position within the current page, 0 for the first barcode and 1 for the second.
                // For example, three barcodes give page one with barcode 0, a divider and barcode
                // 1, and page two with barcode 2 followed by a divider.
                int index = i % 2;

                if (index == 0) { // Create new FormView
                    formView = new FormView(this.context);
                    formView.setGravity(Gravity.CENTER);
                    formView.setOrientation(LinearLayout.VERTICAL);
                    formView.setLayoutParams(layoutParams);
                    formItemAdapter = new FormItemAdapter();
                    formView.setAdapter(formItemAdapter);
                    pages.add(formView);
                }

                BarcodeView barcodeView = new BarcodeView(this.context)
                        .setTopText(barcodeDataBean.getTopText())
                        .setTopTextColor(ContextCompat.getColor(this.context, R.color.gray_575B5A))
                        .setTopTextSize(R.dimen.font_size_20)
                        .setBottomText(barcodeDataBean.getBottomText())
                        .setBottomTextColor(ContextCompat.getColor(this.context, R.color.gray_575B5A))
                        .setBottomTextSize(R.dimen.font_size_24);
                formItemAdapter.addItem(barcodeView);

                // Chooses the symbology from the bean's type string; any other value leaves the
                // view without a barcode image.
                switch (barcodeDataBean.getBarcodeType()) {
                    case "type_39":
                        barcodeView.setBarcode39ImageContent(barcodeDataBean.getCode());
                        break;
                    case "type_93":
                        barcodeView.setBarcode93ImageContent(barcodeDataBean.getCode());
                        break;
                    case "type_128":
                        barcodeView.setBarcode128ImageContent(barcodeDataBean.getCode());
                        break;
                    default:
                        break;
                }
                // Tapping any barcode opens the full-screen view of the whole barcodeData, not
                // just the tapped barcode.
                barcodeView.setOnClickListener(v -> onBarcodeClicked(v));
                if (index != 1) {
                    formItemAdapter.addItem(new DividerField(this.context).setSpacerHeight(barcodeViewHeight));
                }
                // Notifies after each barcode so the current page's adapter reflects every item
                // added so far.
                formItemAdapter.notifyDataSetChanged();
            }
        }
        if (barcodeType == 2) {
            // With an empty code, no QR view is added and no adapter is set, but the page is still
            // added, so QR mode always yields exactly one page.
            if (!TextUtils.isEmpty(barcodeData.getQrCode().getCode())) {
                formItemAdapter.addItem(new QrCodeView(this.context)
                        .setMessageSize(R.dimen.qr_code_message_size)
                        .setMessageColor(ContextCompat.getColor(this.context, R.color.gray_999B9A))
                        .setMessage(barcodeData.getQrCode().getBottomText())
                        .setCodeContent(barcodeData.getQrCode().getCode()));
                formView.setAdapter(formItemAdapter);
            }
            pages.add(formView);
        }

        // A fresh adapter on every build discards the pages from the previous mode.
        GeneralPagerAdapter adpter = new GeneralPagerAdapter(new ArrayList<>(pages));
        viewPager.setAdapter(adpter);
        pageIndicator.setViewPager(viewPager);
        // The dot indicator is hidden for zero or one page, so it never appears in QR mode.
        if (pages.size() < 2) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // Prevents a second show call when a toggle rebuilds the pages on a dialog that is already
        // visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    /***************************************
     * simple variable accessors & listeners
     ***************************************/
    public boolean isDialogShowing() {
        return dialog.isShowing();
    }

    private void onCloseClicked(View v) {
        dialog.dismiss();
    }

    /**
     * Runs each time the dialog appears. It saves the window's current brightness as a 0 to 1
     * float and forces the maximum value, then records the current analytics screen so onDismissed
     * can restore it.
     */
    private void onShown(DialogInterface di) {
        originalBrightness = ((Activity) context).getWindow().getAttributes().screenBrightness; //存原始亮度
        setScreenBrightness(255); // 設成最大
        previousScreenName = ((BaseActivity)context).getGACurrentScreenName();
        setScreenName(context.getString(R.string.GA_screen_member_card_dialog));
    }

    private void onDismissed(DismissListener listener, DialogInterface di) {
        // Converts the saved 0 to 1 value back to the 0 to 255 scale; for example, 0.5 gives 127
        // because the cast truncates 127.5. A window without a brightness override stores -1,
        // which scales to -255.
        int brightnessInt = (int) (originalBrightness * 255); //換算原始亮度
        setScreenBrightness(brightnessInt); // 恢復原始亮度
        setScreenName(previousScreenName);
        // The caller's listener is notified last, after brightness and screen name are restored.
        listener.onDismiss();
    }

    /**
     * Switches between the two modes and rebuilds from the existing barcodeData without new
     * requests; a barcodeType of 0 goes to linear.
     */
    private void toggleLayout(View v) {
        if (barcodeType == 1) {
            barcodeType = 2;
        } else {
            barcodeType = 1;
        }
        buildPages();
    }

    private void onBarcodeClicked(View v) {
        FullBarcode.newInstance(context).showCouponCode(barcodeData);
    }

    /**
     * If levelId has no entry, the previous memberLevelTitle is kept, which is null on the first
     * round; the lookup's key is removed before the completion check either way.
     */
    private void onLevelInfoLoaded(int levelId, String className, Map<Integer, LevelInformationBean> info) {
        LevelInformationBean levelInfo = info.get(levelId);
        if (levelInfo != null) {
            memberLevelTitle = levelInfo.getTitle();
        }
        pendingRequests.remove(className);
        onAllRequestsDone();
    }

    /**
     * A failed lookup shows the error and marks the round failed, so the card is not built, but
     * its key is still removed so the progress dialog can close.
     */
    private void onLevelInfoFailed(String className, boolean finishOnDismiss, String errorCode, String message) {
        Utility.showRequestFailureDialog(context, finishOnDismiss, message);
        requestFailed = true;
        pendingRequests.remove(className);
        onAllRequestsDone();
    }

    /**
     * The card request body is built with no arguments, unlike the profile and summary bodies,
     * which carry the member access token.
     */
    private void fetchMemberCard() {
        ((BaseActivity) context).showProgressDialog();
        GetMemberCardBody reqBody = new GetMemberCardBody();
        // Each callback is a separate anonymous class, so the three keys differ. An entry is
        // cleared only when the string passed to that callback's onRequestDone equals this class
        // name.
        pendingRequests.add(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(reqBody, new ApiSubscriber<>(context, memberCardCallback));
    }

    private void fetchMemberProfile() {
        // 取得會員資料(有圖片)
        GetMemberProfileBody reqBody2 = new GetMemberProfileBody(MemberHelper.getMemberAccessToken(context));
        pendingRequests.add(memberProfileCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberProfile(reqBody2, new ApiSubscriber<>(context, memberProfileCallback));
    }

    private void fetchMemberSummary() {
        // 取得用戶等級
        MemberSummaryBody reqBody3 = new MemberSummaryBody(MemberHelper.getMemberAccessToken(context));
        pendingRequests.add(memberSummaryCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberSummary(reqBody3, new ApiSubscriber<>(context, memberSummaryCallback));
    }

    private void loadLevelTitle(int levelId) {
        // The cache instance's class name is used as the pending key for this lookup.
        String className = LevelInfoCache.getInstance().getClass().getName();
        List<Integer> levelIdList = new ArrayList<>();
        levelIdList.add(levelId);
        pendingRequests.add(className);
        // Requests a single level id; both the success and failure lambdas clear the key and then
        // run the completion check.
        LevelInfoCache.getInstance().getCacheInformation(context, levelIdList, true
                , (Map<Integer, LevelInformationBean> result) -> onLevelInfoLoaded(levelId, className, result)
                , (finishOnDismiss, code, message) -> onLevelInfoFailed(className, finishOnDismiss, code, message)
        );
    }

    /****************************
     * request callback instances
     ****************************/
    private RequestCallback<MemberSummaryResponse> memberSummaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestSuccess(MemberSummaryResponse response) {
            // The summary supplies only the current level id; memberLevelTitle is set later by the
            // lookup, whose key is added before this request's own key is removed in
            // onRequestDone.
            int levelId = response.getData().getLevel_summary().getCurrent_level().getLevel_id();
            loadLevelTitle(levelId);
        }
        @Override
        public void onRequestDone(String returnUrl) {
            pendingRequests.remove(returnUrl);
            onAllRequestsDone();
        }
        @Override
        public void onRequestFailure(boolean finishOnDismiss, String eCode, String message) {
            Utility.showRequestFailureDialog(context, finishOnDismiss, message);
            requestFailed = true;
        }
    };

    private RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            // If a later round's request fails, memberCard keeps the earlier value, but
            // requestFailed then stops the pages from being built.
            memberCard = response.getData();
        }
        @Override
        public void onRequestDone(String returnUrl) {
            pendingRequests.remove(returnUrl);
            onAllRequestsDone();
        }
        @Override
        public void onRequestFailure(boolean finishOnDismiss, String eCode, String message) {
            Utility.showRequestFailureDialog(context, finishOnDismiss, message);
            requestFailed = true;
        }
    };

    /**
     * Supplies the memberName shown in the name view by buildPages, along with the photo URL.
     */
    private RequestCallback<GetMemberProfileResponse> memberProfileCallback = new RequestCallback<GetMemberProfileResponse>() {
        @Override
        public void onRequestSuccess(GetMemberProfileResponse response) {
            memberName = response.getData().getName();
            photoUrl = response.getData().getPhoto().getUrl();
        }

        @Override
        public void onRequestDone(String returnUrl) {
            pendingRequests.remove(returnUrl);
            onAllRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean finishOnDismiss, String eCode, String message) {
            Utility.showRequestFailureDialog(context, finishOnDismiss, message);
            requestFailed = true;
        }
    };

    /*******************
     * convert utilities
     *******************/
    static BarcodeDataBean toBarcodeDataBean(KeyValueBean obj) {
        // The pair's value serves as both the encoded content and the readable caption under the
        // barcode.
        BarcodeDataBean bean = new BarcodeDataBean();
        bean.setTopText(obj.getKey());
        bean.setCode(obj.getValue());
        bean.setBottomText(obj.getValue());
        return bean;
    }

    /**********************
     * creator & initializer
     **********************/
    public static MemberCardDialog create(Context ctx, DismissListener listener) {
        // Runs the constructor directly, so views and listeners are ready at once, but nothing is
        // requested until showIfLoggedIn.
        return new MemberCardDialog(ctx, listener);
    }

    /**
     * Reports every touch as handled. As the scroll view's OnTouchListener, this stops its own
     * onTouchEvent from running, so it cannot be scrolled by dragging.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }
}
