package com.ixvovo.mmrmbase.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hanlin.app.R;

/**
 * The holder of a list's section header row: one text view with the id section_header.
 */
public class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public TextView mSectionHeader;

    public SectionHeaderViewHolder(View view) {
        super(view);
        mSectionHeader = view.findViewById(R.id.section_header);
    }
}
