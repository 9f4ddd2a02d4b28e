/*
 * Hosts an in-app browser screen whose WebView is configured from intent extras and whose starting
 * page is the URL last stored in the "web_pref" preferences by saveUrl. onCreate runs a fixed
 * chain: it binds views, reads the extras and saved URL, builds the nav bar and bottom toolbar,
 * applies WebView settings and clients, then loads the page. The WebViewClient flips the loading
 * flag on page start and finish, which drives the reload/stop button, the progress bar and the
 * back/forward enabled state. Links starting with "http" load in place, other schemes and every
 * download are handed to other apps, and JavaScript alert, confirm and prompt calls become native
 * dialogs.
 */
package com.ixvovo.mmrmbase;

import skin.SkinResourceManager;
import theme.ThemeManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.common.Utility;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reachable through ARouter by this path string.
 */
@Route(path = "/base/WebActivity")
public class WebActivity extends BaseActivity {
    public WebView webView;

    public ImageView backButton;

    public ImageView forwardButton;

    public ImageView reloadButton;

    public ProgressBar progressBar;

    public RelativeLayout toolbar;

    // web setting
    public WebSettings webSettings;
    public String title;
    public String url;
    public boolean exportEnabled;
    public boolean titleFromWebPage;
    public boolean toolbarEnabled;
    public boolean clearCacheOnInit;
    public boolean jsEnabled;
    public boolean jsOpenWindowsAutomatically;
    public boolean supportZoom;
    /**
     * Set by setLoading from the page start and finish callbacks; reloadOrStop reads it to choose
     * between stopping and reloading.
     */
    public boolean loading;
    /**
     * Extra request headers for the first load; stays an empty map unless the intent carries a
     * header extra, and while empty loadPage uses the header-less loadUrl.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Preferences file holding the single "url" key shared by saveUrl and loadSavedUrl.
     */
    private static final String PREF_WEB_FILENAME = "web_pref";

    public boolean isToolbarEnabled() {
        return toolbarEnabled;
    }

    public boolean isTitleFromWebPage() {
        return titleFromWebPage;
    }

    public boolean isSupportZoom() {
        return supportZoom;
    }

    public boolean isJsEnabled() {
        return jsEnabled;
    }

    public boolean isJsOpenWindowsAutomatically() {
        return jsOpenWindowsAutomatically;
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }

    public boolean isClearCacheOnInit() {
        return clearCacheOnInit;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    public String getPageTitle() {
        return title;
    }

    /**
     * Writes with apply, so the disk write is asynchronous; readArguments later takes this value
     * as the starting page.
     */
    public static void saveUrl(Context context, String url) {
        SharedPreferences pref = context.getSharedPreferences(PREF_WEB_FILENAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("url", url);
        editor.apply();
    }

    /**
     * Returns an empty string when nothing was saved, which makes loadPage skip loading entirely.
     */
    public static String loadSavedUrl(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_WEB_FILENAME, MODE_PRIVATE);
        return pref.getString("url", "");
    }

    /**
     * Hands the URL to another app through a browsable VIEW intent; createDownloadListener routes
     * every download here.
     */
    public final void openInBrowser(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The order matters: readArguments needs webView from findViews to fetch its settings,
     * setupToolbar needs the title and flags read there, configureWebView needs webSettings, and
     * loadPage comes last so the clients are attached before the first request.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        findViews();
        readArguments();
        setupToolbar();
        configureWebView();
        loadPage();
    }

    /**
     * Every view field stays null until this runs, so it must precede every other setup step.
     */
    public void findViews() {
        webView = (WebView) findViewById(ViewIds.webView);
        backButton = (ImageView) findViewById(ViewIds.webBack);
        forwardButton = (ImageView) findViewById(ViewIds.webForward);
        reloadButton = (ImageView) findViewById(ViewIds.webReload);
        progressBar = (ProgressBar) findViewById(ViewIds.webProgress);
        toolbar = (RelativeLayout) findViewById(ViewIds.webToolbar);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keeps the reload button image in step with what reloadOrStop will do: a cancel image while
     * loading, a reload image otherwise.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            reloadButton.setImageResource(SkinResourceManager.getInstance().getDrawableId("btn_browser_ctrl_cancel_n"));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            reloadButton.setImageResource(SkinResourceManager.getInstance().getDrawableId("btn_browser_ctrl_reload_n"));
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the flags read in readArguments; zoom support is switched on regardless, while
     * built-in pinch zoom with hidden on-screen controls is added only when supportZoom is set.
     */
    public void configureWebView() {
        // configure web view settings
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(isJsEnabled());
        webSettings.setJavaScriptCanOpenWindowsAutomatically(isJsOpenWindowsAutomatically());
        webSettings.setSupportZoom(true);
        if (isSupportZoom()) {
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        }

        // configure web view client
        webView.setWebViewClient(createWebViewClient());
        webView.setDownloadListener(createDownloadListener());
        webView.setWebChromeClient(createWebChromeClient());

        // clear cache if need
        if (isClearCacheOnInit()) {
            // Passing true also removes the cached files on disk, not only the in-memory cache.
            webView.clearCache(true);
        }

        // init button state
        backButton.setEnabled(false);
        // Both buttons start disabled; onPageFinished re-enables them from the WebView history.
        forwardButton.setEnabled(false);
    }

    /**
     * Does nothing for a null or empty URL, so on a first launch with no saved URL the WebView
     * stays blank.
     */
    public void loadPage() {
        if (!TextUtils.isEmpty(url)) {
            if (headers.isEmpty()) {
                webView.loadUrl(getUrl());
            } else {
                webView.loadUrl(getUrl(), getHeaders());
            }
        }
    }

    /**
     * Two back controls exist: the nav-bar left button always finishes the activity, while
     * backButton in the bottom toolbar steps back through web history.
     */
    public void setupToolbar() {
        // default toolbar setting
        setNavTitleText(getPageTitle());

        if (isExportEnabled()) {
            // add export right button
            addNavRightButton(SkinResourceManager.getInstance().getDrawableId("btn_browser_ctrl_export_n"), this::onExportClick);
        }

        // add web back button
        addNavLeftButtonImage(SkinResourceManager.getInstance().getDrawableId("btn_nav_back_std_n"), this::onBackClick);

        // toolbar visibility and background color
        if (isToolbarEnabled()) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // The toolbar is colored even when hidden, so toggling its visibility later needs no extra
        // styling.
        toolbar.setBackgroundColor(SkinResourceManager.getInstance().getColor("bar_background"));

        backButton.setImageDrawable(ThemeManager.getInstance().getWebBackDrawable());
        forwardButton.setImageDrawable(ThemeManager.getInstance().getWebForwardDrawable());
        ((ImageView) findViewById(ViewIds.webReload)).setImageResource(SkinResourceManager.getInstance().getDrawableId("btn_browser_ctrl_reload_n"));

        backButton.setOnClickListener(this::onGoBackClick);
        forwardButton.setOnClickListener(this::onGoForwardClick);
        reloadButton.setOnClickListener(this::onReloadClick);
    }

    /**
     * Shares the url field, which follows links taken in shouldOverrideUrlLoading but not back or
     * forward moves, so after goBack the shared URL can differ from the page shown.
     */
    public void shareText() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        intent.putExtra(Intent.EXTRA_TEXT, getUrl());
        startActivity(Intent.createChooser(intent, getString(SkinResourceManager.getInstance().getStringId("g_sharetitle"))));
    }

    /**
     * A no-op when there is no earlier page, matching the disabled button state.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * The resulting page callbacks update the loading flag again, so the button toggles between
     * stop and reload without tracking anything here.
     */
    public void reloadOrStop() {
        if (loading) {
            webView.stopLoading();
        } else {
            webView.reload();
        }
    }

    /**
     * Missing boolean extras read as false, so JavaScript, zoom, toolbar, export and cache
     * clearing are all off unless the caller sets them; a missing title reads as null.
     */
    public void readArguments() {
        webSettings = webView.getSettings();
        // The starting URL comes from saved preferences, never from an intent extra.
        setUrl(loadSavedUrl(mContext));

        Bundle bundle;
        if (getIntent() != null && getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
            title = bundle.getString("web_activity_title");
            clearCacheOnInit = bundle.getBoolean("web_activity_clear_cache_when_initial");
            titleFromWebPage = bundle.getBoolean("web_activity_title_form_web_page");
            toolbarEnabled = bundle.getBoolean("web_activity_toolbar_enable");
            exportEnabled = bundle.getBoolean("web_activity_export_enable");
            jsEnabled = bundle.getBoolean("web_activity_enable_js");
            jsOpenWindowsAutomatically = bundle.getBoolean("web_activity_js_can_open_widows_automatically");
            supportZoom = bundle.getBoolean("web_activity_support_zoom");

            // The header extra is a JSON object string, e.g. {"A":"b"} becomes a one-entry map; an
            // empty or missing extra keeps the initial empty map.
            if (!TextUtils.isEmpty(bundle.getString("web_activity_header"))) {
                // The anonymous subclass keeps the generic type at runtime so Gson builds a Map of
                // String to String rather than a raw map.
                Type typeToken = new TypeToken<Map<String, String>>() {
                }.getType();
                headers = new Gson().fromJson(bundle.getString("web_activity_header"), typeToken);
            }
        }
    }

    @Override
    public int getContentView() {
        return ContentLayouts.web;
    }

    /**
     * The system back key walks web history first and closes the activity only when no earlier
     * page remains.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack(); // go back in web history
        } else {
            finish();
        }
    }

    public DownloadListener createDownloadListener() {
        return (url, userAgent, contentDisposition, mimeType, contentLength) -> {
            openInBrowser(url, userAgent, contentDisposition, mimeType, contentLength);
        };
    }

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setLoading(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String pageTitle = view.getTitle();
                if (isTitleFromWebPage() && !TextUtils.isEmpty(pageTitle)) {
                    setNavTitleText(pageTitle);
                }

                setLoading(false);

                // control button enabled when you can go back or forward
                if (webView.canGoBack()) {
                    backButton.setEnabled(true);
                } else {
                    backButton.setEnabled(false);
                }
                if (webView.canGoForward()) {
                    forwardButton.setEnabled(true);
                } else {
                    forwardButton.setEnabled(false);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    if (url.startsWith("http") || url.startsWith("https")) {
                        // load otherwise allowed content
                        setUrl(url);
                        view.loadUrl(url);
                    } else {
                        // don't load, start a new activity instead
                        try {
                            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            sendIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing component and selector leaves the system to resolve the
                            // intent by action, category and data alone.
                            sendIntent.setComponent(null);
                            sendIntent.setSelector(null);
                            startActivity(sendIntent);
                        } catch (Exception ignore) {
                        }
                    }
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Each handler returns true to tell the WebView the dialog is handled here, and the page stays
     * blocked until the dialog callbacks call confirm or cancel on the result.
     */
    public WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The callback passed to the dialog confirms the result, releasing the page's
                // alert call.
                Utility.showCommonDialog(mContext, message, dialog -> result.confirm());
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                Utility.showTwoButtonCommonDialog(mContext,
                    getString(SkinResourceManager.getInstance().getStringId("g_hint")),
                    message,
                    false,
                    getString(SkinResourceManager.getInstance().getStringId("g_ok")),
                    dialog -> result.confirm(),
                    getString(SkinResourceManager.getInstance().getStringId("g_cancel")),
                    dialog -> result.cancel());
                // OK maps to confirm and Cancel to cancel, which the page sees as true or false
                // from confirm().
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                Utility.showEditTextCommonDialog(mContext,
                    getString(SkinResourceManager.getInstance().getStringId("g_hint")),
                    message,
                    "",
                    defaultValue,
                    -1,
                    getString(SkinResourceManager.getInstance().getStringId("g_ok")),
                    getString(SkinResourceManager.getInstance().getStringId("g_cancel")),
                    new Utility.EditTextCommonDialogClickListener() {
                        @Override
                        public void onNegativeCLick() {
                            result.cancel();
                        }

                        @Override
                        public void onPositiveClick(String input) {
                            // The typed text becomes the return value of the page's prompt() call;
                            // cancel makes it return null.
                            result.confirm(input);
                        }
                    });
                return true;
            }
        };
    }

    private void onExportClick(View view) {
        shareText();
    }

    private void onReloadClick(View view) {
        reloadOrStop();
    }

    private void onGoForwardClick(View view) {
        goForward();
    }

    private void onGoBackClick(View view) {
        goBack();
    }

    /**
     * Closes the screen regardless of web history, unlike the system back key.
     */
    private void onBackClick(View view) {
        finish();
    }

}
