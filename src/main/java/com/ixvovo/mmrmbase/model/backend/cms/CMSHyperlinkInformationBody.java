package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of cms/cms_hyperlink_information: the link whose extra url parameters are wanted.
 */
public class CMSHyperlinkInformationBody extends BaseParameterBody<CMSHyperlinkInformationBody.Params> {

    public CMSHyperlinkInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private int link_id;

        public Params(int linkId) {
            this.link_id = linkId;
        }
    }
}
