package com.ixvovo.mmrmbase.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResources;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.List;

/**
 * Opens a CMS link block. Each link goes to the CMS id direct handler, the class named by the
 * cmsIdDirectHandlerClass string resource, which runs its rules (alert, password, member
 * parameters; a web page in the app or the browser by the link's open type; an "app" link through
 * SchemeHelper). skipLogin skips the password prompt. A block with one link opens it; a block with
 * several links shows them in a popup list (titled with the block's title) and opens the one
 * tapped; an empty block opens nothing. The style is the CMS page style ("simple", "standard",
 * "picture") that a CMS book opens in; the links opened here do not use it.
 */
public class LinkBlockHelper {

    private static BaseCMSIdDirectHandler sHandler;

    public interface LinkBlockLoadListener extends BaseCMSIdDirectHandler.CMSIdLoadListener {
    }

    /**
     * The handler class is named by a string resource and created once by reflection; when it
     * cannot be created, links open nothing.
     */
    private static BaseCMSIdDirectHandler getHandler() {
        if (sHandler == null) {
            try {
                sHandler = (BaseCMSIdDirectHandler) Class.forName(BaseMyApplication.getContext().getString(StringResources.cmsIdDirectHandlerClass)).newInstance();
            } catch (Exception e) {
                // handler could not be created; left unset
            }
        }
        return sHandler;
    }

    public static void linkBlock(Context context, LinkBean linkBean, LinkBlockLoadListener listener, boolean skipLogin) {
        if (linkBean == null || TextUtils.isEmpty(linkBean.getHyperlink_url()) || getHandler() == null) {
            return;
        }
        getHandler().handleHyperlink(context, linkBean, listener, skipLogin);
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
     * One link, with the handler's password prompt.
     */
    public static void linkBlock(Context context, LinkBean linkBean, LinkBlockLoadListener listener) {
        linkBlock(context, linkBean, listener, false);
    }
}
