package com.ixvovo.mmrmbase.helper;

import com.google.android.gms.tasks.Task;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Default handler. allowComments() is always false, so needShow() never proceeds with it. Every
 * level passes, and there are no point keywords.
 */
public class AppCommentsReflectHandler extends BaseAppCommentsHandler {

    @Override
    public boolean allowComments() {
        return false;
    }

    @Override
    public boolean memberLevelCheck(int memberLevel) {
        return true;
    }

    @Override
    public List<String> getPointKeywords() {
        return new ArrayList<>();
    }

    @Override
    public void showComments(Context ctx) {
        // ctx must be an Activity, because it is cast when the review flow is launched. The flow's
        // completion result is not used, and nothing is recorded here. The review library's fake
        // manager stands in for the store's review service.
        ReviewManager manager = new FakeReviewManager(ctx);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
                Task<Void> flow = manager.launchReviewFlow((Activity) ctx, reviewInfo);
                flow.addOnCompleteListener(task1 -> {
                    // The review flow has finished; its result is not used.
                });
            } else {
                // The request failed; the error code is read but not used.
                ((ReviewException) task.getException()).getErrorCode();
            }
        });
    }
}
