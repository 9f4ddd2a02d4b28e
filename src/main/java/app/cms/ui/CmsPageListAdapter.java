/*
 * Shows CMS pages as a list of rows, divided into chapters by type 10 section-header items. Each
 * page row has a title, a page-number line and a thumbnail rounded only on its left corners. Row
 * background and text colors come from DrawableProvider and ThemeManager when a holder is created.
 * onBindData then fills in each page's text, image and click handling. The footer holder inherited
 * from the base adapter is restyled to show a fixed theme string with its progress bar hidden. Row
 * clicks go through dispatchItemClick to an optional ListClickListener.
 */
package app.cms.ui;

import app.cmspage.LayoutIds;
import app.cmspage.ViewIds;
import style.DrawableProvider;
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

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CmsPageListAdapter extends RecyclerViewBaseAdapter<CMSListData> {

    public ListClickListener itemClickListener;

    public CmsPageListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getContentItemViewType(int position) {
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

        View view = LayoutInflater.from(mContext).inflate(LayoutIds.pageListItemLayout, parent, false);
        PageItemViewHolder holder = new PageItemViewHolder(view);
        // The background drawable is requested from DrawableProvider for each new holder.
        holder.root.setBackground(DrawableProvider.getInstance().getListItemBackground());
        holder.title.setTextColor(ThemeManager.getInstance().getColor("common_list_main_text"));
        holder.number.setTextColor(ThemeManager.getInstance().getColor("common_list_second_text"));

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Relies on the base adapter returning a FooterViewHolder; any other holder type would
        // make this cast throw ClassCastException.
        FooterViewHolder holder = (FooterViewHolder) super.onCreateFooterItemViewHolder(parent, viewType);
        holder.mFooterText.setVisibility(View.VISIBLE);
        holder.mFooterText.setText(ThemeManager.getInstance().getString("stdstylecmspagelist_footer"));
        // Showing the text while hiding the progress bar makes the footer a static end-of-list
        // label instead of a loading indicator.
        holder.mProgressBar.setVisibility(View.GONE);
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
            PageItemViewHolder itemViewHolder = (PageItemViewHolder) holder;
            itemViewHolder.title.setText(data.getPageTitle());
            // The number text is produced by the data item with the context, rather than through
            // String.valueOf as in CmsListAdapter.
            itemViewHolder.number.setText(data.getPageNumberText(mContext));
            // CornerType.LEFT rounds only the two left corners of the loaded image.
            ImageHelper.loadImageWithCorner(mContext, itemViewHolder.image, data.getPageImageUrl(), RoundedCornersTransformation.CornerType.LEFT);
            itemViewHolder.root.setOnClickListener(v -> dispatchItemClick(data, v));
        }
    }

    /**
     * With no listener set, the click is ignored.
     */
    private void dispatchItemClick(CMSListData data, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(data);
        }
    }

    public void setItemClickListener(ListClickListener listener) {
        this.itemClickListener = listener;
    }


    public static class PageItemViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout root;
        public ImageView image;
        public TextView title;
        public TextView number;

        public PageItemViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(ViewIds.itemRootId);
            image = itemView.findViewById(ViewIds.pageImageId);
            title = itemView.findViewById(ViewIds.pageTitleId);
            number = itemView.findViewById(ViewIds.pageNumberId);
        }
    }

    public interface ListClickListener {
        void onItemClick(CMSListData item);
    }
}
