/*
 * Drives a member registration form through numbered steps: handleAction records the step in
 * currentAction and clears the error flag, then 11 fetches data for the special items, 14 builds
 * the form adapter, 12 runs the register check and 13 submits. Each asynchronous request adds a
 * key to pendingRequests and removes it when done. checkRequestsDone acts once that list is empty:
 * it chains step 11 into term setup and step 14, and step 14 into the recommend views, before
 * closing the progress dialog. Results from the term-read and store-search screens come back
 * through onActivityResult, and subclasses supply the form view, sections and any existing
 * profile.
 */
package com.ixvovo.mmrmmember;

import app.network.RequestCallback;

import app.formitem2.CheckBoxField;
import app.formitem2.FormField;
import app.formitem2.PickerFormItem;
import app.formitem2.TextInputField;

import formadapter.FormItemAdapter;

import app.network.ApiSubscriber;

import term.api.TermApi;

import com.annimon.stream.IntStream;
import com.annimon.stream.Stream;

import theme.ThemeManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationBean;
import com.ixvovo.mmrmbase.model.backend.mission.TaskInformationTaskTypeEnum;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses implement getFormView, getMemberProfile and getFormSections; setupTerms edits the
 * item lists returned by getFormSections in place.
 */
public abstract class BaseRegisterActivity extends BaseActivity {
  //form adapter
  public FormItemAdapter formAdapter;
  /**
   * Built in onCreate from the form sections; holds the entered data that the register check,
   * submit and optional-profile screen all read.
   */
  public MemberFormKit memberFormKit;

  //item of component
  public CheckBoxField termItem;
  /**
   * Looked up by item ids 20 and 21 in setupRecommendViews, so either is null when the form has no
   * such item.
   */
  public PickerFormItem brandItem;
  public PickerFormItem storeItem;

  //apply value
  public Integer selectedBrandId;
  /**
   * Null until a brand or store is chosen, and set back to null when store search returns with
   * both names empty.
   */
  public Integer storeId;

  //term
  public TermInformationBean registerTerm;

  //register award
  public boolean showRegisterAward;
  /**
   * Set true by searchTask when the referee or referee_first_purchase task list is non-empty;
   * applyInviteAward reads both flags once the adapter is ready.
   */
  public boolean showTxnAward;

  //current action: 11 register items, 12 register check, 13 register, 14 form adapter
  public int currentAction = 0;

  /**
   * Read from the launching intent and may stay null; it is passed on to register and to the
   * optional-profile screen.
   */
  public String thirdPartySource;

  /**
   * Keys are class names or fixed strings, so the two searchTask calls both add MissionHelper's
   * class name; List.remove drops one occurrence per call, so the list empties only after both
   * finish.
   */
  public List<String> pendingRequests = new ArrayList<>();
  /**
   * Distinct brand ids from the last non-empty brand search.
   */
  public List<Integer> brandIds = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    readThirdPartySource();
    initForm();
  }

  private void initForm() {
    setOnErrorViewClickListener(this::onErrorViewClick);
    // The form is prefilled only when getMemberProfile() returns non-null.
    memberFormKit = new MemberFormKit(mContext, getFormSections());
    if (getMemberProfile() != null) {
      memberFormKit.setData(getMemberProfile());
    }
  }

  /**
   * Retrying from the error view reruns whichever step last went through handleAction, which also
   * clears the error flag.
   */
  private void onErrorViewClick(View view) {
    handleAction(currentAction);
  }

  public abstract FormView getFormView();

  /**
   * Keeps the tapped checkbox and opens the term reader with the term as JSON and read type 121,
   * using request code 12 so onActivityResult ticks that box when the reader returns RESULT_OK.
   */
  private void onTermItemClick(FormField formField, TermBean o, boolean b) {
    termItem = (CheckBoxField) formField;
    ARouter.getInstance()
            .build(getString(ScreenNames.TERM_READ))
            .withString("term_term", new Gson().toJson(o))
            .withInt("term_read_type", 121)
            .navigation((Activity) mContext, 12);
  }

  /**
   * Starts one item's data request by id: 8 fetches the register term, 18 the referee task flags,
   * 20 the brand list; other ids do nothing. processRegisterItems calls this for every item, so a
   * form with two id 8 items requests the term twice.
   */
  private void onSpecialItemClick(FormSettingDataItem o) {
    switch (o.getItem_id()) {
      case 8:
        requestRegisterTerm();
        break;
      case 18:
        requestReferee();
        break;
      case 20:
        searchBrands();
        break;
    }
  }

  /**
   * ids and brandList share an index, so the picked position gives both the id and the title; the
   * brand field is then locked and the store field is cleared and unlocked for a new pick.
   */
  private void onBrandPicked(List<Integer> ids, List<String> brandList, int position, int l1, int l2, View view) {
    selectedBrandId = ids.get(position);
    brandItem.setValue(String.valueOf(selectedBrandId));
    brandItem.setText(brandList.get(position));
    brandItem.setEnabled(false);
    storeItem.setEnabled(true);
    storeItem.setValue("");
    storeItem.setText("");
  }

  /**
   * Builds parallel id and title lists in brandInfoMap's iteration order, which for a HashMap need
   * not match the search order; an empty map gives an empty picker.
   */
  private void onRecommendBrandClick(FormField formField, FormSettingDataItem o, boolean b) {
    List<String> brandList = new ArrayList<>();
    List<Integer> ids = new ArrayList<>();
    Stream.of(brandInfoMap).forEach(entry -> {
      ids.add(entry.getValue().getBrand_id());
      brandList.add(entry.getValue().getTitle());
    });

    brandItem.showPicker(brandItem.getTitleText(), mContext.getString(ThemeManager.getInstance().getStringId("g_ok")), mContext.getString(ThemeManager.getInstance().getStringId("g_cancel")), brandList, new ArrayList<>(), (position, l1, l2, view)
            -> onBrandPicked(ids, brandList, position, l1 ,l2 ,view));
  }

  /**
   * Opens store search with request code 100. With a brand field present nothing opens until a
   * brand is chosen; then the brand id is passed, plus the store id when one is set. Without a
   * brand field the search opens with no filter.
   */
  private void onRecommendStoreClick(FormField formField, FormSettingDataItem o, boolean b) {
    if (brandItem != null) {
      if (selectedBrandId != null) {
        if (storeId != null) {
          ARouter.getInstance()
                  .build(getString(ScreenNames.STORE_SEARCH))
                  .withInt("store_brand_id", selectedBrandId)
                  .withInt("store_id", storeId)
                  .navigation(this, 100);
        } else {
          ARouter.getInstance()
                  .build(getString(ScreenNames.STORE_SEARCH))
                  .withInt("store_brand_id", selectedBrandId)
                  .navigation(this, 100);
        }
      }
    } else {
      ARouter.getInstance().build(getString(ScreenNames.STORE_SEARCH)).navigation(this, 100);
    }
  }

  /**
   * Keyed by brand id, so a brand returned twice keeps its last entry; searchBrands adds to it and
   * nothing here clears it.
   */
  public Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

  private void putBrandInfo(BrandInformationBean brandInformationBean) {
    brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
  }

  /**
   * Request code 12 is the term reader and 100 is store search; other codes are ignored here.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 12) {
      if (termItem != null && resultCode == Activity.RESULT_OK) {
        termItem.setChecked(true);
      }
    } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
      String brandName = data.getStringExtra("brand_name");
      String storeName = data.getStringExtra("store_name");
      // Both ids default to -1 when the extra is missing, and that -1 is stored if a name was
      // returned.
      int brandId = data.getIntExtra("brand_id", -1);
      int storeId = data.getIntExtra("store_id", -1);
      String storeCode = data.getStringExtra("store_code");
      // Either name counts as a choice, keeping the ids and locking the store field; with both
      // names empty the choice is cleared and the store field reopened.
      if (!TextUtils.isEmpty(brandName) || !TextUtils.isEmpty(storeName)) {
        this.selectedBrandId = brandId;
        this.storeId = storeId;
        storeItem.setValue(storeCode);
        storeItem.setEnabled(false);
      } else {
        this.selectedBrandId = null;
        this.storeId = null;
        storeItem.setValue("");
        storeItem.setEnabled(true);
      }
      if (brandItem != null) {
        // The brand field is only re-enabled when nothing was chosen; a choice leaves its enabled
        // state unchanged.
        if (selectedBrandId == null) {
          brandItem.setEnabled(true);
        }
        brandItem.setValue(selectedBrandId == null ? "" : String.valueOf(selectedBrandId));
        brandItem.setText(brandName);
      }
      storeItem.setText(storeName);
    }
  }

  /**
   * Step 14: success keeps the adapter in formAdapter, failure shows the error and sets the error
   * flag, and both paths clear the key and rerun checkRequestsDone, which calls
   * setupRecommendViews only when no error is set.
   */
  public void loadFormAdapter() {
    showProgressDialog();
    pendingRequests.add(memberFormKit.getClass().getName());
    memberFormKit.getFormAdapter(new BaseFormKitHelper.BaseFormKitHelperAdapterCallback() {
      @Override
      public void onAdapterReady(FormItemAdapter formAdapter) {
        BaseRegisterActivity.this.formAdapter = formAdapter;
        pendingRequests.remove(memberFormKit.getClass().getName());
        checkRequestsDone();
      }

      @Override
      public void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
        Utility.showRequestFailureDialog(mContext, isNeedShowFail, errorMsg);
        setErrorStatus(true);
        pendingRequests.remove(memberFormKit.getClass().getName());
        checkRequestsDone();
      }
    });
  }

  /**
   * Leaves the field null when there are no extras or the key is absent.
   */
  public void readThirdPartySource() {
    if (getIntent() != null && getIntent().getExtras() != null) {
      thirdPartySource = getIntent().getExtras().getString("register_binding_third_party_source");
    }
  }

  /**
   * The pending key is the callback's class name, but onRequestDone removes the threadName it is
   * given, so the entry clears only when those two strings are equal.
   */
  public void requestRegisterTerm() {
    BriefTermBody.Params params = new BriefTermBody.Params();
    params.setType(new ArrayList<String>() {{
      add("register");
    }});
    BriefTermBody body = new BriefTermBody(params);
    showProgressDialog();
    pendingRequests.add(briefTermCallback.getClass().getName());
    TermApi.getInstance().requestBriefTerm(body, new ApiSubscriber<>(mContext, briefTermCallback));
  }

  /**
   * Each search sets its own award flag, which the invite item shows after the adapter is built.
   */
  public void requestReferee() {
    searchTask("referee");
    searchTask("referee_first_purchase");
  }

  public RequestCallback<BriefTermResponse> briefTermCallback = new RequestCallback<BriefTermResponse>() {

    @Override
    public void onRequestSuccess(BriefTermResponse data) {
      // Takes the first term of type register; if none matches, registerTerm keeps its earlier
      // value and setupTerms inserts no term rows.
      Stream.of(data.getData()).filter(it -> TextUtils.equals("register", it.getType())).findFirst()
              .ifPresent(this::setupRegisterTerm);
    }

    private void setupRegisterTerm(TermInformationBean term) {
      BaseRegisterActivity.this.registerTerm = term;
    }

    @Override
    public void onRequestDone(String threadName) {
      pendingRequests.remove(threadName);
      checkRequestsDone();
    }

    // The error flag makes checkRequestsDone skip term setup and the adapter load.
    @Override
    public void onRequestFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
      Utility.showRequestFailureDialog(mContext, isNeedShowFail,
              errorMsg);
      setErrorStatus(true);
    }
  };

  /**
   * Does nothing while any key is pending. Once empty: after step 11 without error it inserts
   * terms and starts step 14, returning early so the dialog stays up; after step 14 without error
   * it sets up the recommend views; in every other case, errors included, it just dismisses the
   * dialog.
   */
  public void checkRequestsDone() {
    if (pendingRequests.isEmpty()) {
      if (currentAction == 11 && !isErrorStatus()) {
        setupTerms();
        handleAction(14);
        return;
      }

      if (currentAction == 14 && !isErrorStatus()) {
        setupRecommendViews();
      }

      dismissProgressDialog();
    }
  }

  /**
   * Step 11: if any section holds item 8, 18 or 20, each item's request fires and
   * checkRequestsDone moves on to step 14 when they finish; otherwise step 14 starts at once,
   * because no request would call checkRequestsDone.
   */
  public void processRegisterItems() {
    if (Stream.of(getFormSections()).flatMap(it -> Stream.of(it.getItems())).anyMatch(it -> it.getItem_id() == 8 || it.getItem_id() == 18 || it.getItem_id() == 20)) {
      Stream.of(getFormSections()).flatMap(it -> Stream.of(it.getItems())).forEach(this::onSpecialItemClick);
    } else {
      handleAction(14);
    }
  }

  /**
   * Turns each register term into a required item with id 8 and the term's title, and hands the
   * terms themselves to the form kit.
   */
  public void setupTerms() {
    List<FormSettingDataItem> termItems = new ArrayList<>();
    if (registerTerm != null) {
      memberFormKit.setTerm(registerTerm.getTerms());
      termItems.addAll(Stream.of(registerTerm.getTerms()).map(it -> {
        FormSettingDataItem item = new FormSettingDataItem();
        item.setItem_id(8);
        item.setTitle(it.getTitle());
        item.setRequired(true);
        return item;
      }).toList());
    }

    // replace the term placeholder item with one item per register term
    Stream.of(getFormSections()).filter(it -> Stream.of(it.getItems()).anyMatch(item -> item.getItem_id() == 8))
            .findFirst().ifPresent(it -> {
              // Example: items [1, 8, 5] with two terms give index 1; the placeholder is removed
              // and the terms go in at 1 and 2, giving [1, T1, T2, 5]. With no terms the
              // placeholder is simply removed.
              int index = Stream.of(it.getItems()).findIndexed((i, item) -> item.getItem_id() == 8).get().getFirst();
              it.getItems().remove(index);
              IntStream.range(index, index + termItems.size()).forEach(e -> it.getItems().add(e, termItems.get(e-index)));
            });
    memberFormKit.setOnTermItemClickListener(this::onTermItemClick);
  }

  /**
   * Finds the invite (18), brand (20) and store (21) fields in the built form. With a brand field
   * the store stays locked until a brand is picked; without one the store is enabled directly.
   * Finally the adapter is attached to the form view, if there is one.
   */
  public void setupRecommendViews() {
    FormField invite = memberFormKit.getItemView(18);
    brandItem = (PickerFormItem) memberFormKit.getItemView(20);
    storeItem = (PickerFormItem) memberFormKit.getItemView(21);
    if (invite != null) {
      applyInviteAward(invite);
    }
    memberFormKit.setOnRecommendBrandClickListener(this::onRecommendBrandClick);
    memberFormKit.setOnRecommendStoreClickListener(this::onRecommendStoreClick);
    if (brandItem != null) {
      storeItem.setEnabled(false);
    } else {
      if (storeItem != null) {
        storeItem.setEnabled(true);
      }
    }

    if (getFormView() != null) {
      getFormView().setAdapter(formAdapter);
    }
  }

  /**
   * Step 12: onStart adds a fixed key and onRequestDone removes it. Success goes on to
   * proceedAfterCheck; a failure shows a dialog only when asked and does not set the error flag.
   */
  public void checkRegister() {
    MemberReflectHelper.getInstance()
            .registerCheck(mContext, memberFormKit.getData(), new BaseMemberReflectHelper.MemberRegisterCheckListener() {
              @Override
              public void onStart() {
                showProgressDialog();
                pendingRequests.add("register_check");
              }

              @Override
              public void onSuccess() {
                proceedAfterCheck();
              }

              @Override
              public void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
                if (isNeedShowFail) {
                  Utility.showCommonDialog(mContext, errorMsg, null);
                }
              }

              @Override
              public void onRequestDone() {
                pendingRequests.remove("register_check");
                checkRequestsDone();
              }
            });
  }

  /**
   * When the theme defines optional registration fields, the data goes to the optional-profile
   * screen instead of being submitted; otherwise step 13 submits it.
   */
  public void proceedAfterCheck() {
    if (!ThemeManager.getInstance().getFormsHelper().getMember().getRegistration().getOptional().isEmpty()) {
      navigateOptionalProfile();
    } else {
      handleAction(13);
    }
  }

  /**
   * Step 13: on success the temporary token goes to the verify screen; a failure shows its dialog
   * without setting the error flag.
   */
  public void submitRegister() {
    MemberReflectHelper.getInstance()
            .register(mContext, memberFormKit.getData(), thirdPartySource, new BaseMemberReflectHelper.MemberRegisterListener() {
              @Override
              public void onStart() {
                showProgressDialog();
                pendingRequests.add("register");
              }

              @Override
              public void onSuccess(String tempToken) {
                navigateVerify(tempToken);
              }

              @Override
              public void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, isNeedShowFail, errorMsg);
              }

              @Override
              public void onRequestDone() {
                pendingRequests.remove("register");
                checkRequestsDone();
              }
            });
  }

  /**
   * Sends the token together with the mobile number read from the form data.
   */
  public void navigateVerify(String tempToken){
    ARouter.getInstance()
            .build(getString(ScreenNames.VERIFY))
            .withString("member_register_verify_temp_token", tempToken)
            .withString("member_register_verify_mobile", getForm().getData().getMobile())
            .navigation();
  }

  /**
   * HTML escaping is off, so characters such as < and & stay literal in the JSON sent to the
   * optional-profile screen.
   */
  public void navigateOptionalProfile(){
    Gson instance = new GsonBuilder().disableHtmlEscaping().create();
    ARouter.getInstance()
            .build(getString(ScreenNames.OPTIONAL_PROFILE))
            .withString("member_register_optional_profile", instance.toJson(memberFormKit.getData()))
            .withString("register_binding_third_party_source", thirdPartySource)
            .navigation();
  }

  /**
   * Only turns award labels on: a false flag leaves the item as it is, and a field that is not an
   * InviteCodeItem is ignored.
   */
  public void applyInviteAward(FormField invite) {
    if (invite instanceof InviteCodeItem) {
      InviteCodeItem item = (InviteCodeItem) invite;
      if (showRegisterAward) {
        item.setRegisterAwardVisible(true);
      }
      if (showTxnAward) {
        item.setTxAwardVisible(true);
      }
    }
  }

  public FormItemAdapter getFormAdapter() {
    return formAdapter;
  }

  public MemberFormKit getForm() {
    return memberFormKit;
  }

  /**
   * Returns an empty string for a null or valid adapter, otherwise the message built from the
   * adapter.
   */
  public String getFormEmptyError(FormItemAdapter adapter) {
    String errorMessage = "";
    if (adapter != null && ! adapter.isValid()) {
      errorMessage = Utility.getFormEmptyErrorMessage(adapter);
    }
    return errorMessage;
  }

  /**
   * Runs only when getBrandInfoProvider() is non-null; otherwise nothing is pending. A non-empty
   * result replaces brandIds and adds each brand to brandInfoMap; an empty one changes neither.
   */
  public void searchBrands() {
    if (getBrandInfoProvider() != null) {
      showProgressDialog();
      String requestKey = getBrandInfoProvider().getClass().getName();
      pendingRequests.add(requestKey);
      getBrandInfoProvider().searchBrandWithInformation(
          mContext,
          false,
          (data, total) -> {
            if (!data.isEmpty()) {
              brandIds = Stream.of(data)
                  .map(BrandInformationBean::getBrand_id)
                  .distinct().toList();
              Stream.of(data)
                  .forEach(this::putBrandInfo);
            }
            pendingRequests.remove(requestKey);
            checkRequestsDone();
          },
          (isNeedShowFail, errorCode, errorMsg) -> {
            Utility.showRequestFailureDialog(mContext, isNeedShowFail, errorMsg);
            setErrorStatus(true);
            pendingRequests.remove(requestKey);
            checkRequestsDone();
          }
      );
    }
  }

  /**
   * A non-empty result sets the award flag matching taskType, and other types set nothing; a
   * failure sets the error flag. Every call uses MissionHelper's class name as its pending key.
   */
  public void searchTask(@TaskInformationTaskTypeEnum.TaskInformationTaskTypeDef String taskType) {
    MissionHelper.getInstance().searchTask(mContext, taskType, false, new com.ixvovo.mmrmbase.RequestCallback<List<TaskInformationBean>>() {
      @Override
      public void onStart() {
        showProgressDialog();
        pendingRequests.add(MissionHelper.getInstance().getClass().getName());
      }

      @Override
      public void onSuccess(List<TaskInformationBean> data) {
        if (!data.isEmpty()) {
          switch (taskType) {
            case "referee":
              showRegisterAward = true;
              break;
            case "referee_first_purchase":
              showTxnAward = true;
              break;
          }
        }
      }

      @Override
      public void onRequestDone() {
        pendingRequests.remove(MissionHelper.getInstance().getClass().getName());
        checkRequestsDone();
      }

      @Override
      public void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
        Utility.showRequestFailureDialog(mContext, isNeedShowFail, errorMsg);
        setErrorStatus(true);
      }
    });
  }

  /**
   * Reads the carrier from item 15; if valid, the current step continues with the check for 12 or
   * the submit for 13, and an invalid code shows a dialog and stops. If item 15 is not a text
   * input, nothing happens and no key is added.
   */
  public void verifyBarcode() {
    FormField barcodeCarrier = getForm().getItemView(15);
    if (barcodeCarrier instanceof TextInputField) {
      MemberReflectHelper.getInstance()
              .verifyMemberBarcode(mContext, ((TextInputField) barcodeCarrier).getInputString(), new BaseMemberReflectHelper.VerifyMobileBarcodeListener() {
                @Override
                public void onStartLoad() {
                  showProgressDialog();
                  pendingRequests.add(MemberReflectHelper.getInstance().getClass().getName());
                }

                @Override
                public void onSuccess(boolean isValid) {
                  if (isValid) {
                    if (currentAction == 12) {
                      checkRegister();
                    }
                    if (currentAction == 13) {
                      submitRegister();
                    }
                  } else {
                    Utility.showCommonDialog(mContext,
                            getString(ThemeManager.getInstance().getStringId("g_e_formincorrectmobilebarcode")), null);
                  }
                }

                @Override
                public void onFailure(boolean isNeedShowFail, String errorCode, String errorMsg) {
                  Utility.showRequestFailureDialog(mContext, isNeedShowFail, errorMsg);
                }

                @Override
                public void onFinishLoad() {
                  pendingRequests.remove(MemberReflectHelper.getInstance().getClass().getName());
                  checkRequestsDone();
                }
              });
    }
  }

  public abstract MemberProfileDataBean getMemberProfile();

  /**
   * setupTerms edits the item lists returned here in place.
   */
  public abstract List<? extends FormSettingDataSection> getFormSections();

  /**
   * Returns true when an empty-field error was found and shown, so true means the form must not
   * proceed.
   */
  public boolean validateForm(FormItemAdapter adapter) {
    String errorMessage = getFormEmptyError(adapter);
    if (!TextUtils.isEmpty(errorMessage)) {
      Utility.showCommonDialog(mContext, errorMessage, null);
      return true;
    }
    return false;
  }

  /**
   * Records the step so the error view can retry it. Steps 12 and 13 skip barcode checking when
   * the e-invoice carrier is empty; otherwise verifyBarcode resumes the same step after a valid
   * result. Any other number only updates currentAction.
   */
  public void handleAction(int action) {
    currentAction = action;
    setErrorStatus(false);
    switch (action) {
      case 11:
        processRegisterItems();
        break;
      case 14:
        loadFormAdapter();
        break;
      case 12:
        if (getForm().isEinvoiceCarrierItemValueEmpty()) {
          checkRegister();
        } else {
          verifyBarcode();
        }
        break;
      case 13:
        if (getForm().isEinvoiceCarrierItemValueEmpty()) {
          submitRegister();
        } else {
          verifyBarcode();
        }
        break;
    }
  }
}
