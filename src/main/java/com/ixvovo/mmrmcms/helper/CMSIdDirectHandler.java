/*
 * Turns CMS book ids and links into screens. For a book id, the picture style opens its cover
 * route directly. Other styles fetch the book through CMSAPI and open either one page or the page
 * list, depending on how many pages the whole book holds. Links pass through three stages in
 * order: an optional alert dialog, then a password and login gate with member verification, then
 * dispatch by link type to scheme opening or hyperlink handling. Hyperlink handling may first
 * fetch member-specific query pairs before opening in a browser or the in-app web screen. The load
 * listener may be null and is checked before each start or finish call.
 */
package com.ixvovo.mmrmcms.helper;

import app.network.ApiSubscriber;
import app.network.RequestCallback;

import app.cmspage.StringIds;

import theme.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.BaseCMSIdDirectHandler;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSHyperlinkInformationResponse;
import com.ixvovo.mmrmcms.model.backend.BookBean;
import com.ixvovo.mmrmcms.model.backend.CMSBookBody;
import com.ixvovo.mmrmcms.model.backend.CMSBookResponse;
import com.ixvovo.mmrmcms.model.backend.PageBean;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import java.util.List;

import com.annimon.stream.Stream;

public class CMSIdDirectHandler extends BaseCMSIdDirectHandler {

    /**
     * Values compared against the link's hyperlink open type in openHyperlink; any other open type
     * opens nothing.
     */
    public static final String HYPERLINK_OPEN_TYPE_BROWSER = "browser";
    public static final String HYPERLINK_OPEN_TYPE_WEBVIEW = "webview";

    /**
     * Link types that handlePelneNia dispatches on; a link of any other type is dropped without
     * opening anything.
     */
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_HYPERLINK = "hyperlink";

    /**
     * Opens the page-list screen for the simple or standard style, passing the whole book as JSON
     * under a style-specific key; any other style navigates nowhere.
     */
    private void handleNormalBook(Context context, BookBean bookBeans, String style) {
        if (TextUtils.equals(style, "simple")) {
            ARouter.getInstance().build(context.getString(StringIds.routeSimpleStylePageList))
                    .withString("simple_style_cms_page_list_book", new Gson().toJson(bookBeans))
                    .navigation(context);
        }
        if (TextUtils.equals(style, "standard")) {
            ARouter.getInstance().build(context.getString(StringIds.routeStandardStylePageList))
                    .withString("standard_style_cms_page_list_book", new Gson().toJson(bookBeans))
                    .navigation(context);
        }
    }

    /**
     * Opens one page directly. The simple route receives only the page id, while the standard
     * route also receives the book as JSON; other styles do nothing.
     */
    private void handleSinglePageBook(Context context, BookBean bookBean, int pageId, String style) {
        if (TextUtils.equals(style, "simple")) {
            ARouter.getInstance().build(context.getString(StringIds.routeSimpleStylePage))
                    .withInt("simple_style_cms_page_page_id", pageId)
                    .navigation(context);
        }
        if (TextUtils.equals(style, "standard")) {
            ARouter.getInstance().build(context.getString(StringIds.routeStandardStylePage))
                    .withString("standard_style_cms_page_book", new Gson().toJson(bookBean))
                    .withInt("standard_style_cms_page_page_id", pageId)
                    .navigation(context);
        }
    }

    /**
     * Fetches the book by id and picks the screen from its total page count. The listener is
     * started before the request and finished in onRequestDone.
     */
    private void performCMSBookRequest(final Context context, int bookId, final String style, final CMSIdLoadListener loadListener) {
        CMSBookBody.Params params = new CMSBookBody.Params();
        params.setBook_id(bookId);
        CMSBookBody bookBody = new CMSBookBody(params);
        if (loadListener != null) {
            loadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsBook(bookBody, new ApiSubscriber<>(context, new RequestCallback<CMSBookResponse>() {

            @Override
            public void onRequestFailure(boolean isForceUpdate, String message, String stringModelStr) {
                Utility.showRequestFailureDialog(context, isForceUpdate, stringModelStr);
            }

            @Override
            public void onRequestSuccess(CMSBookResponse data) {
                BookBean bookBean = data.getData();
                // A book with no chapters opens no screen at all.
                if (!bookBean.getChapters().isEmpty()) {
                    // Pages from every chapter are flattened into one list, so the count spans the
                    // whole book. Chapters holding 1 and 0 pages give a total of 1, which opens
                    // that page directly. A total of 0 or 2 or more opens the list screen.
                    List<PageBean> allPages = Stream.of(bookBean.getChapters())
                            .flatMap(chapterBean -> Stream.of(chapterBean.getPages()))
                            .toList();
                    if (allPages.size() == 1) {
                        int singlePageId = allPages.get(0).getPage_id();
                        handleSinglePageBook(context, bookBean, singlePageId, style);
                    } else {
                        handleNormalBook(context, bookBean, style);
                    }

                }
            }

            @Override
            public void onRequestDone(String message) {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        }));

    }

    /**
     * Asks the backend for extra query pairs for this link, sending the member access token. The
     * link then opens with those pairs appended, or as stored when the reply is empty.
     */
    private void performCMSHyperlinkInformationRequest(final Context context, final LinkBean linkBean, final CMSIdLoadListener loadListener) {
        CMSHyperlinkInformationBody.Params params = new CMSHyperlinkInformationBody.Params(linkBean.getLink_id());
        CMSHyperlinkInformationBody body = new CMSHyperlinkInformationBody(params);
        // The pairs are the member's own (the lookup runs only after the login check).
        body.setMemberAccessToken(MemberHelper.getMemberAccessToken(context));
        if (loadListener != null) {
            loadListener.onStartLoad();
        }
        CMSAPI.getInstance().cmsHyperlinkInformation(body, new ApiSubscriber<>(context, new RequestCallback<CMSHyperlinkInformationResponse>() {
            @Override
            public void onRequestFailure(boolean isForceUpdate, String message, String stringModelStr) {
                Utility.showRequestFailureDialog(context, isForceUpdate, stringModelStr);
            }

            @Override
            public void onRequestSuccess(CMSHyperlinkInformationResponse data) {
                if (data.isEmpty()) {
                    openHyperlink(context, linkBean);
                } else {
                    // Each key/value pair is appended as an encoded query parameter after any
                    // existing query. For example, a URL ending in ?a=1 with the pair (b, 2)
                    // becomes ...?a=1&b=2.
                    Uri.Builder builder = Uri.parse(linkBean.getHyperlink_url()).buildUpon();
                    Stream.of(data.getData())
                            .forEach(stringStringBean -> {
                                builder.appendQueryParameter(stringStringBean.getKey(), stringStringBean.getValue());
                            });
                    // The link is copied through a Gson round trip so the new URL goes into the
                    // copy, and the caller's linkBean keeps its stored URL.
                    LinkBean opened = new Gson().fromJson(new Gson().toJson(linkBean), LinkBean.class);
                    opened.setHyperlink_url(builder.toString());
                    openHyperlink(context, opened);
                }
            }

            @Override
            public void onRequestDone(String message) {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        }));

    }

    /**
     * Only the picture style acts here, opening its cover at the bookmarked page. Simple, standard
     * and any other style do nothing, and the listener is never used.
     */
    @Override
    public void handleBookBookmarkPage(Context context, int bookId, int bookmarkPage, String style, CMSIdLoadListener loadListener) {
        switch (style) {
            case "simple":
            case "standard":
                break;
            case "picture":
                ARouter.getInstance().build(context.getString(StringIds.routePictureStylePageCover))
                        .withInt("picture_style_cms_page_cover_book_id", bookId)
                        .withInt("picture_style_cms_page_cover_page_id", bookmarkPage)
                        .navigation(context);
                break;
        }
    }

    @Override
    public void handleBookId(Context context, int bookId, String style, CMSIdLoadListener loadListener) {
        // The style must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (style) {
            // Every style other than picture loads the book first
            case "simple":
            case "standard":
            default:
                performCMSBookRequest(context, bookId, style, loadListener);
                break;
            // The picture style skips the book request and opens the cover with only the book id,
            // so the listener is never started.
            case "picture":
                ARouter.getInstance().build(context.getString(StringIds.routePictureStylePageCover))
                        .withInt("picture_style_cms_page_cover_book_id", bookId)
                        .navigation(context);
                break;
        }
    }

    /**
     * First stage of link handling. When the link carries alert text, a two-button dialog is shown
     * and its listener continues to handlePelneNia; with no alert text, handling continues at
     * once.
     */
    public void handleHyperLinkAlert(Context context, LinkBean linkBean, CMSIdLoadListener loadListener, boolean skipLogin) {
        if (!TextUtils.isEmpty(linkBean.getHyperlink_alert())) {
            Utility.showTwoButtonCommonDialog(context,
                    linkBean.getHyperlink_alert(),
                    context.getString(ThemeManager.getInstance().getStringId("g_ok")),
                    v -> handlePelneNia(context, linkBean, loadListener, skipLogin));
        } else {
            handlePelneNia(context, linkBean, loadListener, skipLogin);
        }
    }

    /**
     * Links flagged to take parameters must pass the login check before the parameter request
     * runs, and a failed check opens nothing. Links without parameters open as stored.
     */
    public void handleHyperLinkInformation(Context context, final LinkBean linkBean, final CMSIdLoadListener loadListener) {
        if (linkBean.isHyperlink_with_parameters()) {
            if (LoginChecker.loginCheck(context, linkBean)) {
                performCMSHyperlinkInformationRequest(context, linkBean, loadListener);
            }
        } else {
            openHyperlink(context, linkBean);
        }
    }

    /**
     * Every hyperlink from the base handler enters at the alert stage.
     */
    @Override
    public void handleHyperlink(Context context, final LinkBean linkBean, CMSIdLoadListener loadListener, boolean skipLogin) {
        handleHyperLinkAlert(context, linkBean, loadListener, skipLogin);
    }

    /**
     * Gate for password-protected links. Such a link first needs a passing login check; then it
     * dispatches straight away when skipLogin is true, or only after member verification succeeds.
     * Unprotected links dispatch at once. Dispatch sends hyperlink types to
     * handleHyperLinkInformation and app types to openScheme, and any other type is dropped.
     */
    public void handlePelneNia(final Context context, final LinkBean linkBean, final CMSIdLoadListener loadListener, boolean skipLogin) {
        if (linkBean.isHyperlink_open_with_password()) {
            if (LoginChecker.loginCheck(context, linkBean)) {
                if (skipLogin) {
                    switch (linkBean.getType()) {
                        case CMSIdDirectHandler.LINK_TYPE_HYPERLINK:
                            handleHyperLinkInformation(context, linkBean, loadListener);
                            break;
                        case CMSIdDirectHandler.LINK_TYPE_APP:
                            openScheme(context, linkBean, loadListener);
                            break;
                    }
                } else {
                    // Verification drives the loader: onVerificationStart starts it, and both
                    // success and failure finish it before acting.
                    MemberReflectHelper.getInstance().startVerify(context, new BaseMemberReflectHelper.PelneNiaListener() {
                        @Override
                        public void onVerificationStart() {
                            if (loadListener != null) {
                                loadListener.onStartLoad();
                            }
                        }

                        @Override
                        public void onVerificationSuccess(String password) {
                            if (loadListener != null) {
                                loadListener.onFinishLoad();
                            }
                            switch (linkBean.getType()) {
                                case CMSIdDirectHandler.LINK_TYPE_HYPERLINK:
                                    handleHyperLinkInformation(context, linkBean, loadListener);
                                    break;
                                case CMSIdDirectHandler.LINK_TYPE_APP:
                                    openScheme(context, linkBean, loadListener);
                                    break;
                            }
                        }

                        @Override
                        public void onVerificationFailure(boolean isForceUpdate, String message, String stringModelStr) {
                            if (loadListener != null) {
                                loadListener.onFinishLoad();
                            }
                            // The failure dialog's action restarts verification with this same
                            // listener, so each retry reuses the success and failure handling
                            // above; cancelling does nothing.
                            Utility.showRequestFailureDialog(context, isForceUpdate, stringModelStr, v -> MemberReflectHelper.getInstance().startVerify(context, this));
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            }
        } else {
            switch (linkBean.getType()) {
                case CMSIdDirectHandler.LINK_TYPE_HYPERLINK:
                    handleHyperLinkInformation(context, linkBean, loadListener);
                    break;
                case CMSIdDirectHandler.LINK_TYPE_APP:
                    openScheme(context, linkBean, loadListener);
                    break;
            }
        }
    }

    /**
     * Opens the URL only when it is non-empty and valid according to URLUtil. The browser open
     * type then starts an ACTION_VIEW activity and the webview type opens the in-app web screen,
     * while any other open type opens nothing.
     */
    public void openHyperlink(Context context, LinkBean linkBean) {
        final String url = linkBean.getHyperlink_url();
        final String openType = linkBean.getHyperlink_open_type();
        final String title = linkBean.getTitle();
        boolean isUseOauth = linkBean.isUse_oauth();

        if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
            if (TextUtils.equals(openType, CMSIdDirectHandler.HYPERLINK_OPEN_TYPE_BROWSER)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            }
            if (TextUtils.equals(openType, CMSIdDirectHandler.HYPERLINK_OPEN_TYPE_WEBVIEW)) {
                // OAuth pages need a logged-in member. A logged-in user goes through the
                // third-party login check, and the page opens with OAuth on only in onStateLogin.
                // Otherwise LoginChecker.loginCheck is called and nothing opens here.
                if (isUseOauth) {
                    if (LoginChecker.isLogin(context)) {
                        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onStateLogin() {
                                WebActivitySettingHelper settingHelper = new WebActivitySettingHelper(context, url);
                                settingHelper.setTitle(title);
                                settingHelper.setOAuth(true);
                                settingHelper.build();
                            }

                            @Override
                            public void onStateNonLogin() {

                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    } else {
                        LoginChecker.loginCheck(context, linkBean);
                    }
                } else {
                    // Without OAuth, the web screen opens at once with the link title and OAuth
                    // turned off.
                    WebActivitySettingHelper settingHelper = new WebActivitySettingHelper(context, url);
                    settingHelper.setTitle(title);
                    settingHelper.setOAuth(false);
                    settingHelper.build();
                }
            }
        }
    }

    /**
     * Hands the link URL to SchemeHelper and relays its load start and finish to the listener,
     * which may be null.
     */
    public void openScheme(Context context, LinkBean linkBean, CMSIdLoadListener loadListener) {
        SchemeHelper.openScheme(context, linkBean.getHyperlink_url(), new SchemeHelper.SchemeLoadListener() {
            @Override
            public void onStartLoad() {
                if (loadListener != null) {
                    loadListener.onStartLoad();
                }
            }

            @Override
            public void onFinishLoad() {
                if (loadListener != null) {
                    loadListener.onFinishLoad();
                }
            }
        });
    }
}
