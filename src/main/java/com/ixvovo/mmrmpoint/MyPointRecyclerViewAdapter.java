/*
 * Lists point accounts, with each row showing a title, balance, unit and description from its data
 * item. A row can show a remote image and passes taps to an optional listener. All rows share one
 * holder type and layout. Text colors are set once per holder at creation, and the text is set on
 * every bind.
 */
package com.ixvovo.mmrmpoint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmpointapi.model.local.MyPointListData;

public class MyPointRecyclerViewAdapter extends RecyclerViewBaseAdapter<MyPointListData> {

    public OnPointClickListener itemClickListener;
    /**
     * Set through setShowPointImage, which inverts its argument before storing it here.
     */
    public boolean showPointImage;

    public MyPointRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindData(RecyclerView.ViewHolder viewHolder, final MyPointListData data, int viewType) {

        MyPointViewHolder myPointViewHolder = (MyPointViewHolder) viewHolder;

        myPointViewHolder.mTitle.setText(data.getTitle());
        myPointViewHolder.mPoint.setText(data.getPoint());
        myPointViewHolder.mPointUnit.setText(data.getPointUnit());
        myPointViewHolder.mDescription.setText(data.getDescription());

        if (showPointImage) {
            myPointViewHolder.mPointImage.setVisibility(View.VISIBLE);
            // The same placeholder drawable fills both drawable arguments of the image loader.
            ImageHelper.loadImage(mContext, myPointViewHolder.mPointImage, data.getPointImageUrl(),
                    R.drawable.img_common_placeholder_point_n, R.drawable.img_common_placeholder_point_n);
        }

        // The listener field is read at tap time, so setting it later also covers rows already
        // bound. When it is null, taps do nothing.
        myPointViewHolder.mRootLayout.setOnClickListener(v -> {
            OnPointClickListener itemClickListener = this.itemClickListener;
            if (itemClickListener != null) {
                itemClickListener.onClick(data);
            }
        });


    }

    public void setItemClickListener(OnPointClickListener detailClickListener) {
        this.itemClickListener = detailClickListener;
    }

    /**
     * The argument means hide: setShowPointImage(true) turns images off and false turns them on.
     */
    public void setShowPointImage(boolean hidePointImage) {
        showPointImage = !hidePointImage;
    }

    @Override
    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type, so viewType is not used here.
        View pointView = LayoutInflater.from(mContext).inflate(R.layout.point_view_my_point_item, parent, false);
        MyPointViewHolder myPointViewHolder = new MyPointViewHolder(pointView);

        myPointViewHolder.mPoint.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_emphasize_text));
        myPointViewHolder.mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        myPointViewHolder.mPointUnit.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_main_text));
        myPointViewHolder.mDescription.setTextColor(ContextCompat.getColor(mContext, R.color.common_list_second_text));

        return myPointViewHolder;
    }

    public class MyPointViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_layout)
        public RelativeLayout mRootLayout;

        @BindView(R.id.next)
        public ImageView mNext;

        @BindView(R.id.point_image)
        public ImageView mPointImage;

        @BindView(R.id.title)
        public TextView mTitle;

        @BindView(R.id.point)
        public TextView mPoint;

        @BindView(R.id.point_unit)
        public TextView mPointUnit;

        @BindView(R.id.description)
        public TextView mDescription;

        public MyPointViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnPointClickListener {
        void onClick(MyPointListData data);
    }
}
