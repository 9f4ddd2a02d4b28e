/*
 * Builds a form row for entering an invite code. The row has a title, an optional image and note,
 * an input box, and two award containers that pass taps to an InviteCodeListener. The constructor
 * binds the annotated view fields to the row's inflated layout and only then lets initView attach
 * the click handlers, so every field is usable once construction returns. Setters return this so
 * calls can be chained. Validation goes through getErrorMsg, which checks the box for emptiness
 * first and then tests it against the regex pattern supplied by the FormField base.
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

public class InviteCodeItem extends FormField {

    /**
     * Receives the award taps; it may stay null, and then taps are ignored.
     */
    public InviteCodeListener listener;

    @BindView(Ids.invite_code_image)
    public ImageView mInviteCodeImage;
    @BindView(Ids.invite_code_note)
    public TextView mInviteCodeNote;
    @BindView(Ids.invite_code_title)
    public TextView mInviteCodeTitle;
    @BindView(Ids.invite_code_edit_text)
    public EditText mInviteCodeEditText;
    @BindView(Ids.invite_code_input_container)
    public LinearLayout mInviteCodeInputContainer;
    @BindView(Ids.invite_code_register_award_container)
    public LinearLayout mInviteCodeRegisterAwardContainer;
    @BindView(Ids.invite_code_tx_award_container)
    public LinearLayout mInviteCodeTxAwardContainer;

    /**
     * Returned by getErrorMsg when the box is empty; it stays null until setEmptyErrorMessage is
     * called.
     */
    public String emptyErrorMessage;
    /**
     * Returned by getErrorMsg when non-empty text fails the pattern.
     */
    public String invalidErrorMessage;

    public InviteCodeItem(Context context) {
        super(context);
        // Binding has to come before initView, because initView dereferences the two award
        // containers.
        ButterKnife.bind(this, getView());
        initView();
    }

    public EditText getInviteCodeEditText(){
        return mInviteCodeEditText;
    }

    public InviteCodeItem setListener(InviteCodeListener listener) {
        this.listener = listener;
        return this;
    }

    public InviteCodeItem setEditTextHint(String hint) {
        mInviteCodeEditText.setHint(hint);
        return this;
    }

    public InviteCodeItem setImageVisible(boolean isVisible) {
        mInviteCodeImage.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeItem setInputText(String text) {
        mInviteCodeEditText.setText(text);
        return this;
    }

    public InviteCodeItem setNoteVisible(boolean isVisible) {
        mInviteCodeNote.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeItem setNoteText(String text) {
        mInviteCodeNote.setText(text);
        return this;
    }

    public InviteCodeItem setRegisterAwardVisible(boolean isVisible) {
        mInviteCodeRegisterAwardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    public InviteCodeItem setTitleText(String text) {
        mInviteCodeTitle.setText(text);
        return this;
    }

    public InviteCodeItem setTxAwardVisible(boolean isVisible) {
        mInviteCodeTxAwardContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Emptiness is checked before the pattern, so an empty box yields emptyErrorMessage even if
     * the pattern would accept an empty string; an empty string result means the input passed.
     */
    @Override
    public String getErrorMsg() {
        if (TextUtils.isEmpty(getInputString())) {
            return emptyErrorMessage;
        } else if (!validateRegexPattern()) {
            return invalidErrorMessage;
        } else {
            return "";
        }
    }

    public String getInputString() {
        return mInviteCodeEditText.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return Layouts.member_formview_item_invite_code;
    }

    public final void initView() {
        // The lambdas read listener when the tap happens, so a listener set after construction
        // still receives taps.
        mInviteCodeRegisterAwardContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onRegisterAwardClick();
            }
        });

        mInviteCodeTxAwardContainer.setOnClickListener(view -> {
            if (listener != null) {
                listener.onTxAwardClick();
            }
        });
    }

    public InviteCodeItem setEmptyErrorMessage(String errorMessage) {
        emptyErrorMessage = errorMessage;
        return this;
    }

    /**
     * Takes a combination of android.text.InputType flags and passes it straight to the EditText.
     */
    public InviteCodeItem setInputType(int integer) {
        mInviteCodeEditText.setInputType(integer);
        return this;
    }

    /**
     * With no pattern configured any text passes. Otherwise Pattern.matches requires the whole
     * input to match, so a pattern of "[0-9]{6}" rejects "1234567" even though it contains six
     * digits.
     */
    @Override
    public boolean validateRegexPattern() {
        if (!TextUtils.isEmpty(getRegexPattern())) {
            return Pattern.matches(getRegexPattern(), getInputString());
        } else {
            return true;
        }
    }

    /**
     * Callbacks for taps on the two award containers, invoked from their click handlers on the UI
     * thread.
     */
    public interface InviteCodeListener {

        void onRegisterAwardClick();

        void onTxAwardClick();
    }
}
