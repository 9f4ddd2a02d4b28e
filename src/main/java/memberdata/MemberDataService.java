package memberdata;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSResponse;
import io.reactivex.Observable;

import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoints of the member's data (profile, summary). Every call posts the
 * GeneralSignBody that encrypt makes of the request body.
 */
public interface MemberDataService {

    @POST("member/member_profile")
    Observable<GetMemberProfileResponse> getMemberProfile(@Body GeneralSignBody generalSignBody);

    @POST("member/member_summary")
    Observable<MemberSummaryResponse> getMemberSummary(@Body GeneralSignBody generalSignBody);

    @POST("member/forget_password_sms")
    Observable<ForgetPasswordSMSResponse> forgetPasswordSMS(@Body GeneralSignBody generalSignBody);

}
