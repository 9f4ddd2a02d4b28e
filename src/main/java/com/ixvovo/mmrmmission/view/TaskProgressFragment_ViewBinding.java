/*
 * Connects TaskProgressFragment to its ContentView container, found by id under the source view.
 * unbind clears that field along with the stored target.
 */
package com.ixvovo.mmrmmission.view;

import android.view.View;

import butterknife.Unbinder;

import binding.internal.ButterKnifeUtils;

import com.ixvovo.mmrmbase.widget.ContentView;

import lib.common.res.IdRes;

public class TaskProgressFragment_ViewBinding implements Unbinder {
    public TaskProgressFragment target;

    public TaskProgressFragment_ViewBinding(TaskProgressFragment target,
                                            View source) {
        this.target = target;

        target.mTaskProgressContent = ButterKnifeUtils.findRequiredViewAsType(source,
                                                                              IdRes.task_progress_content,
                                                                              "field 'mTaskProgressContent'",
                                                                              ContentView.class);
    }

    @Override
    public void unbind() {
        TaskProgressFragment target = this.target;
        // A null target shows that unbind already ran, so a second call throws rather than
        // clearing the field twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTaskProgressContent = null;
    }
}
