/*
 * Wires TaskInformationFragment to its image, content container and link button, and routes taps
 * on that button to linkBlockClick. The link button is looked up once and used for both the field
 * and the listener. That view is kept in linkBlockView so unbind can still detach the listener
 * after the fragment's fields are nulled. unbind can run only once per binding.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import binding.internal.ClickListener;
import binding.internal.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmbase.widget.TicketImageView;

import lib.common.res.IdRes;

public class TaskInformationFragment_ViewBinding implements Unbinder {
    public TaskInformationFragment target;
    public View linkBlockView;

    public TaskInformationFragment_ViewBinding(TaskInformationFragment target,
                                               View source) {
        this.target = target;

        target.mTaskImage = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                    IdRes.task_image,
                                                                    "field 'mTaskImage'",
                                                                    TicketImageView.class);
        target.mContentView = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                      IdRes.content_view,
                                                                      "field 'mContentView'",
                                                                      ContentView.class);

        // The description names both the field and the click method, since this one lookup serves
        // both.
        View linkBlock = ButterKnifeUtils.findRequiredView(source,
                                                           IdRes.task_link_block,
                                                           "field 'mLinkBlockButton' and method 'linkBlockClick'");

        target.mLinkBlockButton = ButterKnifeUtils.castView(linkBlock,
                                                            IdRes.task_link_block,
                                                            "field 'mLinkBlockButton'",
                                                            TextView.class);
        linkBlockView = linkBlock;
        // The listener holds the fragment through the captured target, which is why unbind removes
        // the listener from the view.
        linkBlock.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p) {
                target.linkBlockClick();
            }
        });
    }

    @Override
    public void unbind() {
        TaskInformationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTaskImage = null;
        target.mContentView = null;

        target.mLinkBlockButton = null;

        // Dropping the listener stops later taps from reaching a fragment whose view fields are
        // already null.
        linkBlockView.setOnClickListener(null);
        linkBlockView = null;
    }
}
