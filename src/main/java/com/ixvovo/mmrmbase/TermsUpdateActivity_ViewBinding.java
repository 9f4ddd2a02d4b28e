package com.ixvovo.mmrmbase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.ids.ViewIds;

/**
 * Binds TermsUpdateActivity's update-check button and read-list FormView. Both ids are required,
 * and a missing or wrongly typed view throws IllegalStateException.
 */
public class TermsUpdateActivity_ViewBinding implements Unbinder {
    public TermsUpdateActivity target;
    public View view2;

    public TermsUpdateActivity_ViewBinding(final TermsUpdateActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIds.terms_update_check, "field 'mTermsUpdateCheck' and method 'updateCheckClick'");
        target.mTermsUpdateCheck = Utils.castView(view, ViewIds.terms_update_check, "field 'mTermsUpdateCheck'", TextView.class);
        // Held only so unbind can remove the listener, which captures target and calls
        // updateCheckClick.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateCheckClick();
            }
        });
        target.mTermReadListForm = Utils.findRequiredViewAsType(source, ViewIds.terms_update_form, "field 'mTermReadListForm'", FormView.class);
    }

    @Override
    public void unbind() {
        TermsUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTermsUpdateCheck = null;
        target.mTermReadListForm = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
