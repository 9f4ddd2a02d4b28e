/*
 * Holds the member's values in two places until the fields exist: mData for the whole profile and
 * mPickerValues for pickers set one by one. Both are pushed into the fields whenever either
 * changes, and again after getFormAdapter builds the form. Fields and data meet by each item's
 * key, which is also the key into the profile map, so items without a key are neither filled nor
 * read. getData goes the other way, laying every keyed field's current text over the profile map
 * and turning the map back into a bean through JSON.
 */
package com.ixvovo.mmrmmember;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.formitem.PasswordItem;
import com.ixvovo.mmrmbase.helper.BaseFormKitHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberValidationPattern;
import com.ixvovo.mmrmbase.model.local.FormSettingDataItem;
import com.ixvovo.mmrmbase.model.local.FormSettingDataSection;
import com.ixvovo.mmrmmember.formitem.InviteCodeItem;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;
import com.ixvovo.mmrmtermapi.model.TermBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.formitem2.CheckBoxField;
import app.formitem2.FormField;
import app.formitem2.PickerFormItem;
import app.formitem2.TextInputField;
import formadapter.FormItemAdapter;
import theme.ThemeManager;

/**
 * The member module's form kit: builds the member forms (registration, profile) from their
 * sections, fills them from a MemberProfileDataBean and reads them back into one (each field by its
 * item's key), and checks the member fields with MemberValidationPattern (mobile, password, email,
 * name) unless the app's form item edit handler set a pattern of its own. Item 18 is the invite
 * code; taps on the terms (8), the recommend brand (20) and store (21) items go to their listeners.
 */
public class MemberFormKit extends BaseFormKitHelper<MemberProfileDataBean> {

    private final Context mContext;
    /**
     * A copy of the constructor's section list, empty when it was null; getItems flattens it on
     * every call, so later changes to the caller's list do not reach it.
     */
    private final List<FormSettingDataSection> mSections = new ArrayList<>();
    /**
     * Null until setData; applyData does nothing while it is, and getData then starts from an
     * empty map.
     */
    private MemberProfileDataBean mData;
    /**
     * Never null, since setTerm swaps a null list for an empty one; itemClick searches it by
     * title.
     */
    private List<TermBean> mTerms = new ArrayList<>();
    /** Picker values set by key before or after the form is built: key to {value, display text}. */
    private final Map<String, String[]> mPickerValues = new HashMap<>();
    /**
     * Only handed on to the Facebook listener when a field keyed "facebook" is tapped; the kit
     * itself never changes it.
     */
    private boolean mFacebookBound;

    /**
     * Every listener is optional: a tap whose listener is null is dropped, except that a
     * "facebook" tap with no Facebook listener falls through to mOnItemClickListener.
     */
    private OnTermItemClickListener mOnTermItemClickListener;
    private OnFormItemClickListener mOnRecommendBrandClickListener;
    private OnFormItemClickListener mOnRecommendStoreClickListener;
    private OnFormItemClickListener mOnItemClickListener;
    private OnFacebookClickListener mOnFacebookClickListener;

    public interface OnTermItemClickListener {
        void onTermItemClick(FormField formField, TermBean term, boolean clickable);
    }

    public interface OnFormItemClickListener {
        void onItemClick(FormField formField, FormSettingDataItem item, boolean clickable);
    }

    public interface OnFacebookClickListener {
        void onFacebookClick(boolean isBound);
    }

    public MemberFormKit(Context context, List<? extends FormSettingDataSection> dataList) {
        super(context, dataList);
        mContext = context;
        if (dataList != null) {
            mSections.addAll(dataList);
        }
    }

    /**
     * Builds the form, then fills it with the data and picker values set so far.
     */
    @Override
    public FormItemAdapter getFormAdapter() {
        // Data and picker values are applied after the base builds the adapter so they reach the
        // new fields; picker values go second and override profile data for the same key, e.g. a
        // profile gender of "M" followed by setGender("F") shows "F".
        FormItemAdapter adapter = super.getFormAdapter();
        applyData();
        applyPickerValues();
        return adapter;
    }

    @Override
    public void setData(MemberProfileDataBean data) {
        // Applied at once to any field getItemView returns; getFormAdapter applies it again, so
        // setData may come before or after the form is built.
        mData = data;
        applyData();
    }

    /**
     * The data set last, with each keyed field's current value over it.
     */
    @Override
    public MemberProfileDataBean getData() {
        // Starting from the last data's map keeps the values of keys that have no form field.
        Map<String, Object> map = mData != null ? mData.getMemberProfileMap() : new HashMap<>();
        if (map == null) {
            map = new HashMap<>();
        }
        for (FormSettingDataItem item : getItems()) {
            FormField field = getItemView(item.getItem_id());
            // Items without a key have no place in the profile map, and items with no field have
            // nothing to read.
            if (TextUtils.isEmpty(item.getKey()) || field == null) {
                continue;
            }
            String value = getFieldValue(field);
            // A field type getFieldValue does not know yields null and leaves the map's old value
            // in place.
            if (value != null) {
                map.put(item.getKey(), value);
            }
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(map), MemberProfileDataBean.class);
    }

    public void setTerm(List<TermBean> terms) {
        mTerms = terms != null ? terms : new ArrayList<>();
    }

    public void setOnTermItemClickListener(OnTermItemClickListener listener) {
        mOnTermItemClickListener = listener;
    }

    public void setOnRecommendBrandClickListener(OnFormItemClickListener listener) {
        mOnRecommendBrandClickListener = listener;
    }

    public void setOnRecommendStoreClickListener(OnFormItemClickListener listener) {
        mOnRecommendStoreClickListener = listener;
    }

    public void setOnItemClickListener(OnFormItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnFacebookClickListener(OnFacebookClickListener listener) {
        mOnFacebookClickListener = listener;
    }

    public void setFacebookBindingStatus(boolean isBound) {
        mFacebookBound = isBound;
    }

    public void setCityDistrict(String city, String district) {
        setPickerValue("city", city, city);
        setPickerValue("district", district, district);
    }

    public void setGender(String gender) {
        setPickerValue("gender", gender, gender);
    }

    public void setSecurityQuestion(String question) {
        setPickerValue("security_question", question,
                MemberReflectHelper.getInstance().getSecurityQuestionDisplayText(mContext, question));
    }

    /**
     * True when the form has no e-invoice carrier (item 15) or it holds no text.
     */
    public boolean isEinvoiceCarrierItemValueEmpty() {
        FormField field = getItemView(15);
        return !(field instanceof TextInputField) || TextUtils.isEmpty(((TextInputField) field).getInputString());
    }

    @Override
    public void itemClick(FormField formField, FormSettingDataItem item, boolean clickable) {
        // Items 8, 20 and 21 return after their own listener, or after nothing when it is null, so
        // they never reach the generic listener.
        switch (item.getItem_id()) {
            case 8:
                // A term item carries the term's title; the matching term opens.
                if (mOnTermItemClickListener != null) {
                    // The first term whose title equals the item's title wins; with no match
                    // nothing is called.
                    for (TermBean term : mTerms) {
                        if (TextUtils.equals(term.getTitle(), item.getTitle(mContext))) {
                            mOnTermItemClickListener.onTermItemClick(formField, term, clickable);
                            return;
                        }
                    }
                }
                return;
            case 20:
                if (mOnRecommendBrandClickListener != null) {
                    mOnRecommendBrandClickListener.onItemClick(formField, item, clickable);
                }
                return;
            case 21:
                if (mOnRecommendStoreClickListener != null) {
                    mOnRecommendStoreClickListener.onItemClick(formField, item, clickable);
                }
                return;
            default:
                // The "facebook" key is checked before the generic listener and gets the state
                // from setFacebookBindingStatus, false until that is called.
                if ("facebook".equals(item.getKey()) && mOnFacebookClickListener != null) {
                    mOnFacebookClickListener.onFacebookClick(mFacebookBound);
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(formField, item, clickable);
                }
        }
    }

    /**
     * Edit type 2: the text can be entered while the field is empty, and is locked once it holds a
     * value.
     */
    @Override
    public void checkItemEditType(FormField formField, FormSettingDataItem item) {
        if (formField instanceof TextInputField) {
            TextInputField field = (TextInputField) formField;
            // The lock is worked out when this runs: a field holding text is disabled and an empty
            // one stays open; other field types are left as they are.
            field.setEditTextEnabled(TextUtils.isEmpty(field.getInputString()));
        }
    }

    @Override
    public FormField getInviteCodeItem(FormSettingDataItem item, Drawable background) {
        // setRegisterAwardVisible and setTxAwardVisible hide those two parts, so the field shows
        // its title, hint and input.
        InviteCodeItem inviteCodeItem = new InviteCodeItem(mContext)
                .setTitleText(item.getTitle(mContext))
                .setEditTextHint(item.getPlaceholder(mContext))
                .setRegisterAwardVisible(false)
                .setTxAwardVisible(false);
        inviteCodeItem.getView().setBackground(background);
        // The item's default value fills the field only when it is not empty; a required item also
        // gets an error for an empty entry, built from its title.
        if (!TextUtils.isEmpty(item.getDefault_value())) {
            inviteCodeItem.setInputText(item.getDefault_value());
        }
        if (item.isRequired()) {
            inviteCodeItem.setEmptyErrorMessage(com.ixvovo.mmrmbase.common.Utility.getItemEmptyErrorText(mContext, item.getTitle(mContext)));
        }
        return inviteCodeItem;
    }

    @Override
    public TextInputField getDefaultSettingMobileItem(Drawable background) {
        return withPattern(super.getDefaultSettingMobileItem(background), MemberValidationPattern.getMobilePattern(), "g_e_formincorrectmobileformat");
    }

    @Override
    public TextInputField getDefaultSettingEmailItem(Drawable background) {
        return withPattern(super.getDefaultSettingEmailItem(background), MemberValidationPattern.getEmailPattern(), "g_e_formincorrectemailformat");
    }

    @Override
    public TextInputField getDefaultSettingNameItem(Drawable background) {
        return withPattern(super.getDefaultSettingNameItem(background), MemberValidationPattern.getNamePattern(), "g_e_formincorrectnameformat");
    }

    @Override
    public PasswordItem getDefaultSettingPasswordItem(Drawable background) {
        // withPattern returns the same object it was given, so the cast gets back the PasswordItem
        // the base built.
        return (PasswordItem) withPattern(super.getDefaultSettingPasswordItem(background), MemberValidationPattern.getPasswordPattern(), "g_e_formincorrectpwdformat");
    }

    /**
     * The member pattern, where the app's edit handler left the field without one.
     */
    private TextInputField withPattern(TextInputField field, String pattern, String errorName) {
        // An existing pattern is never replaced, and an empty member pattern leaves the field as
        // it is rather than setting an empty regex.
        if (TextUtils.isEmpty(field.getRegexPattern()) && !TextUtils.isEmpty(pattern)) {
            field.setRegexPattern(pattern);
            field.setRegexErrorMessage(ThemeManager.getInstance().getString(errorName));
        }
        return field;
    }

    private List<FormSettingDataItem> getItems() {
        List<FormSettingDataItem> items = new ArrayList<>();
        for (FormSettingDataSection section : mSections) {
            items.addAll(section.getItems());
        }
        return items;
    }

    private String getFieldValue(FormField field) {
        if (field instanceof TextInputField) {
            return ((TextInputField) field).getInputString();
        } else if (field instanceof InviteCodeItem) {
            return ((InviteCodeItem) field).getInputString();
        } else if (field instanceof PickerFormItem) {
            return ((PickerFormItem) field).getValue();
        } else if (field instanceof CheckBoxField) {
            // A check box reads as "1" or "0", strings that applyData maps back to checked and
            // unchecked.
            return ((CheckBoxField) field).isChecked() ? "1" : "0";
        }
        return null;
    }

    private void applyData() {
        if (mData == null) {
            return;
        }
        Map<String, Object> map = mData.getMemberProfileMap();
        for (FormSettingDataItem item : getItems()) {
            FormField field = getItemView(item.getItem_id());
            Object value = TextUtils.isEmpty(item.getKey()) || map == null ? null : map.get(item.getKey());
            // Nested objects and lists in the profile have no single text to show, so their fields
            // are left untouched.
            if (field == null || value == null || value instanceof Map || value instanceof List) {
                continue;
            }
            // Whole doubles drop the decimal part, so a number held as 3.0 shows as "3", while 2.5
            // stays "2.5"; other values use String.valueOf.
            String text = value instanceof Double && ((Double) value) % 1 == 0
                    ? String.valueOf(((Double) value).longValue()) : String.valueOf(value);
            // A picker gets the same text as value and display text; a check box is checked for
            // "1" or "true", so a Boolean true also counts.
            if (field instanceof TextInputField) {
                ((TextInputField) field).setInputString(text);
            } else if (field instanceof InviteCodeItem) {
                ((InviteCodeItem) field).setInputText(text);
            } else if (field instanceof PickerFormItem) {
                ((PickerFormItem) field).setValue(text).setDisplayText(text);
            } else if (field instanceof CheckBoxField) {
                ((CheckBoxField) field).setChecked("1".equals(text) || "true".equals(text));
            }
        }
    }

    private void setPickerValue(String key, String value, String displayText) {
        // Stored so getFormAdapter can apply it again after the form is built, and applied now for
        // fields that already exist; a later call for the same key replaces the earlier pair.
        mPickerValues.put(key, new String[]{value, displayText});
        applyPickerValues();
    }

    private void applyPickerValues() {
        for (FormSettingDataItem item : getItems()) {
            // Only items whose key has a stored pair and whose field is a picker change; other
            // field types with the same key are ignored.
            String[] value = mPickerValues.get(item.getKey());
            FormField field = getItemView(item.getItem_id());
            if (value != null && field instanceof PickerFormItem) {
                ((PickerFormItem) field).setValue(value[0]).setDisplayText(value[1]);
            }
        }
    }
}
