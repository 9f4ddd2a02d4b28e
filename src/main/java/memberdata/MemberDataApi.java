package memberdata;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import app.network.ApiSubscriber;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;

import retrofit2.Retrofit;

/**
 * Singleton front end for the member's data: profile and summary (points, coupons, level).
 */
public class MemberDataApi extends MMRMBase_API {

    private static volatile MemberDataApi instance = null;

    private MemberDataService mService;

    /**
     * mService is created only when the server URL is non-empty.
     */
    private MemberDataApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mService = retrofit.create(MemberDataService.class);
        }
    }

    public static MemberDataApi getInstance() {
        if (instance == null) {
            synchronized (MemberDataApi.class) {
                if (instance == null)
                    instance = new MemberDataApi();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    public void getMemberProfile(final GetMemberProfileBody getMemberProfileBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.getMemberProfile(this.encrypt(getMemberProfileBody)), apiSubscriber);
    }

    public void getMemberSummary(final MemberSummaryBody memberSummaryBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.getMemberSummary(this.encrypt(memberSummaryBody)), apiSubscriber);
    }

    /**
     * handleResponseCode false: a token error does not log the member out with the forced-logout
     * dialog; the call just ends without a result.
     */
    public void getMemberSummary(final MemberSummaryBody memberSummaryBody, final ApiSubscriber apiSubscriber, boolean handleResponseCode) {
        if (!TextUtils.isEmpty(getServerUrl())) {
            toSubscribe(mService.getMemberSummary(this.encrypt(memberSummaryBody)), apiSubscriber, handleResponseCode);
        }
    }

    public void forgetPasswordSMS(final ForgetPasswordSMSBody forgetPasswordSMSBody, final ApiSubscriber apiSubscriber) {
        toSubscribe(mService.forgetPasswordSMS(this.encrypt(forgetPasswordSMSBody)), apiSubscriber);
    }

}
