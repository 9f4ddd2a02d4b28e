package com.ixvovo.mmrmbase.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.List;

/**
 * Opens a CMS link block. An "app" link is a scheme url and goes through SchemeHelper; a
 * "hyperlink" opens its url. A link with member parameters needs a login first unless skipLogin is
 * true. Other link types open nothing. A block with one link opens it; a block with several links
 * shows them in a popup list (titled with the block's title) and opens the one tapped; an empty
 * block opens nothing. The style is the CMS page style ("simple", "standard", "picture") that a
 * CMS book link opens in; the app and hyperlink links opened here do not use it.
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

    public static void linkBlock(Context context, LinkBlockBean linkBlockBean, LinkBlockLoadListener listener) {
        linkBlock(context, linkBlockBean, "", listener);
    }

    public static void linkBlock(Context context, LinkBlockBean linkBlockBean, String style, LinkBlockLoadListener listener) {
        if (linkBlockBean == null || linkBlockBean.getLinks().isEmpty()) {
            return;
        }
        List<LinkBean> links = linkBlockBean.getLinks();
        if (links.size() == 1) {
            linkBlock(context, links.get(0), style, listener);
            return;
        }
        String[] titles = new String[links.size()];
        for (int i = 0; i < links.size(); i++) {
            titles[i] = links.get(i).getTitle();
        }
        new AlertDialog.Builder(context)
                .setTitle(linkBlockBean.getTitle())
                .setItems(titles, (dialog, which) -> linkBlock(context, links.get(which), style, listener))
                .show();
    }

    public static void linkBlock(Context context, LinkBean linkBean, String style, LinkBlockLoadListener listener) {
        linkBlock(context, linkBean, listener, false);
    }

    /**
     * One link, with the login check of links that carry the member's parameters.
     */
    public static void linkBlock(Context context, LinkBean linkBean, LinkBlockLoadListener listener) {
        linkBlock(context, linkBean, listener, false);
    }
}
