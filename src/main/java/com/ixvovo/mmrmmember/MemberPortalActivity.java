/*
 * Runs the member login portal. It shows a themed form of main login buttons and, when the theme
 * supplies any recognised third-party buttons, a third-party login section. It also keeps an
 * optional target destination through the login. Facebook sign-in goes from the helper's token to
 * the backend third-party login. On success the access token is stored, the push token is
 * registered and the read terms are fetched. Once no request is pending, the activity logs an
 * analytics event and routes to the after-login screen, and a later new intent while logged in
 * hands the saved target back to the caller.
 */
package com.ixvovo.mmrmmember;

import formadapter.FormItemAdapter;
import app.formitem2.ButtonField;
import app.formitem2.DividerField;
import app.memberview.ButtonGroupView;
import app.memberview.TripleIconView;
import app.network.ApiSubscriber;
import app.network.RequestCallback;

import term.api.TermApi;

import theme.ThemeManager;

import buttonaction.ButtonClickHandler;
import buttonaction.MainButtonType;
import buttonaction.ThirdPartyButtonType;

import util.CollectionChecker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushTokenRegisterHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmtermapi.model.MyReadTermBody;
import com.ixvovo.mmrmtermapi.model.MyReadTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/member/MemberPortalActivity")
public class MemberPortalActivity extends BaseActivity {

    public ConstraintLayout rootLayout;
    public FormView formView;
    public ImageView backgroundImage;
    /**
     * The target fields are read from the launch extras and handed back unchanged in onNewIntent.
     * Each stays null, or 0 for the flags, when its extra is absent.
     */
    public String targetRoute;
    public String targetScheme;
    public int targetActivityFlags;
    public Bundle targetActivityBundle;
    public LinkBean targetLink;
    public ButtonHelper buttonHelper;
    /**
     * Created only when a Facebook login starts. It is null until then, which is why
     * onActivityResult checks it before forwarding.
     */
    public FacebookLoginHelper facebookLoginHelper;
    /**
     * Tags of read-term requests still in flight. proceedAfterTerms moves on only when this list
     * is empty.
     */
    public List<String> pendingRequests = new ArrayList<>();

    public RequestCallback<MyReadTermResponse> readTermCallback = new RequestCallback<MyReadTermResponse>() {
        @Override
        public void onRequestDone(String tag) {
            // The login-success event fires here, before the tag is removed and before
            // proceedAfterTerms checks whether anything is still pending.
            MemberModuleEventHelper.getInstance().memberLoginSuccess();
            pendingRequests.remove(tag);
            proceedAfterTerms();
        }

        @Override
        public void onRequestSuccess(MyReadTermResponse response) {
            // Only the first term whose type is exactly "register" is saved as read. If none
            // matches, nothing is stored.
            Stream.of(response.getData())
                    .filter((t) -> isRegisterTerm(t))
                    .findFirst()
                    .ifPresent((t) -> saveTermsAsRead(t));
        }

        @Override
        public void onRequestFailure(boolean isNetworkFailure, String resultCode, String message) {
        }

        private boolean isRegisterTerm(TermInformationBean t) {
            return TextUtils.equals("register", t.getType());
        }

        private void saveTermsAsRead(TermInformationBean t) {
            MemberHelper.setMemberAlreadyReadTerm(mContext, t.getTerms());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: extras and the button helper are loaded before the views are bound, and
        // the views are bound before setupViews and setupForm use them.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        bindViews();
        setupViews();
        setupForm();
    }

    /**
     * Loads the theme's button helper unconditionally, then copies the target extras if there are
     * any. An empty or absent target_link leaves targetLink null. A non-empty one is parsed from
     * JSON into a LinkBean.
     */
    private void readIntentExtras() {
        buttonHelper = ThemeManager.getInstance().getButtonHelper();
        if (getIntent() != null && getIntent().getExtras() != null) {
            this.targetRoute = getIntent().getExtras().getString("target_route");
            this.targetActivityFlags = getIntent().getExtras().getInt("target_activity_flags");
            this.targetActivityBundle = getIntent().getExtras().getBundle("target_activity_bundle");
            this.targetScheme = getIntent().getExtras().getString("target_scheme");

            String linkString = getIntent().getExtras().getString("target_link");
            if (!TextUtils.isEmpty(linkString)) {
                this.targetLink = new Gson().fromJson(linkString, LinkBean.class);
            }
        }
    }

    /**
     * When the activity is brought back after login has completed, it returns the saved target to
     * its caller with RESULT_OK and closes. If the member is not logged in, the new intent is
     * ignored and the portal stays open.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (LoginChecker.isLogin(mContext)) {
            // Only non-empty strings, non-zero flags and non-null values are copied, so the result
            // carries just the keys that were set. targetLink is turned back into JSON, the form
            // in which it arrived.
            Intent i = new Intent();
            if (!TextUtils.isEmpty(targetRoute)) {
                i.putExtra("target_route", targetRoute);
            }
            if (this.targetActivityFlags != 0) {
                i.putExtra("target_activity_flags", this.targetActivityFlags);
            }
            if (this.targetActivityBundle != null) {
                i.putExtra("target_activity_bundle", this.targetActivityBundle);
            }
            if (targetLink != null) {
                i.putExtra("target_link", new Gson().toJson(this.targetLink));
            }
            if (!TextUtils.isEmpty(targetScheme)) {
                i.putExtra("target_scheme", targetScheme);
            }
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the Facebook helper so it can complete a login it started.
        // Before any Facebook login, the helper is null and results are not passed on.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void bindViews() {
        rootLayout = findViewById(ViewIds.root_layout);
        formView = findViewById(ViewIds.form_view);
        backgroundImage = findViewById(ViewIds.background_image);
    }

    public void setupViews() {
        setNavTransparent();
        // The close button behaves exactly like a back press.
        addNavLeftButtonImage(ThemeManager.getInstance().getDrawableResId("btn_nav_close_memberportal_n"), this::onCloseClicked);
        backgroundImage.setImageResource(ThemeManager.getInstance().getDrawableResId("bg_login_bg_n_n"));
    }

    /**
     * Builds the whole portal form and sets it on formView once, after every item has been added.
     */
    public void setupForm() {
        int verticalSpacing = getResources().getDimensionPixelSize(DimenIds.portal_item_spacing);

        FormItemAdapter formItemAdapter = new FormItemAdapter();
        // Filtering drops theme buttons whose ids are not in the type lists, so unknown ids never
        // reach the click handlers.
        List<ButtonBean> memberPortalMainButton = Stream.of(buttonHelper.getMemberPortal().getMain_button())
                .filter((t) -> isMainButton(t))
                .toList();
        List<ButtonBean> memberPortalThirdPartyButton = Stream.of(buttonHelper.getMemberPortal().getThird_party_button())
                .filter((t) -> isThirdPartyButton(t))
                .toList();

        //主要登入按鈕項目
        Stream.of(memberPortalMainButton)
                .forEach((o) -> addButtonItem(formItemAdapter, verticalSpacing, o));

        //第三方登入區段
        if (!CollectionChecker.isEmpty(memberPortalThirdPartyButton)) {
            // The section is laid out as a spacer of the item spacing, a line divider with an "or"
            // image, a spacer sized by the horizontal button padding, and then the button group in
            // the theme's section style.
            formItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(verticalSpacing));
            formItemAdapter.addItem(buildDividerView());
            formItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(getResources().getDimensionPixelSize(DimenIds.portal_button_horizontal_padding)));
            formItemAdapter.addItem(new ButtonGroupView(mContext, memberPortalThirdPartyButton,
                    ThemeManager.getInstance().getConfig().getMemberPortalThirdPartyLoginSectionStyle())
                    .setButtonClickListener(new ButtonGroupView.ButtonClickListener() {
                        @Override
                        public void onButtonClick(ButtonBean buttonBean) {
                            // A fresh LoginCallback per click lets the handler call back into
                            // startFacebookLogin on this activity.
                            ButtonClickHandler.handleThirdPartyButtonClick(mContext, buttonBean, new LoginCallback(MemberPortalActivity.this));
                        }
                    }));
        }
        formView.setAdapter(formItemAdapter);
    }

    private TripleIconView buildDividerView() {
        return new TripleIconView(mContext)
                .setBackgroundResources(ThemeManager.getInstance().getDrawableResId("img_memberportal_line_n_n"))
                .setCenterImage(ThemeManager.getInstance().getDrawableResId("img_memberportal_or_n_n"));
    }

    /**
     * Replaces any earlier helper, so onActivityResult feeds the latest attempt. login() is called
     * right after the helper is built. A failed Facebook login does nothing and leaves the portal
     * open.
     */
    void startFacebookLogin() {
        facebookLoginHelper = new FacebookLoginHelper(MemberPortalActivity.this, new FacebookLoginHelper.FacebookLoginHelperListener() {
            @Override
            public void onSuccess(String facebookToken) {
                loginWithFacebookToken(facebookToken);
            }

            @Override
            public void onFailure() {
            }
        }).login();
    }

    /**
     * Wraps the Facebook token in the verify-data map and sends it to the backend login under the
     * source name "Facebook".
     */
    public void loginWithFacebookToken(String facebookToken) {
        FacebookVerifyData facebookVerifyData = new FacebookVerifyData();
        facebookVerifyData.setFacebookToken(facebookToken);
        loginWithThirdParty("Facebook", facebookVerifyData.getVerifyDataMap());
    }

    private void loginWithThirdParty(@ThirdPartySourceEnum.SourceEnumDef String source, Map<String, Object> sourceData) {
        // The listener's start and finish callbacks bracket the request with the progress dialog.
        // The success path stores the token, registers the push token and then requests the read
        // terms, which drives the rest of the flow.
        ThirdPartyLogin.loginWithThirdCRMData(source, sourceData, new LoginWithThirdPartyListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }

            @Override
            public void onSuccess(String accessToken) {
                // Must run before requestReadTerms, which reads the token back from MemberHelper
                // to authenticate its request.
                MemberHelper.setMemberAccessToken(mContext, accessToken);
                PushTokenRegisterHelper.getInstance().registerPushToken(MemberPortalActivity.this.mContext);
                requestReadTerms();
            }

            @Override
            public void onFailure(boolean isNetworkFailure, String resultCode, String message) {
                // This result code means the third-party account has no member yet. The user is
                // routed to registration binding with the source, for example "Facebook". Any
                // other failure shows the standard failure dialog.
                if (TextUtils.equals(resultCode, "THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST")) {
                    ARouter.getInstance()
                            .build(getString(StringIds.route_register_third_party_binding))
                            .withString("register_binding_third_party_source", source)
                            .navigation();
                } else {
                    Utility.showRequestFailureDialog(MemberPortalActivity.this.mContext, isNetworkFailure, message);
                }
            }
        });
    }

    /**
     * Requests only the "register" term type. The pending tag is added before the call, so
     * proceedAfterTerms waits until the done callback removes it.
     */
    private void requestReadTerms() {
        List<String> termTypes = new ArrayList<String>() {{
            add("register");
        }};

        MyReadTermBody.Params params = new MyReadTermBody.Params(termTypes);
        MyReadTermBody body = new MyReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // The dialog shown here is dismissed by proceedAfterTerms once nothing is pending.
        showProgressDialog();
        pendingRequests.add(readTermCallback.getClass().getName());
        TermApi.getInstance().requestMyReadTerm(body, new ApiSubscriber<>(mContext, readTermCallback));
    }

    /**
     * Does nothing while requests are pending. After that it dismisses the dialog and, if the
     * member is logged in, logs the "login" analytics event and navigates on.
     */
    private void proceedAfterTerms() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (LoginChecker.isLogin(mContext)) {
                // The analytics event is logged only when at least one Firebase app is
                // initialised.
                if (!FirebaseApp.getApps(mContext).isEmpty()) {
                    getFirebaseAnalytics().logEvent("login", new Bundle());
                }
                // With CLEAR_TOP and SINGLE_TOP, an existing instance of the target screen in the
                // task is reused and receives onNewIntent rather than being recreated.
                ARouter.getInstance()
                        .build(getString(StringIds.route_after_login))
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(mContext);
            }
        }
    }

    private void onCloseClicked(View v) {
        onBackPressed();
    }

    /**
     * Entry point for main-button clicks. The handler gets a LoginCallback so that a Facebook
     * button can reach startFacebookLogin.
     */
    public final void onButtonClicked(ButtonBean buttonBean, View v) {
        ButtonClickHandler.handleButtonClick(mContext, buttonBean, new LoginCallback(MemberPortalActivity.this));
    }

    /**
     * Each main button is followed by a spacer of verticalSpacing, so the last one also has a gap
     * below it.
     */
    public final void addButtonItem(FormItemAdapter formItemAdapter, int verticalSpacing, ButtonBean buttonBean) {
        formItemAdapter.addItem(buildButtonItem(buttonBean)
                .setOnClickListener((v) -> onButtonClicked(buttonBean, v)));
        formItemAdapter.addItem(new DividerField(mContext).setSpacerHeight(verticalSpacing));
    }

    /**
     * Styles one button from its theme bean. The icon, title and colours come from the bean, and
     * the corner value and symmetric paddings come from portal dimensions.
     */
    public final ButtonField buildButtonItem(ButtonBean buttonBean) {
        int borderWidth = getResources().getDimensionPixelSize(DimenIds.portal_button_corner_radius);
        int verticalPadding = getResources().getDimensionPixelSize(DimenIds.portal_button_vertical_padding);
        int horizontalPadding = getResources().getDimensionPixelSize(DimenIds.portal_button_horizontal_padding);

        return new ButtonField(mContext)
                .setIconResource(buttonBean.getImage().getNormalResId(mContext))
                .setTitle(buttonBean.getTitle(mContext))
                .setTitleColor(buttonBean.getTitle_color().getColor(mContext))
                .setBackgroundColor(buttonBean.getBackground_color().getColor(mContext))
                .setCornerRadius2(borderWidth)
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                .setTitleSize(DimenIds.portal_button_title_size);
    }

    @Override
    public int getContentView() {
        return LayoutIds.activity_member_portal;
    }

    /**
     * True only when the bean's button id appears in the main type id list. The matching method
     * below does the same with the third-party list.
     */
    public static boolean isMainButton(ButtonBean buttonBean) {
        return MainButtonType.getButtonIdList().contains(buttonBean.getButton_id());
    }

    public static boolean isThirdPartyButton(ButtonBean buttonBean) {
        return ThirdPartyButtonType.getButtonIdList().contains(buttonBean.getButton_id());
    }
}
