/*
 * Shows a list of CMS items as a one-off dialog: showModalAd inflates modal_ad, builds one page
 * view per item into a GeneralPagerAdapter, binds the CircleIndicator to the pager and shows the
 * dialog. Each page's click dismisses the dialog and then passes its item to the listener set
 * beforehand through setAdClickListener; the listener is read at tap time and may be null.
 * Instances are made only through newInstance.
 */
package com.ixvovo.mmrmcms.formitem;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * The modal ad over the home: a dialog with the modal ad items in a pager (image and title), dots
 * when there are several, and a close button. A tap on an ad closes the dialog and hands the item
 * to the click listener. An empty list shows nothing.
 */
public class ModalAd {

    private final Context mContext;
    private ModalAdClickListener mAdClickListener;

    private ModalAd(Context context) {
        mContext = context;
    }

    public static ModalAd newInstance(Context context) {
        return new ModalAd(context);
    }

    public ModalAd setAdClickListener(ModalAdClickListener listener) {
        mAdClickListener = listener;
        return this;
    }

    public void showModalAd(List<CMSSearchListItemBean> items) {
        // Returning before the Dialog is built means a null or empty list never opens an empty
        // dialog.
        if (items == null || items.isEmpty()) {
            return;
        }
        Dialog dialog = new Dialog(mContext);
        // The title feature has to be requested before setContentView below, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(mContext).inflate(R.layout.modal_ad, null);
        ViewPager pager = root.findViewById(R.id.modal_ad_pager);
        CircleIndicator indicator = root.findViewById(R.id.modal_ad_indicator);

        List<View> pages = new ArrayList<>();
        for (CMSSearchListItemBean item : items) {
            // The pager is given as parent only so the page gets matching layout params;
            // attachToRoot false leaves adding it to the adapter.
            View page = LayoutInflater.from(mContext).inflate(R.layout.modal_ad_page, pager, false);
            ImageHelper.loadImage(mContext, page.findViewById(R.id.modal_ad_image), item.getFeature_image().getUrl());
            ((TextView) page.findViewById(R.id.modal_ad_title)).setText(item.getTitle());
            // Each lambda captures its own item, so a tap reports that page's item; the dialog is
            // dismissed first, then the listener, if one is set, is told.
            page.setOnClickListener(view -> {
                dialog.dismiss();
                if (mAdClickListener != null) {
                    mAdClickListener.onClick(item);
                }
            });
            pages.add(page);
        }
        pager.setAdapter(new GeneralPagerAdapter(pages));
        indicator.setViewPager(pager);
        // One item hides the dots; two or more, say three pages, show three dots.
        indicator.setVisibility(pages.size() < 2 ? View.GONE : View.VISIBLE);
        // Closing only dismisses; the click listener is not called.
        root.findViewById(R.id.modal_ad_close).setOnClickListener(view -> dialog.dismiss());

        // Full screen width, height only as tall as the content.
        dialog.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    public interface ModalAdClickListener {
        void onClick(CMSSearchListItemBean item);
    }
}
