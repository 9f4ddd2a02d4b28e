/*
 * Builds the carrier check request from one barcode string and the stored member access token; the
 * matching answer type is VerifyMobileBarcodeResponse.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/verify_mobile_barcode: an e-invoice carrier (mobile barcode) to check.
 */
public class VerifyMobileBarcodeBody extends BaseParameterBody<VerifyMobileBarcodeBody.Params> {

    /**
     * The barcode goes into Params exactly as given, with no trimming or case change done here.
     */
    public VerifyMobileBarcodeBody(String barcode) {
        Params params = new Params();
        params.barcode = barcode;
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String barcode;
    }
}
