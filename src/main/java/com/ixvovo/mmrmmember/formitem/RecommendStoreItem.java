/*
 * Builds a form row for entering a recommending store: a title, an optional image and note, and an
 * input box, with no click callbacks. The constructor binds the view fields to the row's layout,
 * and setters chain by returning this. getErrorMsg reports an empty box first, then a failed match
 * against the pattern from the FormField base, and returns an empty string when the input passes.
 */
package com.ixvovo.mmrmmember.formitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.formitem2.FormField;
import app.lib.member.Ids;
import app.lib.member.Layouts;

import java.util.regex.Pattern;

public class RecommendStoreItem extends FormField {

    @BindView(Ids.recommend_store_image)
    public ImageView mRecommendStoreImage;
    @BindView(Ids.recommend_store_note)
    public TextView mRecommendStoreNote;
    @BindView(Ids.recommend_store_title)
    public TextView mRecommendStoreTitle;
    @BindView(Ids.recommend_store_text)
    public EditText mRecommendStoreEditText;
    @BindView(Ids.recommend_store_input_container)
    public LinearLayout mRecommendStoreInputContainer;

    /**
     * Returned for empty input; it stays null until setEmptyErrorMessage is called.
     */
    public String emptyErrorMessage;
    /**
     * Returned when non-empty text does not match the pattern.
     */
    public String invalidErrorMessage;

    public RecommendStoreItem(Context context) {
        super(context);
        // After binding, the fields are ready for the setters; this row attaches no click
        // handlers.
        ButterKnife.bind(this, getView());
    }

    public EditText getRecommendStoreEditText(){
        return mRecommendStoreEditText;
    }

    public RecommendStoreItem setEditTextHint(String hint) {
        mRecommendStoreEditText.setHint(hint);
        return this;
    }

    public RecommendStoreItem setImageVisible(boolean isVisible) {
        mRecommendStoreImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreItem setInputText(String text) {
        mRecommendStoreEditText.setText(text);
        return this;
    }

    public RecommendStoreItem setNoteVisible(boolean isVisible) {
        mRecommendStoreNote.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public RecommendStoreItem setNoteText(String text) {
        mRecommendStoreNote.setText(text);
        return this;
    }

    public RecommendStoreItem setTitleText(String text) {
        mRecommendStoreTitle.setText(text);
        return this;
    }

    @Override
    public String getErrorMsg() {
        // Empty input never reaches the pattern check, so the empty message wins even when the
        // pattern would accept "".
        if (TextUtils.isEmpty(getInputString())) {
            return emptyErrorMessage;
        } else if (!validateRegexPattern()) {
            return invalidErrorMessage;
        } else {
            return "";
        }
    }

    public String getInputString() {
        return mRecommendStoreEditText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return Layouts.member_formview_item_recommend_store;
    }

    public RecommendStoreItem setEmptyErrorMessage(String errorMessage) {
        emptyErrorMessage = errorMessage;
        return this;
    }

    /**
     * Passes android.text.InputType flags to the EditText unchanged.
     */
    public RecommendStoreItem setInputType(int integer) {
        mRecommendStoreEditText.setInputType(integer);
        return this;
    }

    /**
     * Pattern.matches requires the whole text to match, not just part of it. With a blank or
     * absent pattern this returns true for any text.
     */
    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return Pattern.matches(getRegexPattern(), getInputString());
        } else {
            return true;
        }
    }
}
