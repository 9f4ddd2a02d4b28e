/*
 * Shows one term's HTML content in a web view with an agree button that unlocks only after the
 * reader reaches the end. The term arrives as JSON in the intent together with a read type. Read
 * type 133 hides the button and header. On agree, type 121 finishes at once, while other types
 * report the term as read to the API and finish with RESULT_OK on success. A global-layout
 * listener measures the loaded content, and a scroll listener re-enables agreement near the
 * bottom.
 */
package com.ixvovo.mmrmbase;

import app.network.ApiSubscriber;
import app.network.RequestCallback;
import core.ProgressListener;
import style.DrawableProvider;
import theme.ThemeManager;
import term.api.TermApi;
import style.ViewStyler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.widget.TermWebContentView;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmtermapi.model.ReadTermBody;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.util.ArrayList;

/**
 * Opened through ARouter; TermsUpdateActivity launches it with read type 122 and waits for a
 * result.
 */
@Route(path = "/base/TermActivity")
public class TermActivity extends BaseActivity {
    public FrameLayout mContentContainer;
    public TermWebContentView mWebContent;
    public TextView mAgree;
    /**
     * Cached button state so updateAgreeState posts a change only when the value actually differs.
     */
    public boolean mIsAgreeEnabled;
    public TextView mHeaderText;
    public ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    /**
     * False only for read type 133, or when the intent had no extras at all; when true the button
     * stays disabled until the content is read or fits on screen.
     */
    public boolean mNeedsScroll;
    public String mScreenName;
    public TermBean mTerm;
    /**
     * Read type from the intent; getInt yields 0 when the extra is absent.
     */
    public int mReadType;

    @Override
    public int getContentView() {
        return LayoutResources.activity_term;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener added in setupViews so layout passes after destruction no longer
        // call into this activity.
        mWebContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        setGACurrentScreen(mScreenName);
    }

    public void bindViews() {
        mContentContainer = findViewById(ViewIdResources.term_content_container);
        mWebContent = findViewById(ViewIdResources.term_web_content);
        mAgree = findViewById(ViewIdResources.term_agree);
        mHeaderText = findViewById(ViewIdResources.term_header);
    }

    public void readIntentExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            String termJson = getIntent().getExtras().getString("term_term");
            mReadType = getIntent().getExtras().getInt("term_read_type");
            mScreenName = getIntent().getExtras().getString("term_screen_name");
            if (!TextUtils.isEmpty(termJson)) {
                // An empty or missing term leaves mTerm null, so no title or content is shown and
                // agreeing finishes without an API call.
                mTerm = new Gson().fromJson(termJson, TermBean.class);
            }
            mNeedsScroll = mReadType != 133;
        }
    }

    public void setupViews() {
        // 設定Title左邊ImageButton為叉叉
        addNavLeftButtonImage(ThemeManager.getInstance().getImageResource("btn_nav_close_std_n"), this::onBackClick);
        ViewStyler.apply(mAgree);
        mAgree.setText(ThemeManager.getInstance().getText("term_b_agree"));
        mAgree.setOnClickListener(this::onAgreeClick);
        // Seeded from the real view state so the first updateAgreeState(false) really disables a
        // button that starts enabled.
        mIsAgreeEnabled = mAgree.isEnabled();

        mContentContainer.setBackground(DrawableProvider.getInstance().getContainerBackground());
        mHeaderText.setText(ThemeManager.getInstance().getText("term_header"));
        mHeaderText.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Measuring with spec 0, which is unspecified mode, gives the web content's full
                // height rather than its on-screen height.
                mWebContent.measure(0, 0);
                int contentHeight = mWebContent.getMeasuredHeight();
                if (mNeedsScroll) {
                    // 判斷是否要在閱讀完前顯示同意按鈕的灰階色塊
                    checkScrollable(contentHeight);
                }
            }
        };
        mWebContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        if (mNeedsScroll) {
            // 閱讀完才可同意
            updateAgreeState(false);
            mAgree.setVisibility(View.VISIBLE);
            mHeaderText.setVisibility(View.VISIBLE);
        } else {
            mAgree.setVisibility(View.GONE);
            mHeaderText.setVisibility(View.GONE);
        }

        if (mTerm != null) {
            // 標題
            setNavTitleText(mTerm.getTitle());

            if (!TextUtils.isEmpty(mTerm.getContent())) {
                mWebContent.setTermContent(mTerm.getContent(), new ProgressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        // Forces a global-layout pass once the content has loaded so the listener
                        // measures the final height.
                        mContentContainer.getViewTreeObserver().dispatchOnGlobalLayout();
                    }
                });
            } else {
                // 沒有內容直接同意
                updateAgreeState(true);
            }
        }
    }

    public void checkScrollable(final int height) {
        // Example: a container 800 px high with 2000 px of content needs scrolling; with 600 px of
        // content agreement is enabled directly.
        if (mContentContainer.getHeight() < height) {
            // content scrollable
            updateAgreeState(false);
            // The measured content height is captured here and reused for every later scroll
            // event.
            mWebContent.setScrollChangeListener(
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(height, v, scrollX, scrollY, oldScrollX, oldScrollY)
            );
        } else {
            // 沒有scrolling直接同意
            updateAgreeState(true);
        }
    }

    public final void onScrollChanged(int contentHeight, WebView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // content scrolled to bottom
        updateAgreeState(contentHeight - v.getHeight() - scrollY <= 10);
    }

    public void updateAgreeState(boolean isAgreeEnabled) {
        if (mIsAgreeEnabled != isAgreeEnabled) {
            mIsAgreeEnabled = isAgreeEnabled;
            // runOnUiThread runs at once on the main thread and posts otherwise, so the button is
            // always changed on the UI thread.
            runOnUiThread(() -> setAgreeEnabled(isAgreeEnabled));
        }
    }

    public final void setAgreeEnabled(boolean isAgreeEnabled) {
        mAgree.setEnabled(isAgreeEnabled);
    }

    private void onAgreeClick(View view) {
        handleAgree();
    }

    public void handleAgree() {
        // Read type 121 needs no API call; any other type with a term reports it as read first.
        if (mReadType == 121) {
            // 此閱讀類型不用打API
            finishWithResult();
        } else if (mTerm != null) {
            requestReadTerm();
        } else {
            finishWithResult();
        }
    }

    public void requestReadTerm() {
        // The API takes a list of term ids; only this term's id is sent.
        ReadTermBody.Params params = new ReadTermBody.Params(new ArrayList<Integer>() {
            {
                add(mTerm.getId());
            }
        });

        ReadTermBody body = new ReadTermBody(params, MemberHelper.getMemberAccessToken(mContext));

        // Dismissed in onRequestDone.
        showProgressDialog();
        TermApi.getInstance().requestReadTerm(body, new ApiSubscriber<>(mContext, termCallback));
    }

    public RequestCallback termCallback = new RequestCallback<EmptyResultResponse>() {
        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            if (mReadType == 122) {
                // Only read type 122 records the term as read locally before returning.
                MemberHelper.setMemberAlreadyReadTerm(mContext, mTerm);
            }
            finishWithResult();
        }

        @Override
        public void onRequestDone(String message) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isErrorResponse, String responseCode, String responseMessage) {
            // On failure the dialog is shown and the activity stays open so the user can agree
            // again.
            Utility.showRequestFailureDialog(mContext, isErrorResponse, responseMessage);
        }
    };

    public void finishWithResult() {
        Intent resultIntent = new Intent();
        // RESULT_OK is what the caller checks; closing through onBackClick leaves the default
        // cancelled result.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void onBackClick(View view) {
        finish();
    }
}
