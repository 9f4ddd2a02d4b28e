/*
 * Builds the rows of a themed list of CMS entries and picks a row layout from each item's type.
 * Type 10 rows show a chapter title in the shared section-header layout. Every other type gets a
 * rounded, padded entry row with a title and a right-pointing indicator. Theme colors, background
 * and icon are applied once, when setViewHolder creates a holder, and onBindData only sets the
 * text and click handler. Clicks on type 12 rows go to the listener given through
 * setItemClickListener, if one is set.
 */
package app.cms.ui;

import app.cmspage.DimenIds;
import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;
import theme.ThemeManager;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class CmsEntryListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    /**
     * Stays null until setItemClickListener is called; until then dispatchItemClick drops every
     * click.
     */
    public EntryClickListener itemClickListener;

    public CmsEntryListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentItemViewType(int position) {
        // With no data the type falls back to 0 instead of reading an item; otherwise the item's
        // own type decides the layout (10 header, 12 entry in onBindData).
        if (getDataList().isEmpty()) return 0;
        return getData(position).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {

        // 10: section header
        if (viewType == 10) {
            View view = LayoutInflater.from(mContext).inflate(LayoutIds.sectionHeaderLayout, parent, false);
            return new SectionHeaderViewHolder(view);
        }

        // Top and bottom both read the entryPadding dimension, and setPadding below then applies
        // these two values to all four sides of the content view.
        int contentPaddingTop = mContext.getResources().getDimensionPixelSize(DimenIds.entryPadding);
        int contentPaddingBottom = mContext.getResources().getDimensionPixelSize(DimenIds.entryPadding);


        // A new drawable is built for each holder, so rows do not share one drawable instance.
        GradientDrawable entryDrawable = new GradientDrawable();
        entryDrawable.setShape(GradientDrawable.RECTANGLE);
        entryDrawable.setCornerRadius(mContext.getResources().getDimensionPixelSize(DimenIds.entryCornerRadius));
        entryDrawable.setColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_entry_background")));

        View view = LayoutInflater.from(mContext).inflate(LayoutIds.entryItemLayout, parent, false);

        EntryViewHolder holder = new EntryViewHolder(view);
        holder.content.setBackground(entryDrawable);
        holder.content.setPadding(contentPaddingBottom, contentPaddingTop, contentPaddingBottom, contentPaddingTop);
        holder.title.setTextColor(ContextCompat.getColor(mContext, ThemeManager.getInstance().getColorResId("common_form_entry_second_text")));
        holder.indicator.setVisibility(View.VISIBLE);
        holder.indicator.setImageResource(ThemeManager.getInstance().getDrawableResId("btn_listcore_indicatorright_std_n"));

        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CMSListData data, final int viewType) {

        // 10: section header, 12: page item
        if (viewType == 10) {
            SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            headerViewHolder.mSectionHeader.setText(data.getChapterTitle());
        }

        // Item types other than 10 and 12 still get an EntryViewHolder from setViewHolder, but
        // nothing is bound for them here.
        if (viewType == 12) {
            EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
            entryViewHolder.title.setText(data.getPageTitle());
            // The click handler is set again on every bind, so a recycled row reports the data it
            // now shows rather than the item it first displayed.
            entryViewHolder.content.setOnClickListener(v -> dispatchItemClick(data, v));
        }
    }

    private void dispatchItemClick(CMSListData data, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    public void setItemClickListener(EntryClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Finds the row's views by id once per holder, so binding does not repeat findViewById on each
     * scroll.
     */
    public static class EntryViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public RelativeLayout content;
        public ImageView indicator;
        public TextView title;

        public EntryViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.entryContainerId);
            content = itemView.findViewById(ViewIds.itemRootId);
            indicator = itemView.findViewById(ViewIds.indicatorId);
            title = itemView.findViewById(ViewIds.entryTitleId);
        }
    }

    public interface EntryClickListener {
        void onItemClick(CMSListData item);
    }
}
