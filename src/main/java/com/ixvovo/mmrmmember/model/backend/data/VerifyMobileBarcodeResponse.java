package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/verify_mobile_barcode: is_valid, whether the carrier exists and may be used.
 */
public class VerifyMobileBarcodeResponse extends BaseResponse<VerifyMobileBarcodeResponse.Data> {

    public static class Data {
        private boolean is_valid;

        public boolean isIs_valid() {
            return is_valid;
        }
    }
}
