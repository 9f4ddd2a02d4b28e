package com.ixvovo.mmrmbrand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The brand home's row of brand logos (several brands): the centred logo is the brand shown; a tap
 * on a logo, or setScrollToPosition, moves to that brand and tells the item change listener its
 * position in the list.
 */
public class BrandSlideMenu extends RecyclerView {

    /**
     * Told the position of the brand the menu moved to.
     */
    public interface ItemChangeListener {
        void onItemChanged(int position);
    }

    private final List<String> imageUrls = new ArrayList<>();
    private ItemChangeListener itemChangeListener;
    private int currentPosition;
    private boolean infiniteScrollDisabled;

    public BrandSlideMenu(@NonNull Context context) {
        this(context, null);
    }

    public BrandSlideMenu(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new LogoAdapter());
    }

    /**
     * imageUrls: the brands' small logos, in the order of the brands; infiniteScrollDisabled: the
     * menu stops at its ends.
     */
    @SuppressWarnings("NotifyDataSetChanged")
    public void setSlideMenuDataList(List<String> imageUrls, boolean infiniteScrollDisabled) {
        this.imageUrls.clear();
        this.imageUrls.addAll(imageUrls);
        this.infiniteScrollDisabled = infiniteScrollDisabled;
        getAdapter().notifyDataSetChanged();
    }

    public boolean isInfiniteScrollDisabled() {
        return infiniteScrollDisabled;
    }

    public void setItemChangeListener(ItemChangeListener itemChangeListener) {
        this.itemChangeListener = itemChangeListener;
    }

    /** The position of the brand shown. */
    public int getCurrentAdapterPosition() {
        return currentPosition;
    }

    /** Moves to the brand at position and tells the item change listener. */
    public void setScrollToPosition(int position) {
        if (position < 0 || position >= imageUrls.size()) {
            return;
        }
        currentPosition = position;
        smoothScrollToPosition(position);
        if (itemChangeListener != null) {
            itemChangeListener.onItemChanged(position);
        }
    }

    private class LogoAdapter extends Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new LayoutParams(parent.getHeight() > 0 ? parent.getHeight() : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ImageHelper.loadImage(holder.itemView.getContext(), (ImageView) holder.itemView, imageUrls.get(position));
            holder.itemView.setOnClickListener(v -> setScrollToPosition(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }
    }
}
