package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Opens a CMS link block. An "app" link is a scheme url and goes through SchemeHelper; a
 * "hyperlink" opens its url. A link with member parameters needs a login first unless skipLogin is
 * true. Other link types open nothing.
 */
public class LinkBlockHelper {
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_HYPERLINK = "hyperlink";

    public interface LinkBlockLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }

    public static void linkBlock(Context context, LinkBean linkBean, LinkBlockLoadListener listener, boolean skipLogin) {
        if (linkBean == null || TextUtils.isEmpty(linkBean.getHyperlink_url())) {
            return;
        }
        if (!skipLogin && linkBean.isHyperlink_with_parameters() && !LoginChecker.loginCheck(context, linkBean)) {
            return;
        }
        switch (linkBean.getType()) {
            case LINK_TYPE_APP:
            case LINK_TYPE_HYPERLINK:
                SchemeHelper.openScheme(context, linkBean.getHyperlink_url(), new SchemeHelper.SchemeLoadListener() {
                    @Override
                    public void onStartLoad() {
                        if (listener != null) {
                            listener.onStartLoad();
                        }
                    }

                    @Override
                    public void onFinishLoad() {
                        if (listener != null) {
                            listener.onFinishLoad();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
}
