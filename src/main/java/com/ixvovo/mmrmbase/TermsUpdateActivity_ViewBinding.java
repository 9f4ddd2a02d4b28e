package com.ixvovo.mmrmbase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvovo.wmaformview.FormView;

import app.res.ids.ViewIds;

/**
 * Binds TermsUpdateActivity's done button and read-list FormView. Both ids are required,
 * and a missing or wrongly typed view throws IllegalStateException.
 */
public class TermsUpdateActivity_ViewBinding implements Unbinder {
    public TermsUpdateActivity target;
    public View view2;

    public TermsUpdateActivity_ViewBinding(final TermsUpdateActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, ViewIdResources.terms_update_done, "field 'agreeButton' and method 'onDoneClick'");
        target.agreeButton = Utils.castView(view, ViewIdResources.terms_update_done, "field 'agreeButton'", TextView.class);
        // Held only so unbind can remove the listener, which captures target and calls
        // onDoneClick.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoneClick(p0);
            }
        });
        target.formView = Utils.findRequiredViewAsType(source, ViewIds.terms_update_form, "field 'formView'", FormView.class);
    }

    @Override
    public void unbind() {
        TermsUpdateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.agreeButton = null;
        target.formView = null;

        view2.setOnClickListener(null);
        view2 = null;
    }
}
