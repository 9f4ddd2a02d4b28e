/*
 * Shows a popup with an achievement's detail image and a small key/value form listing the mission
 * title and completion time. The constructor binds the annotated views into the popup's root
 * layout and then builds the form. setAchievement loads the image and queues the rows, and show()
 * builds the queued rows just before the popup appears. Callers therefore set the achievement
 * first and call show() afterwards. setAchievement returns the dialog so the two calls can be
 * chained.
 */
package com.ixvovo.mmrmmission.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.widget.PointPopupRootView;
import com.ixvovo.mmrmmission.model.backend.MyAchievementBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.wmaformview.FormView;

import formadapter.FormItemAdapter;
import app.module.mission.ColorRes;
import app.module.mission.DimenRes;
import app.module.mission.IdRes;
import app.module.mission.LayoutRes;
import app.module.mission.StringResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class AchievementDetailDialog extends PointPopupRootView {

    @BindView(IdRes.header_title)
    public TextView mHeaderTitle;
    @BindView(IdRes.achievement_image)
    public ImageView mAchievementImage;
    @BindView(IdRes.content_achievement_form)
    public FormView mPointRecordForm;

    /**
     * Holds the only form item, which setupForm creates; setAchievement and show() depend on it
     * being non-null, so it is ready once the constructor returns.
     */
    public KeyValueView keyValueView;

    public AchievementDetailDialog(Context context) {
        super(context);
        // Binding must come before setupForm, because setupForm calls setAdapter on
        // mPointRecordForm, which is null until ButterKnife fills it from the root layout.
        ButterKnife.bind(this, getRootLayout());
        setupForm();
    }

    @Override
    public void show() {
        // Builds the rows added by setAchievement before the base class displays the popup, so
        // rows queued after show() are not built by this call.
        keyValueView.build();
        super.show();
    }


    @Override
    public int getHeaderLayoutId() {
        return LayoutRes.mission_view_achievement_header;
    }

    @Override
    public int getContentLayoutId() {
        return LayoutRes.mission_view_achievement_content;
    }

    @Override
    public int getFooterLayoutId() {
        return 0;
    }

    /**
     * Throws a NullPointerException if the bean or its detail image is null, because getUrl() is
     * called without a check.
     */
    public AchievementDetailDialog setAchievement(MyAchievementBean achievementBean) {
        ImageHelper.loadImage(getContext(), mAchievementImage, achievementBean.getDetail_image()
                .getUrl());

        List<KeyValueBean> keyValueBeen = new ArrayList<>();

        KeyValueBean missionTitle = new KeyValueBean();
        missionTitle.setKey(getContext().getString(StringResources.missionachievement_missiontitle));
        missionTitle.setValue(achievementBean.getTitle());

        // The pattern comes from a string resource, so each app locale can define its own date
        // layout; the formatter uses the device's default locale.
        String displayFormat = getContext().getString(StringResources.missionachievement_datetimeformat);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(displayFormat);

        KeyValueBean completedDatetime = new KeyValueBean();
        completedDatetime.setKey(getContext().getString(StringResources.missionachievement_completeddatetime));
        completedDatetime.setValue(Utility.getDisplayDateFromResponse(getContext(), achievementBean
                .getComplete_datetime(), simpleDateFormat));

        keyValueBeen.add(missionTitle);
        keyValueBeen.add(completedDatetime);

        // The two rows are added in order, title then completion time, and the list is passed
        // through Utility.filterEmptyValueMeta before reaching the view.
        keyValueView.addKeyValueDataList(Utility.filterEmptyValueMeta(keyValueBeen));
        return this;
    }

    /**
     * Being final, this method cannot be overridden, so the constructor that calls it never runs a
     * subclass version before that subclass is initialised.
     */
    public final void setupForm() {
        FormItemAdapter adapter = new FormItemAdapter();

        // Key, separator and value text share the size DimenRes.s, and the colon string resource
        // separates each key from its value.
        keyValueView = new KeyValueView(getContext()).setKeyValueTextColor(ContextCompat.getColor
                (getContext(), ColorRes
                        .common_popup_check_content_foreground_second_text))
                .setKeyTextSize(DimenRes.s)
                .setSeparator(StringResources.g_colon)
                .setSeparatorTextSize(DimenRes.s)
                .setValueTextSize(DimenRes.s);
        adapter.addItem(keyValueView);
        mPointRecordForm.setAdapter(adapter);
    }
}
