package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of member/member_card: the member's codes. code_info.card_info lists the card numbers
 * (key: the label, value: the number) that the card shows as barcodes and encodes in its QR code.
 */
public class GetMemberCardBean {
    private CodeInfoBean code_info;

    public CodeInfoBean getCode_info() {
        return code_info == null ? new CodeInfoBean() : code_info;
    }

    public static class CodeInfoBean {
        private List<KeyValueBean> card_info;

        public List<KeyValueBean> getCard_info() {
            return card_info == null ? new ArrayList<>() : card_info;
        }
    }
}
