/*
 * Shows the member's profile as an editable form, saves only the fields the member changed, and
 * binds or unbinds a Facebook account. Startup marks the window secure, then either runs a
 * verification step or loads at once. Loading first builds the form adapter, then calls
 * loadProfile again to fetch the profile and the third-party binding list. Each asynchronous step
 * adds a key to pendingRequests when it starts and removes it when done, and the shared progress
 * dialog closes only once that list is empty. The last loaded profile is the baseline that
 * getChangedProfile compares the form against.
 */
package com.ixvovo.mmrmmember;

import profilecache.MemberProfileCache;
import formadapter.FormItemAdapter;
import app.formitem2.FormField;
import app.formitem2.MenuFormItem;
import app.formitem2.PickerFormItem;
import app.formitem2.TextInputField;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import style.ViewStyler;
import theme.ThemeManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmmember.helper.FacebookLoginHelper;
import com.ixvovo.mmrmmember.helper.MemberModuleEventHelper;
import com.ixvovo.mmrmmember.helper.MemberReflectHandler;
import com.ixvovo.mmrmmember.model.backend.BindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationBody;
import com.ixvovo.mmrmmember.model.backend.GetThirdPartyBindInformationResponse;
import com.ixvovo.mmrmmember.model.backend.UnbindThirdPartyBody;
import com.ixvovo.mmrmmember.model.backend.data.UpdateMemberProfileBody;
import com.ixvovo.mmrmmember.model.local.FacebookVerifyData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.annimon.stream.Stream;

@Route(path = "/member/MemberProfileActivity")
public class MemberProfileActivity extends BaseActivity {

    public FormView formView;
    public TextView submitButton;

    public MemberFormKit formKit;
    public FormItemAdapter formAdapter;

    /**
     * Baseline copy of the profile from the last successful load; getChangedProfile diffs the form
     * against it, so it stays null until a load succeeds.
     */
    public MemberProfileDataBean memberProfile;
    /**
     * Source names the server reports as bound, where a "Facebook" entry marks the Facebook item
     * as bound; each bind-info response replaces the whole list.
     */
    public List<String> thirdPartyBindInfo = new ArrayList<>();
    /**
     * Read once from the form settings in initFormKit; when false, the Facebook helper is never
     * created and bind info is never fetched.
     */
    public boolean hasThirdPartyBinding;
    /**
     * Set from the launch extras and false by default, in which case onCreate runs startPelneNia
     * before anything is loaded.
     */
    public boolean skipVerifyPassword;

    /**
     * Keys of requests still in flight, mostly class names. Keys are not unique: two running
     * requests with the same key add two entries, and each remove drops only one, so the dialog
     * waits for both.
     */
    public List<String> pendingRequests = new ArrayList<>();

    /**
     * Null unless hasThirdPartyBinding was true at startup; every use checks for null first.
     */
    public FacebookLoginHelper facebookLoginHelper;

    @Override
    public int getContentView() {
        return R.layout.member_profile;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Prevent screen capture
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Views are bound before the title and button are set up because that step styles
        // submitButton, and formKit must exist before any load path uses it.
        readSkipVerifyExtra();
        bindViews();

        initTitleAndButton();
        initFormKit();

        // With verification, the profile loads only after onVerificationSuccess; cancelling the
        // verification closes the screen.
        if (!skipVerifyPassword) {
            startPelneNia();
        } else {
            loadProfile();
        }
    }

    private void readSkipVerifyExtra() {
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // A missing key reads as false, so verification runs unless the caller asks to
                // skip it.
                skipVerifyPassword = bundle.getBoolean("member_profile_skip_verify_password");
            }
        }
    }

    private void initFormKit() {
        FormsHelper mFormsHelper = ThemeManager.getInstance().getFormsHelper();

        hasThirdPartyBinding = mFormsHelper.getMember().haveAnyThirdPartyBinding();

        formKit = new MemberFormKit(mContext, mFormsHelper.getMember().getProfile());
        formKit.setOnItemClickListener(this::onFormItemClick);

        if (hasThirdPartyBinding) {
            initFacebookHelper();
        }

        // The click listener is set whether or not the helper exists; clicking an unbound Facebook
        // item does nothing when the helper is null.
        formKit.setOnFacebookClickListener(this::onFacebookBindClick);
    }

    /**
     * On a successful Facebook login, the returned token goes into the verify data map and a bind
     * request with source "Facebook" is sent; a failed login is ignored.
     */
    public final void initFacebookHelper() {
        facebookLoginHelper = new FacebookLoginHelper(this, new FacebookLoginHelper.FacebookLoginHelperListener() {

            @Override
            public void onSuccess(String facebookToken) {

                BindThirdPartyBody.Params parameter = new BindThirdPartyBody.Params();
                parameter.setSource("Facebook");

                FacebookVerifyData verifyData = new FacebookVerifyData();
                verifyData.setFacebookToken(facebookToken);
                parameter.setVerify_data(verifyData.getVerifyDataMap());

                bindThirdParty(parameter);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * isBound is the item's current state: bound opens a two-button dialog whose confirm button
     * unbinds, and unbound starts a Facebook login whose success path is in initFacebookHelper.
     */
    public final void onFacebookBindClick(boolean isBound) {

        if (isBound) {
            Utility.showTwoButtonCommonDialog(mContext,
                    getString(ThemeManager.getInstance().getStringResId("memberprofile_a_fblogincancelbinding")),
                    getString(ThemeManager.getInstance().getStringResId("g_ok")),
                    this::onFacebookUnbindClick);
        } else {
            if (facebookLoginHelper != null) {
                facebookLoginHelper.login();
            }
        }
    }

    public final void onFacebookUnbindClick(View view) {
        unbindThirdParty("Facebook");
    }

    /**
     * For a read-only field, shows why it can't be changed and stops; for an editable menu item,
     * item id 3 opens news subscription and id 6 opens the potential-management route, while other
     * ids do nothing.
     */
    public final void onFormItemClick(FormField field, FormSettingDataItem setting, boolean isEditable) {

        if (!isEditable) {

            // Each check below overwrites the title, so a field matching none of the three types
            // keeps the empty string and the generic message is formatted with an empty title.
            String titleText = "";

            if (field instanceof MenuFormItem) {
                titleText = ((MenuFormItem) field).getTitle();
            }

            if (field instanceof TextInputField) {
                titleText = ((TextInputField) field).getTitleText();
            }

            if (field instanceof PickerFormItem) {
                titleText = ((PickerFormItem) field).getTitleText();
            }

            String errorMessage;
            // The setting's own disable message takes precedence over the generic unmodifiable
            // text.
            if (!TextUtils.isEmpty(setting.getDisableMessage(mContext))) {
                errorMessage = setting.getDisableMessage(mContext);
            } else {
                errorMessage = getString(ThemeManager.getInstance().getStringResId("g_a_unmodifiable"),
                        titleText);
            }

            Utility.showCommonDialog(mContext, errorMessage, null);
            return;
        }

        if (field instanceof MenuFormItem) {
            if (setting.getItem_id() == 3) {
                ARouter.getInstance()
                        .build(getString(R.string.route_member_news_subscription))
                        .navigation();
            }

            if (setting.getItem_id() == 6) {
                ARouter.getInstance()
                        .build(getString(R.string.route_member_manage_potential))
                        .navigation();
            }
        }
    }

    private void initTitleAndButton() {
        setNavTitleText(ThemeManager.getInstance().getStringResId("memberprofile_title"));

        // The error view's retry reloads through loadProfile, which builds the adapter first if it
        // was never created.
        setOnErrorViewClickListener(this::onErrorRetryClick);

        ViewStyler.apply(submitButton);
        submitButton.setText(ThemeManager.getInstance().getStringResId("memberprofile_b_update"));
        submitButton.setOnClickListener(this::onUpdateClick);
    }

    private void onErrorRetryClick(View v) {
        loadProfile();
    }

    private void onUpdateClick(View v) {
        submitProfile();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent to the running screen reloads the profile; the skip-verify extra is not
        // read again.
        loadProfile();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Facebook login results arrive through the activity result and are forwarded to the
        // helper so its listener can fire.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, intent);
        }

    }


    //--------------------VIEW--------------------
    //**********bindViews**********
    public void bindViews() {
        formView = findViewById(R.id.mp_mfv);
        submitButton = findViewById(R.id.mp_b_submit);
    }

    //**********retryLoad**********
    public void retryLoad() {
        // Rebuilds the form adapter first; its ready callback then calls loadProfile, which also
        // refetches the profile and bind info.
        fetchMemberProfileCache2();
    }

    //**********dismiss progress**********
    public void dismissProgressIfIdle() {
        // Called after each removal so the dialog closes only when the last pending request
        // finishes.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
        }
    }

    //**********applyProfileToForm**********
    public void applyProfileToForm(MemberProfileDataBean memberProfile) {
        // Values such as city and district, gender and the security question are set on top of the
        // general data, and the Facebook item is refreshed last from the current bind list.
        formKit.setData(memberProfile);
        formKit.setCityDistrict(memberProfile.getCity(),
                memberProfile.getDistrict());
        formKit.setGender(memberProfile.getGender());
        formKit.setSecurityQuestion(memberProfile.getSecurity_question());

        applyFacebookStatus();
    }

    //**********Facebook***********
    public final void applyFacebookStatus() {
        // The first "Facebook" entry marks the item bound; an empty list or one without that entry
        // marks it unbound.
        Stream.of(thirdPartyBindInfo)
                .filter(MemberProfileActivity::isFacebookSource)
                .findFirst()
                .ifPresentOrElse(this::onFacebookBound,
                        this::onFacebookUnbound);
    }

    public static boolean isFacebookSource(String source) {
        // TextUtils.equals accepts null, so a null entry counts as not Facebook.
        return TextUtils.equals(source, "Facebook");
    }

    public final void onFacebookBound(String source) {
        formKit.setFacebookBindingStatus(true);
    }

    public final void onFacebookUnbound() {
        formKit.setFacebookBindingStatus(false);
    }

    //**********getFormErrorMessage**********
    public String getFormErrorMessage(FormItemAdapter adapter) {
        // An empty string means the adapter reported valid input, which validateForm treats as no
        // error.
        if (!adapter.isValid()) {
            return Utility.getFormEmptyErrorMessage(adapter);
        }

        return "";
    }

    //--------------------REFLECT METHOD--------------------
    //**********startPelneNia**********
    public void startPelneNia() {
        // The pending key is added in onVerificationStart and removed on success or failure; the
        // retry button restarts verification with this same listener, so the key is added again.
        MemberReflectHelper.getInstance().startVerify(mContext, new BaseMemberReflectHelper.PelneNiaListener() {

            @Override
            public void onVerificationStart() {
                showProgressDialog();
                pendingRequests.add(MemberReflectHandler.class.getName());
            }

            @Override
            public void onVerificationSuccess(String newToken) {
                // Profile loading starts before this key is removed, so the dialog stays up while
                // the load registers its own key.
                loadProfile();

                pendingRequests.remove(MemberReflectHandler.class.getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onVerificationFailure(boolean isNetworkError, String errorCode, String message) {
                Utility.showRequestFailureDialog(mContext, isNetworkError,
                        message, this::onRetryClick);

                pendingRequests.remove(MemberReflectHandler.class.getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onCancelClick() {
                finish();
            }

            private void onRetryClick(View v) {
                MemberReflectHelper.getInstance().startVerify(mContext, this);
            }
        });
    }

    //**********fetchMemberProfileCache**********
    public void fetchMemberProfileCache() {
        // Any stored profile is cleared before the helper is asked for the profile.
        MemberProfileCache.clear(mContext);

        MemberReflectHelper.getInstance().getMemberProfileCache(mContext, new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onSuccess(MemberProfileDataBean bean) {
                setErrorStatus(false);
                MemberModuleEventHelper.getInstance().openMemberProfile(bean);
                // The new bean becomes the baseline for change detection before the form is
                // filled, and edit types are reset only after the data is applied.
                setMemberProfile(bean);
                applyProfileToForm(memberProfile);
                formKit.resetFormItemEditType();
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String message) {
                Utility.showRequestFailureDialog(mContext,
                        isNetworkError, message, null);
                // The error state lets the member retry through the error view, which calls
                // loadProfile.
                setErrorStatus(true);
            }

            @Override
            public void onStart() {
                showProgressDialog();
                // The key is the helper's class name, which verifyMobileBarcode also uses;
                // overlapping uses add separate entries.
                pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                dismissProgressIfIdle();
            }
        });
    }

    //**********fetchThirdPartyBindInfo**********
    public void fetchThirdPartyBindInfo() {

        // Nothing is requested and no key is added when the account had no binding at startup.
        if (!hasThirdPartyBinding) {
            return;
        }

        showProgressDialog();
        // The key is the anonymous callback's class name; onRequestDone removes the className it
        // is given, so the dialog closes only when that name matches this key.
        pendingRequests.add(bindInfoCallback.getClass().getName());

        GetThirdPartyBindInformationBody body = new GetThirdPartyBindInformationBody();
        MemberAPI.getInstance().getThirdPartyBindInformation(body,
                new ApiSubscriber<>(mContext, bindInfoCallback));
    }

    public RequestCallback<GetThirdPartyBindInformationResponse> bindInfoCallback = new RequestCallback<GetThirdPartyBindInformationResponse>() {

        @Override
        public void onRequestSuccess(GetThirdPartyBindInformationResponse result) {
            // The stored list is replaced before the Facebook item is redrawn from it.
            MemberProfileActivity.this.thirdPartyBindInfo = result.getData();
            applyFacebookStatus();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String message) {
            // A failure here puts the screen into its error state, unlike the bind, unbind and
            // update callbacks, which only show a dialog.
            MemberProfileActivity.this.setErrorStatus(true);

            Utility.showRequestFailureDialog(mContext,
                    isNetworkError, message);
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            dismissProgressIfIdle();
        }
    };

    //**********updateMemberProfile**********
    public void submitProfile() {
        // validateForm returns true when the form has an error, so this block runs only for a
        // valid form. With the e-invoice carrier item empty the changes are sent at once;
        // otherwise the barcode is verified first.
        if (!validateForm(formAdapter)) {

            if (getFormKitInstance().isEinvoiceCarrierItemValueEmpty()) {
                updateMemberProfile(getChangedProfile());
            } else {
                verifyMobileBarcode();
            }
        }
    }

    public void updateMemberProfile(MemberProfileDataBean bean) {

        // The changed-fields bean is serialized with Gson and parsed back to count its JSON
        // members; when the object has none, no request is sent and no progress or dialog appears.
        JsonElement jsonElement = new JsonParser().parse(new Gson()
                .toJson(bean));
        int jsonElementSize = jsonElement.getAsJsonObject().size();

        if (jsonElementSize > 0) {
            UpdateMemberProfileBody.Params param = new UpdateMemberProfileBody.Params();
            param.setMember_profile(bean);

            UpdateMemberProfileBody body = new UpdateMemberProfileBody(param);

            showProgressDialog();
            pendingRequests.add(updateProfileCallback.getClass().getName());

            MemberAPI.getInstance().updateMemberProfile(body,
                    new ApiSubscriber<>(mContext, updateProfileCallback));
        }
    }

    public RequestCallback<EmptyResultResponse> updateProfileCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            // After saving, the cached profile is cleared and the server message is shown; its
            // button calls retryLoad, which rebuilds the adapter and reloads the profile,
            // refreshing the baseline for the next diff.
            MemberProfileCache.clear(mContext);
            Utility.showCommonDialog(mContext, result.getRm(), this::onRetryClick);
        }

        private void onRetryClick(View v) {
            retryLoad();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext,
                    isNetworkError, message);
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            dismissProgressIfIdle();
        }
    };

    //**********bindThirdParty**********
    public final void bindThirdParty(BindThirdPartyBody.Params param) {
        showProgressDialog();
        pendingRequests.add(bindCallback.getClass().getName());

        BindThirdPartyBody body = new BindThirdPartyBody(param);
        MemberAPI.getInstance().bindThirdParty(body,
                new ApiSubscriber<>(mContext, bindCallback));
    }

    public RequestCallback<EmptyResultResponse> bindCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse result) {
            // A successful bind refetches the bind list so the Facebook item shows the new state.
            fetchThirdPartyBindInfo();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext,
                    isNetworkError, message);
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            dismissProgressIfIdle();
        }
    };

    /**
     * The source is sent as given; onFacebookUnbindClick passes "Facebook".
     */
    public final void unbindThirdParty(@ThirdPartySourceEnum.SourceEnumDef String source) {
        showProgressDialog();
        pendingRequests.add(unbindCallback.getClass().getName());

        UnbindThirdPartyBody.Params param = new UnbindThirdPartyBody.Params();
        param.setSource(source);

        UnbindThirdPartyBody body = new UnbindThirdPartyBody(param);

        MemberAPI.getInstance().unbindThirdParty(body,
                new ApiSubscriber<>(mContext, unbindCallback));
    }

    public RequestCallback<EmptyResultResponse> unbindCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse result) {

            // Facebook permissions are revoked only when the helper exists, then the bind list is
            // refetched to redraw the item.
            if (facebookLoginHelper != null) {
                facebookLoginHelper.revokePermissions();
            }

            fetchThirdPartyBindInfo();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String message) {
            Utility.showRequestFailureDialog(mContext,
                    isNetworkError, message);
        }

        @Override
        public void onRequestDone(String className) {
            pendingRequests.remove(className);
            dismissProgressIfIdle();
        }
    };


    public void verifyMobileBarcode() {

        // Item 15 is read as the barcode input; if it is not a text input, nothing is verified, no
        // update is sent and no message appears.
        FormField formField = getFormKitInstance().getItemView(15);
        if (formField instanceof TextInputField) {
            MemberReflectHelper.getInstance().verifyMemberBarcode(mContext,
                    ((TextInputField) formField).getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {

                        @Override
                        public void onSuccess(boolean isNotRepeat) {
                            // true lets the update go ahead with the changed fields; false shows
                            // the incorrect-barcode message and sends nothing.
                            if (isNotRepeat) {
                                updateMemberProfile(getChangedProfile());
                            } else {
                                Utility.showCommonDialog(mContext,
                                        getString(ThemeManager.getInstance().getStringResId("g_e_formincorrectmobilebarcode")),
                                        null);
                            }
                        }

                        @Override
                        public void onFailure(boolean isNetworkError, String errorCode, String message) {
                            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                        }

                        @Override
                        public void onStartLoad() {
                            showProgressDialog();
                            pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                        }

                        @Override
                        public void onFinishLoad() {
                            pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                            dismissProgressIfIdle();
                        }
                    });
        }
    }

    //--------------------OTHER--------------------
    public void fetchMemberProfileCache2() {
        showProgressDialog();
        pendingRequests.add(formKit.getClass().getName());

        // The adapter is built asynchronously; once ready it is attached to the form view and
        // loadProfile runs again, now taking its fetch branch because formAdapter is set.
        formKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {

            @Override
            public void onAdapterReady(FormItemAdapter adapter) {
                formAdapter = formKit.getFormAdapter();
                formView.setAdapter(formAdapter);
                loadProfile();

                pendingRequests.remove(formKit.getClass().getName());
                dismissProgressIfIdle();
            }

            @Override
            public void onFailure(boolean isNetworkError, String errorCode, String message) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                setErrorStatus(true);

                pendingRequests.remove(formKit.getClass().getName());
                dismissProgressIfIdle();
            }
        });
    }

    /**
     * Returns a bean holding only the form entries that differ from memberProfile. Despite the
     * names, formValue holds the original value and responseValue the form's value. Values are
     * compared as strings, so 1 and "1" count as equal.
     */
    public final MemberProfileDataBean getChangedProfile() {

        try {

            // Take original member responseProfile map data;
            Map<String, Object> responseProfileMap = memberProfile.getMemberProfileMap();

            // Get map from MemberProfileData;
            Map<String, Object> mpdMap = formKit.getData().getMemberProfileMap();

            // Iterate Form Map
            Iterator<String> iterator = mpdMap.keySet().iterator();

            // iterate all the form item
            while (iterator.hasNext()) {
                String key = iterator.next();

                // get each form item value
                Object formValue = responseProfileMap.get(key);
                Object responseValue = mpdMap.get(key);

                //form's value being changed, check if there is any modification between two values
                if (formValue != null && responseValue != null &&
                        TextUtils.equals(String.valueOf(formValue), String.valueOf(responseValue))) {
                    //value is the same, remove from changed list
                    iterator.remove();
                }

                //value was not set originally and is still empty, remove from changed list
                if (formValue == null && responseValue != null && TextUtils.isEmpty(String.valueOf(responseValue))) {
                    iterator.remove();
                }

            }

            // reconstruct a MemberProfileDataBean with the changed value
            return new MemberProfileDataBean(mpdMap);

        } catch (Exception ignored) {
        }

        return new MemberProfileDataBean();
    }

    /**
     * Returns true when there is an error, after showing it in a dialog; false means the form
     * passed.
     */
    public boolean validateForm(FormItemAdapter adapter) {

        String errorMessage = getFormErrorMessage(adapter);
        if (!TextUtils.isEmpty(errorMessage)) {
            Utility.showCommonDialog(mContext, errorMessage, null);
            return true;
        }

        return false;
    }

    public void loadProfile() {
        // if form adapter is empty, reget the form adapter and profile
        if (formAdapter == null) {
            fetchMemberProfileCache2();
        } else {
            // else, just fetch profile
            fetchMemberProfileCache();

            // if account is binded, fetch third party bind info
            if (hasThirdPartyBinding) {
                fetchThirdPartyBindInfo();
            }
        }
    }

    public MemberFormKit getFormKitInstance() {
        return formKit;
    }

    public void setMemberProfile(MemberProfileDataBean memberProfile) {
        this.memberProfile = memberProfile;
    }
}
