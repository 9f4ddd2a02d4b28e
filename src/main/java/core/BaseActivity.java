package core;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hanlin.app.R;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;

import java.util.Collections;

import term.api.TermApi;
import theme.ThemeManager;

/**
 * The base of the my coupon screens: the coupon on show (MyCouponData), its transfer (the
 * transfer terms, agreed first), its ticket link, and the return to the member's coupon list on
 * the tab of a changed state.
 */
public abstract class BaseActivity extends com.ixvovo.mmrmbase.BaseActivity {

    /** Request code of the transfer terms screen. */
    public static final int REQUEST_TRANSFER_TERM = 31;

    private MyCouponData myCouponData;

    public MyCouponData getMyCouponData() {
        return myCouponData;
    }

    public void setMyCouponData(MyCouponData myCouponData) {
        this.myCouponData = myCouponData;
    }

    /**
     * Asked by a screen that must load its data again; the list screen reloads.
     */
    public void onReloadRequested(String reason) {
    }

    /**
     * Whether the coupon on show can be transferred: transfers are not hidden by the theme and the
     * coupon allows it.
     */
    public boolean isTransferable() {
        return !ThemeManager.getInstance().getAppConfig().getMyCouponTransferHidden()
                && getMyCouponData() != null && getMyCouponData().isCanTransfer();
    }

    /**
     * A transfer starts with the transfer terms ("coupon_transfer"), which the member agrees to on
     * CouponTransferTermActivity.
     */
    public void startTransfer() {
        showProgressDialog();
        BriefTermBody.Params params = new BriefTermBody.Params();
        params.setType(Collections.singletonList("coupon_transfer"));
        TermApi.getInstance().requestBriefTerm(new BriefTermBody(params), new ApiSubscriber<>(mContext, new RequestCallback<BriefTermResponse>() {
            @Override
            public void onRequestSuccess(BriefTermResponse response) {
                for (TermInformationBean termInformation : response.getData()) {
                    if (TextUtils.equals(termInformation.getType(), "coupon_transfer") && !termInformation.getTerms().isEmpty()) {
                        ARouter.getInstance().build(getString(R.string.myCouponTransferTermPath))
                                .withString("term_term", new Gson().toJson(termInformation.getTerms().get(0)))
                                .withInt("term_read_type", 121)
                                .navigation((Activity) mContext, REQUEST_TRANSFER_TERM);
                        return;
                    }
                }
                // Without transfer terms the transfer goes on at once.
                onTransferAgreed();
            }

            @Override
            public void onRequestFailure(boolean showDialog, String errorCode, String message) {
                Utility.showRequestFailureDialog(mContext, showDialog, message);
            }

            @Override
            public void onRequestDone(String tag) {
                dismissProgressDialog();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TRANSFER_TERM && resultCode == RESULT_OK) {
            onTransferAgreed();
        }
    }

    /**
     * The terms are agreed: a ticket (type 2) is transferred in the ticket app, through its link.
     */
    public void onTransferAgreed() {
        if (getMyCouponData() != null && getMyCouponData().getCouponType() == 2) {
            openFunticket(getMyCouponData().getFunticketUrl());
        }
    }

    /**
     * A coupon's state changed (e.g. it was used): back to the member's coupon list, on the tab of
     * that state ("valid", "invalid", "transferred").
     */
    public void notifyCouponStatusChanged(String couponStatus) {
        ARouter.getInstance().build(getString(R.string.my_coupon_path))
                .withString("coupon_list_tab", couponStatus)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(mContext);
        finish();
    }

    public void logCouponEvent(MyCouponData data) {
        MyCouponModuleEventHelper.getInstance().myCouponClickFunticket(data);
    }

    /**
     * Whether the ticket app (package funticket_package) is installed.
     */
    public boolean isFunticketInstalled() {
        return getPackageManager().getLaunchIntentForPackage(getString(R.string.funticket_package)) != null;
    }

    public void openFunticket(String url) {
        openUrl(url);
    }

    /**
     * Opens a link in the app that shows it (the browser or the ticket app); an empty one does
     * nothing.
     */
    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
