/*
 * Shows the registration terms as a list. onCreate shows a progress dialog and asks TermApi for
 * brief terms of type "register". termsCallback takes the first returned entry of that type and
 * adds a row and a spacer for each of its terms. Tapping a row routes through ARouter to the term
 * detail path, passing the term as JSON.
 */
package com.ixvovo.mmrmservice;

import app.formitem2.DividerField;
import formadapter.FormItemAdapter;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import term.api.TermApi;
import theme.ThemeManager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.DetailItem;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermBean;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/service/ServiceTermListActivity")
public class ServiceTermListActivity extends BaseActivity {

    /**
     * Found in initViews and replaced with a new adapter each time a non-empty term list arrives.
     */
    public FormView termListForm;
    public FloatingButtonHelper floatingButton;

    /**
     * Built as a field together with the activity and holds a reference to it through the
     * outer-class method calls.
     */
    public RequestCallback termsCallback = new RequestCallback<BriefTermResponse>() {
        @Override
        public void onRequestSuccess(BriefTermResponse response) {
            // Only the first entry whose type is "register" is shown; if none matches, the list
            // stays empty. Example: entries typed privacy, register, register show the terms of
            // the second entry.
            Stream.of(response.getData())
                    .filter(ServiceTermListActivity.this::isRegisterTerm)
                    .findFirst()
                    .ifPresent(ServiceTermListActivity.this::showRegisterTerms);
        }

        @Override
        public void onRequestDone(String requestId) {
            // Dismisses the dialog shown in requestRegisterTerms.
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isConnected, String requestId, String errorMessage) {
            Utility.showRequestFailureDialog(getDialogContext(ServiceTermListActivity.this),
                    isConnected,
                    errorMessage);
        }
    };

    @Override
    public int getContentView() {
        return ServiceLayoutIds.serviceTermListLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFloatingButton();
        // Views are found before the request starts, so termListForm is set when the response
        // builds the list.
        initViews();
        initTitle();
        requestRegisterTerms();
    }

    public void initViews() {
        termListForm = findViewById(ServiceViewIds.termListFormView);
    }

    /**
     * 取得註冊條款資料
     */
    private void requestRegisterTerms() {
        BriefTermBody.Params params = new BriefTermBody.Params();
        // An anonymous ArrayList subclass whose initializer adds the single type "register".
        params.setType(new ArrayList<String>() {{
            add("register");
        }});
        BriefTermBody briefTermBody = new BriefTermBody(params);

        showProgressDialog();

        TermApi.getInstance()
                .requestBriefTerm(briefTermBody, new ApiSubscriber<>(mContext, termsCallback));
    }

    private boolean isRegisterTerm(TermInformationBean termInformationBean) {
        // TextUtils.equals handles null, so an entry with no type is simply not matched.
        return TextUtils.equals("register", termInformationBean.getType());
    }

    private void showRegisterTerms(TermInformationBean termInformationBean) {
        showTerms(this, termInformationBean.getTerms());
    }

    private void initFloatingButton() {
        floatingButton = new FloatingButtonHelper(mContext);
    }

    private void initTitle() {
        setNavTitleText(ThemeManager.getInstance().getStringId("serviceterms_title"));
    }



    public static Context getDialogContext(ServiceTermListActivity activity) {
        return activity.mContext;
    }


    /**
     * 顯示條款列表
     *
     * @param activity 頁面
     * @param termList 條款列表
     */
    public static void showTerms(ServiceTermListActivity activity, List<TermBean> termList) {
        activity.setupTermList(termList);
    }

    /**
     * 條款列表
     *
     * @param termList 條款列表
     */
    public final void setupTermList(List<TermBean> termList) {
        // An empty list leaves the form untouched; no adapter is set.
        if (!termList.isEmpty()) {
            // The spacing is read once and shared by every spacer in the list.
            int termListSpacing = getResources().getDimensionPixelSize(ServiceDimenIds.termListSpacing);

            FormItemAdapter formItemAdapter = new FormItemAdapter();
            Stream.of(termList)
                    .forEach(termBean ->
                            addTermItem(formItemAdapter, termListSpacing, termBean));
            termListForm.setAdapter(formItemAdapter);
        }
    }

    public final void addTermItem(FormItemAdapter formItemAdapter, int termListSpacing, TermBean termBean) {
        formItemAdapter.addItem(new DetailItem(mContext)
                .setTitleText(termBean.getTitle())
                .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_form_entry_second_text")))
                .setBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_form_entry_background")))
                .setRightImage(ThemeManager.getInstance().getDrawableId("btn_listcore_indicatorright_std_n"))
                .setOnClickListener(v -> onTermClick(termBean, v)));
        // A spacer follows every term, including the last one.
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(termListSpacing));
    }

    public final void onTermClick(TermBean termBean, View v) {
        // The route path comes from a string resource. The term is sent as Gson JSON under
        // "term_term", together with the fixed value 133 under "term_read_type".
        ARouter.getInstance()
                .build(getString(ServiceStringIds.termDetailRoutePath))
                .withString("term_term", new Gson().toJson(termBean))
                .withInt("term_read_type", 133)
                .navigation(mContext);
    }
}
