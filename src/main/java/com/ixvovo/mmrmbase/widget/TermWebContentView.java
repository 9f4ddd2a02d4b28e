/*
 * Shows a term's HTML text in a WebView, passing page-load start and finish to a ProgressListener
 * and each scroll change to an OnScrollChangeListener. setTermContent installs a new WebViewClient
 * wired to the given listener and then loads the HTML, so events belong to the latest call; the
 * scroll listener is kept apart in a field and fed from onScrollChanged.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import core.ProgressListener;

/**
 * WebView that shows a term's HTML text and reports its loading and its scrolling.
 */
public class TermWebContentView extends WebView {

    private OnScrollChangeListener mScrollChangeListener;

    public TermWebContentView(Context context) {
        super(context);
    }

    public TermWebContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads html as UTF-8 text; listener (may be null) hears when the page starts and finishes
     * loading.
     */
    public void setTermContent(String html, ProgressListener listener) {
        // Each call replaces the previous client, so only the latest listener hears page events.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
        // With a null base URL the page's base is about:blank.
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void setScrollChangeListener(OnScrollChangeListener listener) {
        mScrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The WebView handles the scroll first; the listener is then told with the same positions.
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (mScrollChangeListener != null) {
            mScrollChangeListener.onScrollChanged(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    /**
     * Told each time the content scrolls.
     */
    public interface OnScrollChangeListener {

        /**
         * Gets this view as v, with the new and old scroll positions in pixels.
         */
        void onScrollChanged(WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
