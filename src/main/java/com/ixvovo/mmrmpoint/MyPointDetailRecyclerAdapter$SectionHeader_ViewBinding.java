/*
 * Binds a section header holder's single text view by id and clears it on unbind. The target is
 * nulled first, so a repeated unbind throws IllegalStateException.
 */
package com.ixvovo.mmrmpoint;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyPointDetailRecyclerAdapter$SectionHeader_ViewBinding implements Unbinder {
    public MyPointDetailRecyclerAdapter.SectionHeader target;

    public MyPointDetailRecyclerAdapter$SectionHeader_ViewBinding(MyPointDetailRecyclerAdapter.SectionHeader target, View source) {
        this.target = target;

        // Fails at once if the header layout lacks a TextView with this id.
        target.mSectionHeader = Utils.findRequiredViewAsType(source, R.id.section_header, "field 'mSectionHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPointDetailRecyclerAdapter.SectionHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSectionHeader = null;
    }
}
