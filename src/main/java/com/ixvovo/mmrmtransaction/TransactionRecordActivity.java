/*
 * Shows the details of one transaction, fetched by the id passed in the launch extras. onCreate
 * finds the two form views, reads the id, builds the fixed section titles and an empty record view
 * in headerForm, then starts the request. On success the response is stored in detail, the brand
 * of the transaction is looked up through the brand provider, and populateDetail fills the record
 * view and builds detailForm with one row per entry plus subtotal and total rows. A failed request
 * shows a failure dialog and the error view, whose click sends the same request again.
 */
package com.ixvovo.mmrmtransaction;

import com.ixvovo.mmrmtransactionapi.network.TransactionAPI;
import androidx.core.content.ContextCompat;
import utils.ScreenUtils;
import formadapter.FormItemAdapter;
import app.formitem.KeyValueFormItem;
import app.formitem2.DividerField;
import app.formitem2.LabelField;
import app.network.ApiSubscriber;
import app.network.RequestCallback;
import com.hanlin.app.R.dimen;
import com.hanlin.app.R.id;
import com.hanlin.app.R.layout;
import theme.ThemeManager;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueItem;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.RecordView;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionDetailResponse;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionEntryBean;
import com.ixvovo.wmaformview.FormView;

import java.util.ArrayList;
import java.util.List;

import com.annimon.stream.Stream;

@Route(path = "/transaction/TransactionRecordActivity")
public class TransactionRecordActivity extends BaseActivity {

    /**
     * Set from the detail response before the brand lookup starts, and read by populateDetail.
     */
    public TransactionDetailBean detail;
    public BrandInformationBean brandInfo;
    /**
     * Stays 0 when the launch intent carries no extras.
     */
    public int transactionId;

    public FormView headerForm;
    public FormView detailForm;

    public RecordView recordView;
    public FloatingButtonHelper floatingButtonHelper;

    /**
     * Must run before loadDetail, because the request body is built from transactionId.
     */
    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getInt returns 0 if the key is missing from the extras.
            transactionId = getIntent().getExtras().getInt("transaction_detail_transaction_id");
        }
        floatingButtonHelper = new FloatingButtonHelper(mContext);
    }

    @Override
    public int getContentView() {
        return layout.activity_transaction_record;
    }

    /**
     * The order matters: the views must be bound before setupRecordSection and setupNavigation use
     * headerForm and detailForm, and recordView must exist before loadDetail's success path calls
     * populateDetail.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initData();
        setupNavigation();
        // Creates recordView empty; it is only filled once the detail and brand data arrive.
        setupRecordSection();
        loadDetail();
    }

    public void bindViews() {
        headerForm = (FormView) findViewById(id.header_form_view);
        detailForm = (FormView) findViewById(id.detail_form_view);
    }

    /**
     * Builds the fixed header layout in order: spacer, info title, spacer, record view, spacer,
     * entries title, spacer. The top and bottom spacer heights surround each title.
     */
    public void setupRecordSection() {
        FormItemAdapter formItemAdapter = new FormItemAdapter();
        int padding = getResources().getDimensionPixelSize(dimen.section_title_padding);

        LabelField infoLabel = new LabelField(mContext)
                .setTextResource(ThemeManager.getInstance().getStringId("txnrecord_infotitle"))
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_second")))
                .setTextSizeResource(dimen.label_text_size)
                .setPadding2(padding, 0, padding, 0);

        recordView = new RecordView(mContext)
                .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")))
                .setTitleTextSize(dimen.content_text_size)
                .setAmountTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")))
                .setAmountTextSize(dimen.label_text_size)
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"));

        LabelField entriesLabel = new LabelField(mContext)
                .setTextResource(ThemeManager.getInstance().getStringId("txnrecord_entriestitle"))
                .setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("background_text_second")))
                .setTextSizeResource(dimen.label_text_size)
                .setPadding2(padding, 0, padding, 0);

        // A section_top_space spacer comes before each title and a section_bottom_space spacer
        // after it.
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(dimen.section_top_space)));
        formItemAdapter.addItem(infoLabel);
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(dimen.section_bottom_space)));
        formItemAdapter.addItem(recordView);
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(dimen.section_top_space)));
        formItemAdapter.addItem(entriesLabel);
        formItemAdapter.addItem(new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(dimen.section_bottom_space)));

        // Replaces any adapter headerForm had, so calling this twice rebuilds the header rather
        // than adding to it.
        headerForm.setAdapter(formItemAdapter);
    }

    // ToolBar/methods
    public void setupNavigation() {
        setNavTitleText(ThemeManager.getInstance().getStringId("txnrecord_title"));
        // The error view retries the same request through onErrorRetry.
        setOnErrorViewClickListener(this::onErrorRetry);

        detailForm.setBackground(ThemeManager.getInstance().getBackgroundDrawable());
    }

    /**
     * Needs both detail and brandInfo to be set; it runs only from the brand lookup callback. Each
     * call builds a new adapter for detailForm, so a retry replaces the rows instead of
     * duplicating them.
     */
    public final void populateDetail() {
        int padding = getResources().getDimensionPixelSize(dimen.entry_padding);

        FormItemAdapter formItemAdapter = new FormItemAdapter();

        String amount;
        // A transaction of type "normal" uses the positive amount string, and every other type,
        // including null, uses the negative one.
        if (TextUtils.equals(detail.getTransaction_type(), "normal")) {
            amount = getString(ThemeManager.getInstance().getStringId("txn_positiveamount"), detail.getAmount());
        } else {
            amount = getString(ThemeManager.getInstance().getStringId("txn_negativeamount"), detail.getAmount());
        }

        // Copies the meta list into a new ArrayList, so appending the note does not add to the
        // list held by detail. An empty or null note adds no row.
        List<KeyValueBean> metaList = new ArrayList<>(detail.getMeta());
        if (!TextUtils.isEmpty(detail.getNote())) {
            metaList.add(new KeyValueBean(mContext.getString(ThemeManager.getInstance().getStringId("txn_note")), detail.getNote()));
        }
        // Fills the record view created in setupRecordSection with the brand icon, brand title,
        // signed amount and meta rows.
        recordView.setIcon(brandInfo.getFeature_image_small().getUrl())
                .setTitleText(brandInfo.getTitle())
                .setAmountText(amount)
                .setKeyValueData(metaList)
                .build();

        // Adds one entry row and one separator per transaction entry, in response order, ahead of
        // the subtotal and total rows added below.
        Stream.of(detail.getTransaction_entries()).forEach(transactionEntryBean -> addEntry(padding, formItemAdapter, transactionEntryBean));


        // Both the subtotal and the total show detail.getAmount() through the txnrecord_amount
        // format, so the two values are the same.
        List<KeyValueBean> list = new ArrayList<>();
        KeyValueBean subtotalData = new KeyValueBean();
        subtotalData.setKey(getString(ThemeManager.getInstance().getStringId("txnrecord_subtatal")));
        subtotalData.setValue(getString(ThemeManager.getInstance().getStringId("txnrecord_amount"), detail.getAmount()));
        list.add(subtotalData);

        KeyValueView subtotalKeyValueView = new KeyValueView(mContext)
                .setPadding(0, padding, 0, 0)
                .setKeyValueTextSize(dimen.content_text_size)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_main_text")))
                .setSeparator(ThemeManager.getInstance().getStringId("g_colon"))
                .setValueTextGravity(Gravity.RIGHT)
                .addKeyValueDataList(list)
                .build();

        // The total row uses the text_important color for key, separator and value, and bottom
        // padding to end the list.
        KeyValueItem totalKeyValueView = new KeyValueItem(mContext)
                .setKeyText(ThemeManager.getInstance().getStringId("txnrecord_total"))
                .setKeyTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("text_important")))
                .setSeparatorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("text_important")))
                .setValueTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("text_important")))
                .setKeyTextSize(dimen.content_text_size)
                .setSeparatorText(ThemeManager.getInstance().getStringId("g_colon"))
                .setSeparatorTextSize(dimen.content_text_size)
                .setValueText(getString(ThemeManager.getInstance().getStringId("txnrecord_amount"), detail.getAmount()))
                .setValueTextSize(dimen.content_text_size)
                .setValueTextGravity(Gravity.RIGHT)
                .setPaddingBottom(padding);

        // key column is five text sizes wide, but never wider than the screen
        int keyWidth = mContext.getResources().getDimensionPixelSize(dimen.content_text_size) * 5;
        // For example, with content_text_size at 16 px the key is 80 px wide, and it is only cut
        // to the screen width if that is narrower.
        if(keyWidth > ScreenUtils.getScreenWidth((Activity) mContext)){
            keyWidth = ScreenUtils.getScreenWidth((Activity) mContext);
        }
        // Changes the existing layout params of the key view in place.
        totalKeyValueView.getKey().getLayoutParams().width = keyWidth;

        formItemAdapter.addItem(subtotalKeyValueView);
        formItemAdapter.addItem(totalKeyValueView);

        // The detail form ends up as: the entries with their separators, then the subtotal, then
        // the total.
        detailForm.setAdapter(formItemAdapter);
    }

    /**
     * Adds two items to the given adapter: a form item with the entry title and a single key/value
     * row, then a separator line.
     */
    public final void addEntry(int padding, FormItemAdapter formItemAdapter, TransactionEntryBean transactionEntryBean) {
        KeyValueBean entryKeyValueData = new KeyValueBean();
        // The key is the txnrecord_quantity format filled with price then quantity, and the value
        // is the entry total through txnrecord_amount.
        entryKeyValueData.setKey(
                getString(ThemeManager.getInstance().getStringId("txnrecord_quantity"),
                        transactionEntryBean.getPrice(), transactionEntryBean.getQuantity()));
        entryKeyValueData.setValue(
                getString(ThemeManager.getInstance().getStringId("txnrecord_amount"),
                        transactionEntryBean.getTotal()));
        List<KeyValueBean> entryKeyValueDataList = new ArrayList<>();
        entryKeyValueDataList.add(entryKeyValueData);

        KeyValueFormItem keyValueFormItem = new KeyValueFormItem(mContext)
                .setPadding(0, padding, 0, padding)
                .setTitle(transactionEntryBean.getTitle())
                .addKeyValues(entryKeyValueDataList).build();
        formItemAdapter.addItem(keyValueFormItem);

        // The separator sits under each entry, including the last one, just before the subtotal.
        DividerField separator = new DividerField(mContext)
                .setSpacerHeight(getResources().getDimensionPixelSize(dimen.separator_height))
                .setDividerColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorId("common_list_separate_line")));
        formItemAdapter.addItem(separator);
    }

    // BackEnd/requests,handlers,callback
    public final void loadDetail() {
        // Sends a detail request for the current transactionId with the member access token, and
        // shows the progress dialog until onRequestDone.
        TransactionDetailBody.Params paramsBean = new TransactionDetailBody.Params();
        paramsBean.setTransaction_id(transactionId);

        TransactionDetailBody body = new TransactionDetailBody(paramsBean, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        TransactionAPI.getInstance().getTransactionDetail(body, new ApiSubscriber<>(mContext, detailCallback));
    }

    /**
     * Created with the activity, so it is ready before onCreate calls loadDetail.
     */
    public RequestCallback<TransactionDetailResponse> detailCallback = new RequestCallback<TransactionDetailResponse>() {
        @Override
        public void onRequestSuccess(TransactionDetailResponse resultBean) {
            setErrorStatus(false);

            // The brand id is wrapped in a one-element list because the provider accepts a list of
            // ids and returns a map keyed by id.
            Integer brandId = resultBean.getData().getBrand_id();
            final int finalBrandId = brandId;

            List<Integer> brandIdList = new ArrayList<>();
            brandIdList.add(brandId);

            // detail is stored before the lookup so populateDetail can read it when the provider
            // answers.
            TransactionRecordActivity.this.detail = resultBean.getData();

            // Without a brand provider nothing is drawn; only the error state is cleared.
            if (getBrandInfoProvider() != null) {
                getBrandInfoProvider().getBrandInformation(brandIdList, brandInformation -> {
                    // A brand missing from the returned map is replaced by an empty
                    // BrandInformationBean, so populateDetail still runs.
                    brandInfo = brandInformation.get(finalBrandId) != null ? brandInformation.get(finalBrandId) : new BrandInformationBean();
                    populateDetail();
                });
            }
        }

        @Override
        public void onRequestFailure(boolean canConnect, String messageStr, String rawData) {
            // The failure dialog comes first, then the error view, whose click calls loadDetail
            // again.
            Utility.showRequestFailureDialog(mContext, canConnect, rawData, null);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String TAG) {
            // Closes the progress dialog opened in loadDetail.
            dismissProgressDialog();
        }
    };

    /**
     * Retries with the same transactionId; any rows already shown stay until populateDetail
     * replaces them.
     */
    private void onErrorRetry(View view) {
        loadDetail();
    }
}
