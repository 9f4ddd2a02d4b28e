/*
 * Builds a member card for a logged-in user and publishes it as LiveData. checkLogin creates a
 * fresh currentCard and runs a login check with retry. On login it starts three independent loads,
 * and each one fills different fields of that same card: barcodes come from cache or network,
 * name, photo and carrier number come from the profile, and the subtitle comes from a summary
 * request chained to a level lookup. Each load passes a key to showLoading and hideLoading, and
 * any failure sets loadFailed and shows an alert. onResume and toggleBarcodeViewType republish
 * currentCard.
 */
package app.membercard;

import app.network.RequestCallback;
import app.network.ApiSubscriber;

import android.app.Application;
import android.text.TextUtils;

import cache.CacheHelper;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBean;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import java.util.ArrayList;
import java.util.List;

import level.LevelInfoCache;
import com.annimon.stream.Stream;
import memberdata.MemberDataApi;
import theme.ThemeManager;

public class MemberCardViewModel extends MemberCardBaseViewModel {
    /**
     * Replaced on every checkLogin; callbacks read the field when they run, so a late response
     * from an earlier check fills the newer card.
     */
    public MemberCardData currentCard;
    /**
     * Set by every failure path and cleared only when a login succeeds; while true, onResume does
     * not publish the card.
     */
    public boolean loadFailed;

    public RequestCallback<GetMemberCardResponse> memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestFailure(boolean isUiError, String code, String message) {
            loadFailed = true;
            RequestErrorMessage error = new RequestErrorMessage(isUiError, code, message);
            showAlert(error);
        }

        @Override
        public void onRequestDone(String requestId) {
            hideLoading(requestId);
        }

        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {
            // Saves the response data as JSON before building, so the next loadMemberCard reads it
            // from the cache and skips the request.
            String cacheData = new Gson().toJson(response.getData());
            CacheHelper.save(getContext(), cacheData);
            buildBarcodeData(response.getData());
        }
    };

    public RequestCallback<MemberSummaryResponse> memberSummaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestFailure(boolean isUiError, String code, String message) {
            loadFailed = true;
            RequestErrorMessage error = new RequestErrorMessage(isUiError, code, message);
            showAlert(error);
        }

        @Override
        public void onRequestDone(String requestId) {
            hideLoading(requestId);
        }

        @Override
        public void onRequestSuccess(MemberSummaryResponse memberSummaryResponse) {
            // The current level id feeds the level lookup, which supplies the card subtitle.
            int levelId = memberSummaryResponse.getData().getLevel_summary()
                    .getCurrent_level().getLevel_id();
            loadLevelInfo(levelId);
        }
    };


    public MemberCardViewModel(Application application) { super(application); }


    @Override
    public void checkLogin() {
        // A null loading value counts as not loading; while loading is true a repeat call does
        // nothing, and the current card is kept.
        if (getLoadingLiveData().getValue() != null && getLoadingLiveData().getValue()) { return; }

        initMemberCard();
        checkLoginWithRetry(new LoginCheckWithMMRMLoginRetryData(new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {
                showLoading("login_check");
            }

            @Override
            public void onFinish() {
                hideLoading("login_check");
            }

            @Override
            public void onStateLogin() {
                // Cleared before the loads start, so a failure from an earlier attempt does not
                // block publishing this one.
                loadFailed = false;
                // These three start without waiting on each other and may finish in any order.
                loadMemberCard();
                loadMemberProfile();
                loadMemberSummary();
            }

            @Override
            public void onStateNonLogin() { }
        }));
    }

    public final void buildBarcodeData(GetMemberCardBean memberCardBean) {
        // Each key/value pair in card_info becomes one linear barcode entry, in the same order.
        List<BarcodeDataBean> barcodeDataList = new ArrayList<>(Stream.of(memberCardBean.getCode_info().getCard_info())
                .map(MemberCardViewModel::toBarcodeDataBean)
                .toList());
        // The QR code encodes the JSON of the whole code_info object, not a single value.
        String qrCodeText = new Gson().toJson(memberCardBean.getCode_info());
        BarcodeDataBean qrCodeData = new BarcodeDataBean();
        qrCodeData.setCode(qrCodeText);

        BarcodeData data = new BarcodeData();
        data.setQrCode(qrCodeData);
        data.setBarcodeData(barcodeDataList);
        // Only attaches the barcodes to the card; it is published later by onResume or
        // toggleBarcodeViewType.
        currentCard.setBarcodeData(data);
    }

    public static BarcodeDataBean toBarcodeDataBean(KeyValueBean item) {
        BarcodeDataBean barcodeData = new BarcodeDataBean();
        // For example, key "Member" with value "123" gives top text "Member", encoded "123" and
        // bottom text "123".
        barcodeData.setTopText(item.getKey());
        barcodeData.setCode(item.getValue());
        barcodeData.setBottomText(item.getValue());
        return barcodeData;
    }

    public final void loadLevelInfo(int levelId) {
        // The loading key is the class name of the cache singleton, and the same string is passed
        // to hideLoading in both outcomes.
        String id = LevelInfoCache.getInstance().getClass().getName();
        List<Integer> levelIdList = new ArrayList<>();
        levelIdList.add(levelId);
        showLoading(id);
        LevelInfoCache.getInstance().getCacheInformation(
                getContext(), levelIdList, true,
                levelInformationObject -> {
                    // A level id missing from the result leaves the subtitle unset, but loading is
                    // still hidden.
                    LevelInformationBean levelInformationBean = levelInformationObject.get(levelId);
                    if (levelInformationBean != null) {
                        currentCard.setSubtitle(levelInformationBean.getTitle());
                    }
                    hideLoading(id);
                },
                (isUiError, code, message) -> {
                    loadFailed = true;
                    showAlert(new RequestErrorMessage(isUiError, code, message));
                    hideLoading(id);
                });
    }

    public final void loadMemberSummary() {
        MemberSummaryBody summaryBody = new MemberSummaryBody(MemberHelper.getMemberAccessToken(getContext()));
        showLoading(memberSummaryCallback.getClass().getName());
        MemberDataApi.getInstance().getMemberSummary(summaryBody,
                new ApiSubscriber<>(getContext(), memberSummaryCallback));
    }

    public final void loadMemberCard() {
        // A cached card skips the network request
        String cache = CacheHelper.load(getContext());
        // Any non-empty cached string is parsed and used directly, with no network call and no
        // loading shown.
        if (!cache.isEmpty()) {
            buildBarcodeData(new Gson().fromJson(cache, GetMemberCardBean.class));
            return;
        }
        // The request body is sent with no fields set here.
        GetMemberCardBody getMemberCardBody = new GetMemberCardBody();
        showLoading(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(getMemberCardBody, new ApiSubscriber<>(getContext(), memberCardCallback));
    }

    public final void loadMemberProfile() {
        MemberReflectHelper.getInstance().getMemberProfileCache(getContext(), new BaseMemberReflectHelper.GetMemberProfileListener() {
            @Override
            public void onStart() {
                // Start and done both use the class name of the helper singleton as the loading
                // key, so the two calls pair up.
                showLoading(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onRequestDone() {
                hideLoading(MemberReflectHelper.getInstance().getClass().getName());
            }

            @Override
            public void onSuccess(MemberProfileDataBean data) {
                currentCard.setTitle(data.getName());
                currentCard.setPhotoImageUrl(data.getPhoto().getUrl());
                currentCard.setCarrierNo(data.getEinvoiceCarrierNo());
            }

            @Override
            public void onFailure(boolean isUiError, String code, String message) {
                loadFailed = true;
                RequestErrorMessage error = new RequestErrorMessage(isUiError, code, message);
                showAlert(error);
            }
        });
    }


    public final void initMemberCard() {
        currentCard = new MemberCardData();
        // "qrcode" selects type 2 and "linear" selects type 1; any other value leaves the LiveData
        // at its previous value and the new card's type unset.
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMemberCardDefaultBarcodeType(),"qrcode")) {
            setBarcodeViewType(2);
            currentCard.setBarcodeViewType(2);
        }
        if (TextUtils.equals(ThemeManager.getInstance().getConfig().getMemberCardDefaultBarcodeType(),"linear")) {
            setBarcodeViewType(1);
            currentCard.setBarcodeViewType(1);
        }
    }

    @Override
    public void onResume() {
        // The loads are asynchronous, so this can publish a card that is only partly filled.
        if (!loadFailed)
            setMemberCard(currentCard);
    }

    @Override
    public void toggleBarcodeViewType() {
        // Type 1 switches to 2; type 2, null or any other value switches to 1. For example,
        // starting from null, the first toggle gives 1.
        if (getBarcodeViewTypeLiveData().getValue() != null && getBarcodeViewTypeLiveData().getValue() == 1) {
            setBarcodeViewType(2);
            currentCard.setBarcodeViewType(2);
        } else {
            setBarcodeViewType(1);
            currentCard.setBarcodeViewType(1);
        }
        setMemberCard(currentCard);
    }

    @Override
    public void clearMemberCard() { setMemberCard(null); }
}
