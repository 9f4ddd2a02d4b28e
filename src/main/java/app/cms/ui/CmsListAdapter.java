/*
 * Fills a list of CMS page thumbnails, in which type 10 items appear as chapter section headers
 * and other items as a themed thumbnail with a page number. Layout, background and number color
 * are set once for each created holder. Binding then writes the page number, starts an image load
 * from the page's URL through ImageHelper, and routes the row's click to the optional
 * PageClickListener.
 */
package app.cms.ui;

import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;
import theme.ThemeManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmbase.widget.SectionHeaderViewHolder;
import com.ixvovo.mmrmcms.model.local.CMSListData;

public class CmsListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    public PageClickListener itemClickListener;

    public CmsListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentItemViewType(int position) {
        // Returns 0 when the list is empty rather than reading the position; otherwise the item's
        // type selects a header (10) or a page (12).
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

        View view = LayoutInflater.from(mContext).inflate(LayoutIds.pageThumbnailLayout, parent, false);
        // Colors here come straight from ThemeManager.getColor, whereas CmsEntryListAdapter
        // resolves a color resource id through ContextCompat.
        view.setBackgroundColor(ThemeManager.getInstance().getColor("background_main"));
        PageViewHolder holder = new PageViewHolder(view);
        holder.number.setTextColor(ThemeManager.getInstance().getColor("background_text_second"));
        return holder;
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder holder, final CMSListData data, final int viewType) {
        // 10: section header, 12: page item
        if (viewType == 10) {
            SectionHeaderViewHolder headerViewHolder = (SectionHeaderViewHolder) holder;
            headerViewHolder.mSectionHeader.setText(data.getChapterTitle());
        }

        if (viewType == 12) {
            PageViewHolder viewHolder = (PageViewHolder) holder;
            // String.valueOf turns the numeric page number into text, e.g. 7 becomes "7"; an int
            // passed directly to setText would be treated as a string resource id.
            viewHolder.number.setText(String.valueOf(data.getPageNumber()));
            // The image load starts on every bind, so a recycled holder's image view is pointed at
            // the new page's URL.
            ImageHelper.loadImage(mContext, viewHolder.image, data.getPageImageUrl());
            // The listener field is read only when the click happens, so a listener set after
            // binding still receives clicks.
            viewHolder.root.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            });
        }
    }

    public void setItemClickListener(PageClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public ImageView image;
        public TextView number;

        public PageViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(ViewIds.itemRootId);
            image = itemView.findViewById(ViewIds.pageImageId);
            number = itemView.findViewById(ViewIds.pageNumberId);
        }
    }

    public interface PageClickListener {
        void onItemClick(CMSListData item);
    }
}
