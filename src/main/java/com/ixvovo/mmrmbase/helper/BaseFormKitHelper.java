/*
 * Turns a list of form setting sections into a FormItemAdapter of themed form widgets, and leaves
 * click handling, edit-type checks and data binding to subclasses. getFormAdapter walks each
 * section and maps each item's id to a widget builder. It lays out the header, fields, dividers
 * and footer, and stores each built field in mItemViewMap by raw item id, so getItemView,
 * getItemViewList and resetFormItemEditType can find it later. The callback overload first loads
 * header and footer copy through CopywritingCacheHelper, writes it into the shared sections, and
 * then runs the same build. The public getDefaultSetting builders apply the shared theme styling
 * and hand each widget to FormItemEditHelper as their last step.
 */
package com.ixvovo.mmrmbase.helper;

import theme.ThemeManager;

import formadapter.FormItemAdapter;

import app.formitem2.CheckBoxField;
import app.formitem2.DividerField;
import app.formitem2.FormField;
import app.formitem2.MenuFormItem;
import app.formitem2.PickerFormItem;
import app.formitem2.TextInputField;

import formstyle.FormDrawableManager;

import androidx.core.content.ContextCompat;

import cache.MarkerCache;

import com.annimon.stream.Stream;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixvovo.mmrmbase.ImageResourceIds;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.AccountItem;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.formitem.SecurityQuestionAnswerItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmconfigapi.helper.CopywritingCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigValues;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply T, the model that setData fills the form from and getData reads back, plus the
 * click and edit-type behaviour; this base class keeps no value of T itself.
 */
public abstract class BaseFormKitHelper<T> {

    private Context mContext;
    /**
     * This list is a new copy, but the sections in it are the caller's own objects, and the
     * callback build writes header and footer text into them.
     */
    private List<FormSettingDataSection> mDataList = new ArrayList<>();
    /**
     * Every default builder in this class passes its widget to this hook object as its final step.
     */
    private FormItemEditHelper mItemEditHelper;
    /**
     * Applied to each field that getFormAdapter keeps, after its tag is set, so it sees the final
     * widget built for that item.
     */
    private FormIdItemEditHelper mSpecificIdItemEditHelper; // by id實作fromItem
    /**
     * Built fields keyed by raw item id and filled only by getFormAdapter; getItemView,
     * getItemViewList and resetFormItemEditType read it, so they find nothing before the first
     * build.
     */
    private MarkerCache<FormField> mItemViewMap = new MarkerCache<>();

    private int mPaddingVertical;
    private int mPaddingHorizontal;

    /**
     * Result of the config-driven build: onAdapterReady gets the finished adapter, and onFailure
     * gets the loader's retry flag and error texts unchanged.
     */
    public interface BaseFormKitHelperAdapterCallback {

        void onAdapterReady(FormItemAdapter adapter);

        void onFailure(boolean canRetry, String errorTitle, String errorMessage);
    }

    /**
     * A null list gives an empty form rather than an exception; the context is kept for all later
     * resource, theme and widget calls.
     */
    public BaseFormKitHelper(Context context, List<? extends FormSettingDataSection> dataList) {
        mContext = context;
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
        // Both paddings are read from the same formPadding dimension, so the field builders get
        // equal insets on all four sides.
        mPaddingVertical = context.getResources().getDimensionPixelSize(ImageResourceIds.formPadding);
        mPaddingHorizontal = context.getResources().getDimensionPixelSize(ImageResourceIds.formPadding);
        // Both edit helpers are created once here, so every build and builder call on this object
        // uses the same two instances.
        mItemEditHelper = new FormItemEditHelper();
        mSpecificIdItemEditHelper = new FormIdItemEditHelper();
    }

    /**
     * 取得表單
     */
    public FormItemAdapter getFormAdapter() {
        // Each call creates a fresh adapter and new widgets, and writes mItemViewMap entries again
        // for the items built this time.
        FormItemAdapter adapter = new FormItemAdapter();

        // 轉成FormField Adapter
        Stream.of(mDataList).forEach(dataSection -> {
            // Two parallel lists: fields holds the widgets and fieldItems holds the setting item
            // at the same index, which the adapter pass below needs in order to spot the terms
            // item.
            List<FormField> fields = new ArrayList<>();

            // 取得FormFields
            List<FormSettingDataItem> filterItems = Stream.of(dataSection.getItems())
                .filter(item -> FormItemIdHandler.getItemIdHandler(item.getItem_id()) != null)
                .toList();
            // Items whose id FormItemIdHandler cannot map were dropped above, but hidden items are
            // still in filterItems, so the position and size passed to getBackground count them.
            // Example: with items A, B and C where C is hidden, A gets the top background and B
            // gets the middle one.
            List<FormSettingDataItem> fieldItems = new ArrayList<>();
            for (int i = 0; i < filterItems.size(); i++) {
                // 取得設定
                FormSettingDataItem item = filterItems.get(i);

                // 隱藏就不加入表單
                if (item.isHidden()) {
                    // A hidden item produces no widget, no map entry and no divider.
                    continue;
                }

                // FormField
                FormField field = null;

                // 取背景
                Drawable background = getBackground(i, filterItems.size());

                // 條款不用轉
                if (item.getItem_id() == 8) { // 條款
                    // Raw id 8 is tested before the mapping, so it always becomes a check box with
                    // the terms background. It never reaches the switch, whose case 8 is a mapped
                    // type and not this raw id.
                    field = getCheckItem(item, FormDrawableManager.getInstance().getTermBackground());
                } else {
                    // 轉FormField
                    Integer itemId = FormItemIdHandler.getItemIdHandler(item.getItem_id());
                    if (itemId != null) {
                        // The switch runs on the type mapped by FormItemIdHandler, not on the raw
                        // item id. Types 1 to 10 use the builders in this class; any other value
                        // goes to CustomFormItemIdHelper with a click callback that follows the
                        // same edit-type rule.
                        switch (itemId) {
                            case 1:
                                field = getTextItem(item, background);
                                break;
                            case 2:
                                field = getEditTextItem(item, background);
                                break;
                            case 3:
                                field = getPasswordItem(item, background);
                                break;
                            case 4:
                                field = getCheckItem(item, background);
                                break;
                            case 5:
                                field = getSimplePickerItem(item, background);
                                break;
                            case 6:
                                field = getDatePickerItem(item, background);
                                break;
                            case 7:
                                // The base getInviteCodeItem and getRecommendStoreItem return
                                // null, so these types are skipped unless a subclass overrides
                                // them.
                                field = getInviteCodeItem(item, background);
                                break;
                            case 8:
                                field = getRecommendStoreItem(item, background);
                                break;
                            case 9:
                                field = getSecurityQuestionItem(item, background);
                                break;
                            case 10:
                                // This resolves to the private overload, which also applies the
                                // item's title, hint, input type and default value.
                                field = getDefaultAccountItem(item, background);
                                break;
                            default: // custom id
                                field = CustomFormItemIdHelper.getInstance().getCustomItemIdFormItem(mContext, item, currentField -> {
                                    itemClick(currentField, item, item.getEdit_type() != 0);
                                });
                                break;
                        }
                    }
                }

                // 若沒有FormField，跳過 (特殊item)
                if (field == null) {
                    // A null field leaves no trace: nothing is added to fields, fieldItems or
                    // mItemViewMap.
                    continue;
                }

                // 設定tag
                field.setTag(item.getKey());

                // 特殊id做修改
                mSpecificIdItemEditHelper.editSpecificItemIdItem(mContext, item, field);

                // 加入list
                fields.add(field);
                // The map entry below is keyed by the raw item id, not the mapped type, so
                // getItemView must be called with the setting's own id.
                fieldItems.add(item);

                // 儲存
                mItemViewMap.put(item.getItem_id(), field);
            }

            // Header
            if (!TextUtils.isEmpty(dataSection.getHeader(mContext))) {
                // The header is added only after all fields are built, yet it still comes first in
                // the adapter because no field has been added yet; a null or empty header adds
                // nothing.
                adapter.addItem(getHeaderOrFooter(dataSection.getHeader(mContext), dataSection.getHeader_alignment()));
            }

            // 加入Adapter
            Stream.of(fields).forEachIndexed((index, field) -> {
                // The index matches fieldItems because both lists were appended together in the
                // loop above.
                FormSettingDataItem item = fieldItems.get(index);
                adapter.addItem(field);

                // Every field except the terms item is followed by an inset divider unless it is
                // the last field of the section. The terms item is followed by a section-spacing
                // gap instead, even when it is last.
                if (8 != item.getItem_id()) {
                    // 非最後一筆資料再加入第二層視覺間隔
                    if (index != fields.size() - 1) {
                        // The divider is indented only on the left, by mPaddingHorizontal, and
                        // sits on the input background colour. Example: three plain fields give
                        // field, divider, field, divider, field, and then the footer or gap.
                        adapter.addItem(new DividerField(mContext)
                            .setBackgroundColor2(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_background")))
                            .setDividerColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_separate_line")))
                            .setDividerVisible(true)
                            .setPaddingByInt(mPaddingHorizontal, 0, 0, 0));
                    }
                } else {
                    // 會員條款後加入第一層視覺間隔
                    int padding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.sectionSpacing);
                    // The sectionSpacing padding on all four sides, on the main background colour,
                    // makes this divider a gap rather than a line.
                    adapter.addItem(new DividerField(mContext)
                        .setBackgroundColor2(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_main")))
                        .setPaddingByInt(padding, padding, padding, padding));
                }
            });

            // 最後再加入Footer或第一層大間隔
            if (!TextUtils.isEmpty(dataSection.getFooter(mContext))) {
                // Each section ends with either the footer or a section-spacing gap, never both.
                // When the terms item is last and there is no footer, two gaps stack.
                adapter.addItem(getHeaderOrFooter(dataSection.getFooter(mContext), dataSection.getFooter_alignment()));
            } else {
                int topPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.sectionSpacing);
                adapter.addItem(new DividerField(mContext)
                    .setBackgroundColor2(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_main")))
                    .setPaddingByInt(topPadding, topPadding, topPadding, topPadding));
            }
        });

        return adapter;
    }

    /**
     * 利用config api取得表單
     */
    public void getFormAdapter(BaseFormKitHelperAdapterCallback callback) {
        // 取得copywriting key
        List<String> configKeys = new ArrayList<>();
        // Only non-empty header and footer keys are requested, with duplicates removed. The two
        // fixed keys below are appended after the distinct step.
        configKeys.addAll(Stream.concat(
            Stream.of(mDataList).map(FormSettingDataSection::getHeader_config_key),
            Stream.of(mDataList).map(FormSettingDataSection::getFooter_config_key))
            .filter(key -> !TextUtils.isEmpty(key))
            .distinct()
            .toList());

        // 推薦好友
        if (Stream.of(mDataList).flatMap(section -> Stream.of(section.getItems())).anyMatch(item -> item.getItem_id() == 18)) {
            // Raw item id 18 in any section, hidden or not, adds this key to the same request.
            configKeys.add("friend_recommend");
        }

        // 推薦店鋪
        if (Stream.of(mDataList).flatMap(section -> Stream.of(section.getItems())).anyMatch(item -> item.getItem_id() == 22)) {
            // Raw item id 22 in any section, hidden or not, adds this key in the same way.
            configKeys.add("store_recommend");
        }

        // The form is built only inside these callbacks, so the caller receives nothing until the
        // copy load finishes. With a null callback the load still runs and the header and footer
        // writes still happen, but no adapter is built.
        CopywritingCacheHelper.getInstance().getConfigs(mContext, configKeys, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigValues configValues) {
                // 資料取出放進去
                Stream.of(mDataList).forEach(item -> {
                    if (!TextUtils.isEmpty(item.getHeader_config_key())) {
                        // The value is written whenever the section has a key, and it overwrites
                        // the section's previous header text; the footer below follows the same
                        // rule.
                        item.setHeader(configValues.getValues().get(item.getHeader_config_key()));
                    }

                    if (!TextUtils.isEmpty(item.getFooter_config_key())) {
                        item.setFooter(configValues.getValues().get(item.getFooter_config_key()));
                    }
                });

                if (callback != null) {
                    // The synchronous overload runs here, after every section has its text, so the
                    // header and footer emptiness checks see the loaded values.
                    callback.onAdapterReady(getFormAdapter());
                }
            }

            @Override
            public void onLoadFail(boolean canRetry, String errorTitle, String errorMessage) {
                if (callback != null) {
                    // On failure no adapter is built and the section texts stay as they were.
                    callback.onFailure(canRetry, errorTitle, errorMessage);
                }
            }
        });
    }

    /**
     * 重新檢查編輯類型為2的表單項目
     */
    public void resetFormItemEditType() {
        // Every item with edit type 2 in every section is checked, including hidden items and
        // items that getFormAdapter dropped, for which no field was stored under that id. Call
        // this after getFormAdapter, because the map is empty before the first build.
        Stream.of(mDataList).flatMap(section -> Stream.of(section.getItems()))
            .filter(item -> item.getEdit_type() == 2)
            .forEach(item -> checkItemEditType(mItemViewMap.get(item.getItem_id()), item));
    }

    /**
     * Returns the instance that every default builder in this class passes its widget to.
     */
    public FormItemEditHelper getFormItemEditHelper() {
        return mItemEditHelper;
    }

    /**
     * 取得Header和Footer Item
     */
    public MenuFormItem getHeaderOrFooter(String textString, int alignment) {
        // Vertical padding comes from headerFooterPadding, while the left and right insets equal
        // those of the fields.
        int topPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.headerFooterPadding);
        MenuFormItem textItem = new MenuFormItem(mContext)
            .setGravityType(0)
            .setContent(textString)
            .setContentColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_text_second")))
            .setContentSize(ImageResourceIds.textSizeNormal)
            .setItemPadding(mPaddingHorizontal, topPadding, mPaddingHorizontal, topPadding)
            .setArrowVisible(false)
            .setHighlightEnabled(false);
        // 設定對齊
        textItem.getContentTextView().setSingleLine(false);
        // Multi-line content lets long copy wrap. Alignment 0, 1 and 2 give start, centre and end;
        // any other value leaves the text view's gravity as it was.
        switch (alignment) {
            case 0:
                textItem.getContentTextView().setGravity(Gravity.START);
                break;
            case 1:
                textItem.getContentTextView().setGravity(Gravity.CENTER);
                break;
            case 2:
                textItem.getContentTextView().setGravity(Gravity.END);
                break;
        }

        return textItem;
    }

    /**
     * 取得Header和Footer Item
     */
    public MenuFormItem getHeaderOrFooter(String textString) {
        // Unlike the aligned overload, this puts the text in the title rather than the content,
        // and sets no alignment or multi-line mode.
        int topPadding = mContext.getResources().getDimensionPixelSize(ImageResourceIds.headerFooterPadding);
        return new MenuFormItem(mContext)
            .setGravityType(0)
            .setTitle(textString)
            .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("background_text_second")))
            .setTitleSize(ImageResourceIds.textSizeNormal)
            .setItemPadding(mPaddingHorizontal, topPadding, mPaddingHorizontal, topPadding)
            .setArrowVisible(false)
            .setHighlightEnabled(false);
    }


    /**
     * 依itemId取得FormField
     */
    public FormField getItemView(int itemId) {
        // Returns what getFormAdapter last stored for this raw id; ids that were never built or
        // were skipped have no entry.
        return mItemViewMap.get(itemId);
    }

    /**
     * 取得FormField List
     */
    public List<FormField> getItemViewList() {
        // Walks the map by index, so the order follows the map's own ordering, which need not
        // match the layout order of the form.
        List<FormField> fields = new ArrayList<>();
        for (int i = 0; i < mItemViewMap.size(); i++) {
            fields.add(mItemViewMap.valueAt(i));
        }
        return fields;
    }

    /**
     * 設定表單Data
     */
    public abstract void setData(T data);

    /**
     * 取得表單資訊
     */
    public abstract T getData();

    /**
     * 取得文字項目
     */
    public MenuFormItem getTextItem(FormSettingDataItem item, Drawable background) {
        // The title comes from the item and the arrow is always shown, even for locked items. The
        // click listener set below passes clickable true for any edit type other than 0.
        MenuFormItem textItem = new MenuFormItem(mContext)
            .setTitle(item.getTitle(mContext)) // 標題
            .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text"))) // 標題字色
            .setTitleSize(ImageResourceIds.textSizeNormal)
            .setContentColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字色
            .setContentHintColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text"))) // 提示字
            .setContentSize(ImageResourceIds.textSizeNormal)
            .setItemPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
            .setItemBackground(background)
            .setArrowVisible(true)
            .setArrowImage(ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"))
            .setHighlightEnabled(false);

        // A null or empty default value leaves the content unset.
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            textItem.setContent(item.getDefault_value());
        }

        // 點擊時依編輯類型決定是否可編輯
        textItem.setOnItemClickListener(() -> itemClick(textItem, item, item.getEdit_type() != 0));

        return textItem;
    }

    /**
     * Builds a password field with the item's title and hint. Edit type 0 turns it into a locked
     * entry whose taps go to itemClick; other edit types keep normal typing.
     */
    public PasswordItem getPasswordItem(FormSettingDataItem item, Drawable background) {
        PasswordItem passwordItem = (PasswordItem) getDefaultSettingPasswordItem(background)
            .setTitleText(item.getTitle(mContext)) // 標題
            .setHint(item.getPlaceholder(mContext));

        // 表單是否為編輯檢查
        if (item.getEdit_type() == 0) {
            // lock的視窗模式
            passwordItem.setInputType(0);
            // The listener calls itemClick when the finger lifts and returns false, so the touch
            // is not consumed and the edit text still handles it as usual.
            passwordItem.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(passwordItem, item, false);
                }
                return false;
            });
        }

        // Runs for every edit type, so a locked field still shows a preset value.
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            passwordItem.setInputString(item.getDefault_value());
        }

        // Only required items get an empty-input message, and its text is built from the item's
        // title.
        if (item.isRequired()) {
            passwordItem.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Autofill hints exist only from API 26, so older devices skip this step.
            passwordItem.getEditText().setAutofillHints("newPassword");
        }

        return passwordItem;
    }

    /**
     * Picks a preset builder by raw item id (1 name, 2 mobile, 11 email, 13 address, 17 security
     * answer, anything else plain). The item's own settings are then applied on top, so its input
     * type replaces any type the preset set.
     */
    public TextInputField getEditTextItem(FormSettingDataItem item, Drawable background) {
        TextInputField textInputField;
        switch (item.getItem_id()) {
            case 1:
                textInputField = getDefaultSettingNameItem(background);
                break;
            case 2:
                textInputField = getDefaultSettingMobileItem(background);
                // 自動填入提示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The mobile hints are set here rather than in its builder, so callers of
                    // getDefaultSettingMobileItem get no autofill hint.
                    textInputField.getEditText().setAutofillHints("newUsername", "phoneNumber");
                }
                break;
            case 11:
                textInputField = getDefaultSettingEmailItem(background);
                break;
            case 13:
                textInputField = getDefaultAddressItem(background);
                break;
            case 17:
                textInputField = getSecurityQuestionAnswerItem(background);
                break;
            default:
                textInputField = getDefaultSettingEditTextItem(background);
                break;
        }

        // 設定標題、提示字、輸入型態與EmptyMessage
        setEditTextItemSetting(item, textInputField);
        return textInputField;
    }

    /**
     * FormField item設定
     */
    private void setEditTextItemSetting(FormSettingDataItem item, TextInputField textInputField) {
        // Shared by the edit-text path and the account item: title and hint first, then either
        // lock mode or the item's input type, then the default value and the required message.
        textInputField.setTitleText(item.getTitle(mContext)) // 標題
            .setHint(item.getPlaceholder(mContext)); // 提示字

        // 表單是否為編輯檢查
        if (item.getEdit_type() == 0) {
            // Edit type 0 sets input type 0 and sends taps to itemClick with clickable false, in
            // the same way as the password field.
            textInputField.setInputType(0);
            textInputField.getEditText().setOnTouchListener((v, event) -> {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    itemClick(textInputField, item, false);
                }
                return false;
            });
        } else {
            // 一般模式
            int inputType = item.getEditTextInputType();
            int capitalName = item.getCapitalizationType();
            // Integer.MIN_VALUE means no capitalization; any other value is ORed into the input
            // type as flags. Example: input type 1 with capitalization 8192 gives 8193.
            if (capitalName != Integer.MIN_VALUE) {
                inputType = inputType | capitalName;
            }
            textInputField.setInputType(inputType);
        }

        // Runs after the input type is set, for both locked and editable fields.
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            textInputField.setInputString(item.getDefault_value());
        }

        if (item.isRequired()) {
            textInputField.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }
    }

    /**
     * 取得預設設定名稱
     */
    public TextInputField getDefaultSettingNameItem(Drawable background) {
        // Each named preset starts from the plain themed field, adds its autofill hint, and calls
        // its edit-helper hook last, so the hook receives the fully styled widget and can change
        // it.
        TextInputField textInputField = getDefaultSettingEditTextItem(background);

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputField.getEditText().setAutofillHints("personName");
        }

        mItemEditHelper.editDefaultNameItemBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    /**
     * The int overloads resolve the drawable through ContextCompat and then delegate, so their
     * styling matches the Drawable versions.
     */
    public TextInputField getDefaultSettingNameItem(int backgroundResId) {
        return getDefaultSettingNameItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定手機
     */
    public TextInputField getDefaultSettingMobileItem(Drawable background) {
        // No autofill hint is set here; getEditTextItem adds the mobile hints only for raw id 2.
        TextInputField textInputField = getDefaultSettingEditTextItem(background);
        mItemEditHelper.editDefaultMobileItemBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    public TextInputField getDefaultSettingMobileItem(int backgroundResId) {
        return getDefaultSettingMobileItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定信箱
     */
    public TextInputField getDefaultSettingEmailItem(Drawable background) {
        TextInputField textInputField = getDefaultSettingEditTextItem(background);

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputField.getEditText().setAutofillHints("emailAddress");
        }

        mItemEditHelper.editDefaultEmailItemBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    public TextInputField getDefaultSettingEmailItem(int backgroundResId) {
        return getDefaultSettingEmailItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定驗證碼
     */
    public TextInputField getDefaultSettingVerifyCodeItem(Drawable background) {
        // getFormAdapter never calls this builder; only callers that build it directly get the
        // one-time-code hint.
        TextInputField textInputField = getDefaultSettingEditTextItem(background);

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputField.getEditText().setAutofillHints("smsOTPCode");
        }

        mItemEditHelper.editDefaultVerifyCodeItemBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    public TextInputField getDefaultSettingVerifyCodeItem(int backgroundResId) {
        return getDefaultSettingVerifyCodeItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定通訊地址
     */
    public TextInputField getDefaultAddressItem(Drawable background) {
        TextInputField textInputField = getDefaultSettingEditTextItem(background);

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textInputField.getEditText().setAutofillHints("streetAddress");
        }

        mItemEditHelper.editDefaultAddressItemBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    public TextInputField getDefaultAddressItem(int backgroundResId) {
        return getDefaultAddressItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定載具編號
     */
    public TextInputField getDefaultSettingInvoiceCarrierItem(Drawable background) {
        // getFormAdapter does not call this builder either; it sets no autofill hint, only the
        // hook.
        TextInputField textInputField = getDefaultSettingEditTextItem(background);
        mItemEditHelper.editDefaultInvoiceCarrierBeforeGetter(mContext, textInputField);
        return textInputField;
    }

    public TextInputField getDefaultSettingInvoiceCarrierItem(int backgroundResId) {
        return getDefaultSettingInvoiceCarrierItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 取得預設設定文字鍵入
     */
    public TextInputField getDefaultSettingEditTextItem(Drawable background) {
        // Base for every plain text field here: theme colours for the title, input, error and
        // hint, normal text size, the given background and equal paddings. Error text uses the
        // same colour as entered text.
        return new TextInputField(mContext)
            .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setEditTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setErrorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text")))
            .setEditTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setBackground(background)
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical); //設定內距
    }

    public TextInputField getDefaultSettingEditTextItem(int backgroundResId) {
        return getDefaultSettingEditTextItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 解析CheckBox Item
     */
    public CheckBoxField getCheckItem(FormSettingDataItem item, Drawable background) {
        // The title comes from the item. Raw id 8 gets the terms-unchecked error text, other
        // required items get the generic empty text, and items that are not required get none.
        CheckBoxField checkBoxField = getDefaultSettingCheckItem(background)
            .setTitle(item.getTitle(mContext));

        if (item.isRequired()) {
            if (item.getItem_id() == 8) {
                checkBoxField.setErrorMessage(Utility.getTermUncheckErrorText(mContext, item.getTitle(mContext)));
            } else {
                checkBoxField.setErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
            }
        }

        // 同意條款預設鎖住，勾選後才可點擊
        if (item.getItem_id() == 8) {
            // The terms box starts out not clickable, and the listener ties clickability to the
            // checked state. Once other code checks it, the user can untick it directly, and
            // unticking locks it again.
            checkBoxField.setCheckBoxClickable(false);
            checkBoxField.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    checkBoxField.setCheckBoxClickable(true);
                } else {
                    checkBoxField.setCheckBoxClickable(false);
                }
            });
        }

        // 屬性是否為編輯檢查
        checkBoxField.getRootLayout().setOnClickListener((v) -> {
            // Taps anywhere on the row go to itemClick for every check item, terms included, with
            // clickable false only for edit type 0.
            itemClick(checkBoxField, item, item.getEdit_type() != 0);
        });

        return checkBoxField;
    }

    /**
     * 取得預制CheckBox
     */
    public CheckBoxField getDefaultSettingCheckItem(Drawable background) {
        // The default and error states share the passed background, so an error does not change
        // it; the right indicator icon is shown on every check row.
        return new CheckBoxField(mContext)
            .setTitleColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_entry_second_text"))) // 同意條款文字
            .setAutoSizeRange(ImageResourceIds.textSizeMin, ImageResourceIds.textSizeNormal)
            .setDefaultBackground(background)
            .setErrorBackground(background)
            .setIconVisibility(View.VISIBLE)
            .setIcon(ContextCompat.getDrawable(mContext, ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n")))
            .setCheckIcon(FormDrawableManager.getInstance().getCheckIcon())
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical);
    }

    public CheckBoxField getDefaultSettingCheckItem(int backgroundResId) {
        return getDefaultSettingCheckItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }


    /**
     * 解析SimplePickerFormItem
     * 與DatePickerFormItem不同
     */
    public PickerFormItem getSimplePickerItem(FormSettingDataItem item, Drawable background) {
        // Simple pickers use the item's default value as both the shown text and the stored value,
        // unlike the security question picker, which reads its default from local config.
        PickerFormItem pickerField = getDefaultSettingPickerItem(background)
            .setTitle(item.getTitle(mContext)) // 標題
            .setHint(item.getPlaceholder(mContext)) // 提示字
            .setOnItemClickListener(clickedField -> {
                itemClick(clickedField, item, item.getEdit_type() != 0);
            });

        // 給定初始值
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            pickerField.setDisplayText(item.getDefault_value());
            pickerField.setValue(item.getDefault_value());
        }

        if (item.isRequired()) {
            pickerField.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }
        return pickerField;
    }

    public PickerFormItem getDefaultSettingPickerItem(int backgroundResId) {
        return getDefaultSettingPickerItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 解析PickerFormItem
     */
    public PickerFormItem getDatePickerItem(FormSettingDataItem item,
                                            Drawable background) {
        // Works like the simple picker, with birthday limits added for raw ids 7 and 24.
        PickerFormItem pickerField = getDefaultSettingPickerItem(background)
            .setTitle(item.getTitle(mContext))
            .setHint(item.getPlaceholder(mContext))
            .setOnItemClickListener(clickedField -> {
                itemClick(clickedField, item, item.getEdit_type() != 0);
            });

        // 出生日限制
        if (item.getItem_id() == 7 || item.getItem_id() == 24) {
            // Each bound and the default date come from local config and are applied only when
            // non-null, so a missing one leaves the picker's own setting in place.
            LocalConfigHelper localConfigHelper = ThemeManager.getInstance().getLocalConfigHelper();
            if (localConfigHelper.getBirthdayMinDate() != null) {
                pickerField.setMinDate(localConfigHelper.getBirthdayMinDate());
            }
            if (localConfigHelper.getBirthdayMaxDate() != null) {
                pickerField.setMaxDate(localConfigHelper.getBirthdayMaxDate());
            }
            if (localConfigHelper.getBirthdayDefaultDate() != null) {
                pickerField.setDefaultDate(localConfigHelper.getBirthdayDefaultDate());
            }
        }

        // 給定初始值
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            // The item's default is applied after the birthday default date and sets the display
            // text and value directly.
            pickerField.setDisplayText(item.getDefault_value());
            pickerField.setValue(item.getDefault_value());
        }

        if (item.isRequired()) {
            pickerField.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }

        return pickerField;
    }

    public PickerFormItem getDefaultSettingPickerItem(Drawable background) {
        // Shared picker styling: a downward indicator, and theme colours for the row and for the
        // picker's header, title and buttons. The default and error backgrounds are the same
        // drawable.
        return new PickerFormItem(mContext)
            .setDefaultBackground(background)
            .setErrorBackground(background)
            .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setContentTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setContentTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setItemPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical)
            .setIndicatorImage(ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatordown_std_n")) // 向下箭頭Drawable
            .setIndicatorVisible(true)
            .setIndicatorSize(ImageResourceIds.indicatorSize) // 箭頭顯示大小
            .setPickerTitleTextSize(ImageResourceIds.textSizeNormal)
            .setPickerButtonTextSize(ImageResourceIds.textSizeNormal)
            .setPickerHeaderBackgroundColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_picker_header_background")))
            .setPickerTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_picker_header_title_text")))
            .setPickerOkTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_picker_header_ok_text")))
            .setPickerCancelTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_picker_header_cancel_text")));
    }

    public AccountItem getDefaultAccountItem(Drawable background) {
        // Styled like the plain text field but built on AccountItem, with input type 3 and the
        // username hint applied before the edit-helper hook.
        AccountItem accountItem = new AccountItem(mContext);
        accountItem.setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setEditTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setErrorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text")))
            .setEditTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setBackground(background)
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical); //設定內距
        // When built through getFormAdapter, setEditTextItemSetting runs afterwards and replaces
        // this input type with 0 or with the item's own type.
        accountItem.setInputType(3);

        // 自動填入提示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            accountItem.getEditText().setAutofillHints("username");
        }

        mItemEditHelper.editDefaultAccountItemBeforeGetter(mContext, accountItem);
        return accountItem;
    }

    public AccountItem getDefaultAccountItem(int backgroundResId) {
        return getDefaultAccountItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * The switch uses this overload for mapped type 10; because it is private, subclasses can
     * reach only the Drawable and int overloads.
     */
    private AccountItem getDefaultAccountItem(FormSettingDataItem item, Drawable background) {
        AccountItem accountItem = getDefaultAccountItem(background);
        setEditTextItemSetting(item, accountItem);
        return accountItem;
    }

    public PasswordItem getDefaultSettingPasswordItem(Drawable background) {
        // The error background is set to the normal background, and the visibility toggle gets its
        // normal and highlighted images before the hook runs.
        PasswordItem passwordItem = (PasswordItem) new PasswordItem(mContext)
            .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setEditTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setErrorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text")))
            .setEditTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setBackground(background)
            .setErrorBackground(background)
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical); //設定內距

        passwordItem.setPasswordVisibilityButtonImage(ThemeManager.getInstance().getDrawableResId("btn_common_password_visible_n"), ThemeManager.getInstance().getDrawableResId("btn_common_password_visible_h"));

        mItemEditHelper.editDefaultPasswordItemBeforeGetter(mContext, passwordItem);
        return passwordItem;
    }

    /**
     * This overload returns the wider TextInputField type, unlike the Drawable overload.
     */
    public TextInputField getDefaultSettingPasswordItem(int backgroundResId) {
        return getDefaultSettingPasswordItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * 預設解析SecurityQuestionItem
     */
    public PickerFormItem getSecurityQuestionItem(FormSettingDataItem item,
                                                  Drawable background) {
        // Click and required handling match the other pickers, but the item's own default value is
        // not used here.
        PickerFormItem pickerField = getDefaultSettingPickerItem(background)
            .setTitle(item.getTitle(mContext)) // 標題
            .setHint(item.getPlaceholder(mContext)) // 提示字
            .setOnItemClickListener(clickedField -> {
                itemClick(clickedField, item, item.getEdit_type() != 0);
            });

        // 給定初始值
        String defaultQuestionValue = ThemeManager.getInstance().getLocalConfigHelper().getMemberDefaultSecurityQuestion();
        // The stored value is the raw config value, while the shown text is resolved through
        // MemberReflectHelper; an empty config value leaves the picker blank.
        if (!TextUtils.isEmpty(defaultQuestionValue)) {
            pickerField.setValue(defaultQuestionValue);
            pickerField.setDisplayText(MemberReflectHelper.getInstance().getSecurityQuestionDisplayText(mContext, defaultQuestionValue));
        }

        if (item.isRequired()) {
            pickerField.setEmptyErrorMessage(Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }

        return pickerField;
    }

    public PasswordItem getDefaultSettingPaymentPasswordItem(Drawable background) {
        // Built like the regular password field but passes 18 to the constructor, and calls its
        // own payment-password hook.
        PasswordItem passwordItem = (PasswordItem) new PasswordItem(mContext, 18)
            .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setEditTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setErrorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text")))
            .setEditTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical) //設定內距
            .setBackground(background)
            .setErrorBackground(background);

        passwordItem.setPasswordVisibilityButtonImage(ThemeManager.getInstance().getDrawableResId("btn_common_password_visible_n"), ThemeManager.getInstance().getDrawableResId("btn_common_password_visible_h"));

        mItemEditHelper.editDefaultPaymentPasswordItemBeforeGetter(mContext, passwordItem);
        return passwordItem;
    }

    public PasswordItem getDefaultSettingPaymentPasswordItem(int backgroundResId) {
        return getDefaultSettingPaymentPasswordItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(Drawable background) {
        SecurityQuestionAnswerItem answerItem = (SecurityQuestionAnswerItem) new SecurityQuestionAnswerItem(mContext)
            .setTitleTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_main_text")))
            .setTitleTextSize(ImageResourceIds.textSizeNormal)
            .setEditTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text"))) // 內容字體顏色
            .setErrorTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_entered_text")))
            .setEditTextSize(ImageResourceIds.textSizeNormal)
            .setHintTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_input_placeholder_text")))
            .setBackground(background)
            .setPadding(mPaddingHorizontal, mPaddingVertical, mPaddingHorizontal, mPaddingVertical); //設定內距

        // The emoji message comes from a theme string resource and is set before the hook, so the
        // hook can still change it.
        answerItem.setContainsEmojiMessage(mContext.getString(ThemeManager.getInstance().getStringResId("membersecurityquestion_e_emoji")));
        mItemEditHelper.editDefaultSecurityQuestionAnswerItemBeforeGetter(mContext, answerItem);
        return answerItem;
    }

    public SecurityQuestionAnswerItem getSecurityQuestionAnswerItem(int backgroundResId) {
        return getSecurityQuestionAnswerItem(ContextCompat.getDrawable(mContext, backgroundResId));
    }

    /**
     * FormField被點擊
     */
    public abstract void itemClick(FormField formField, FormSettingDataItem item, boolean clickable);

    /**
     * FormEditType設定檢查
     */
    public abstract void checkItemEditType(FormField formField, FormSettingDataItem item);

    /**
     * 解析邀請碼Item
     */
    public FormField getInviteCodeItem(FormSettingDataItem item, Drawable background) {
        // Returning null makes getFormAdapter skip the item, so a subclass must override this
        // method to show the invite code type.
        return null;
    }

    /**
     * 解析選擇店鋪ITEM
     */
    public FormField getRecommendStoreItem(FormSettingDataItem item, Drawable background) {
        // Returning null here likewise skips the item unless a subclass overrides this method.
        return null;
    }

    /**
     * 取得背景
     */
    private Drawable getBackground(int position, int size) {
        // 特別背景設定
        Drawable background;
        // Picks the grouped background by position. Example with size 3: position 0 gets top, 1
        // gets middle and 2 gets bottom; with size 1, position 0 gets the single background.
        if (position == 0) {
            // 第一個
            if (position == size - 1) {
                // 唯一
                background = FormDrawableManager.getInstance().getSingleBackground();
            } else {
                // only top
                background = FormDrawableManager.getInstance().getTopBackground();
            }
        } else {
            // 非第一個
            if (position == size - 1) {
                // 最後一個
                background = FormDrawableManager.getInstance().getBottomBackground();
            } else {
                // 非最後一個
                background = FormDrawableManager.getInstance().getMiddleBackground();
            }
        }

        return background;
    }
}
