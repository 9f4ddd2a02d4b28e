/*
 * Wraps an inflated layout holding a ProgressBar and a label, themed at construction. setProgress
 * stores the values and redraws the bar. When textChangeWithProgress is on, it also writes
 * "progress/max" into the label, and the setProgressText overloads change nothing. Below max the
 * bar shows the primary layer; once max is reached it shows only the secondary layer.
 */
package com.ixvovo.mmrmmission.widget;

import MissionResources.IdRes;
import MissionResources.LayoutRes;

import theme.ThemeManager;

import app.theme.ProgressTheme;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Mission中ProgressBar UI
 */
public class MissionProgressView extends FrameLayout {

    private ConstraintLayout rootLayout;

    private ProgressBar progressBar;
    private TextView progressText;
    private int max;
    private int progress;
    /**
     * When true, setProgress and setTextChangeWithProgress drive the label instead of
     * setProgressText.
     */
    private boolean textChangeWithProgress;

    public MissionProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        rootLayout = (ConstraintLayout) View.inflate(getContext(), LayoutRes.missionProgressView, null);
        progressBar = rootLayout.findViewById(IdRes.missionProgressBar);
        progressText = rootLayout.findViewById(IdRes.missionProgressText);
        progressBar.setProgressDrawable(ProgressTheme.getInstance().getProgressDrawable());
        progressText.setTextColor(ThemeManager.getInstance().getColor("mission_progress_progress_text"));
        addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        this.max = max;
        progressBar.setMax(max);
        updateProgressBar();
        if (textChangeWithProgress) {
            updateProgressText();
        }
    }

    private void updateProgressBar() {
        // Below max only the primary layer shows: 3 of 5 gives primary 3 and secondary 0.
        if (progress < max) {
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(0);
        } else {
            // At or past max the primary layer is cleared and the secondary layer filled, so 5 of
            // 5 and 7 of 5 both show secondary 5 with primary 0.
            if (max == 0) {
                // A zero max is raised to 1 on the bar only. So 0 of 0 shows an empty bar and 3 of
                // 0 a full one, while the stored max and the label keep 0.
                progressBar.setMax(1);
                if (progress == 0) {
                    progressBar.setSecondaryProgress(0);
                } else {
                    progressBar.setSecondaryProgress(1);
                }
            } else {
                progressBar.setSecondaryProgress(max);
            }
            progressBar.setProgress(0);
        }
    }

    private void updateProgressText() {
        progressText.setText(String.format("%d/%d", progress, max));
    }

    public void setProgressDrawable(Drawable drawable) {
        progressBar.setProgressDrawable(drawable);
    }

    public void setProgressText(String progressText) {
        if (!textChangeWithProgress) {
            this.progressText.setText(progressText);
        }
    }

    public void setProgressText(int progressTextResId) {
        // Ignores resource id 0, and also any call made while the label follows progress.
        if (progressTextResId == 0 || textChangeWithProgress) {
            return;
        }
        this.progressText.setText(progressTextResId);
    }

    public void setProgressTextSize(int dimensionId) {
        if (dimensionId == 0) {
            return;
        }
        // The dimension is resolved to pixels and applied in px units, so no further sp scaling
        // happens.
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimensionId));
    }


    public void setProgressTextColor(int progressTextColor) {
        this.progressText.setTextColor(progressTextColor);
    }

    /**
     * 是否使用進度條之進度做顯示，設定為true後呼叫setProgressText無效
     */
    public void setTextChangeWithProgress(boolean textChangeWithProgress) {
        this.textChangeWithProgress = textChangeWithProgress;
        // Re-applies the stored values at once. Before any setProgress both are 0, which shows an
        // empty bar and, when enabled, the label "0/0".
        updateProgressBar();
        if (this.textChangeWithProgress) {
            updateProgressText();
        }
    }
}
