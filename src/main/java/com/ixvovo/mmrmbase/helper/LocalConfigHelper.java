package com.ixvovo.mmrmbase.helper;

import android.content.res.Resources;
import android.text.TextUtils;

import com.hanlin.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * The app's theme settings, read once from the app's resources (values/b_theme_config.xml).
 * ThemeManager hands this out as its config.
 */
public class LocalConfigHelper {

    private static LocalConfigHelper sInstance;

    private final boolean mMemberCardShakeMotionDisabled;
    private final List<String> mCheckReadTermsTypes;
    private final boolean mFixedFontScale;
    private final boolean mParallaxImageDetailStatusBarPaddingEnabled;
    private final Integer mWalkthroughVersion;
    private final boolean mLaunchBlocked;
    private final String mMemberDefaultSecurityQuestion;
    private final Calendar mBirthdayMinDate;
    private final Calendar mBirthdayMaxDate;
    private final Calendar mBirthdayDefaultDate;

    private LocalConfigHelper(Resources res) {
        mMemberCardShakeMotionDisabled = res.getBoolean(R.bool.theme_member_card_shake_motion_disabled);
        mCheckReadTermsTypes = Collections.unmodifiableList(new ArrayList<>(
                Arrays.asList(res.getStringArray(R.array.theme_check_read_terms_types))));
        mFixedFontScale = res.getBoolean(R.bool.theme_fixed_font_scale);
        mParallaxImageDetailStatusBarPaddingEnabled = res.getBoolean(R.bool.theme_parallax_image_detail_status_bar_padding_enabled);
        int walkthroughVersion = res.getInteger(R.integer.theme_walkthrough_version);
        mWalkthroughVersion = walkthroughVersion < 0 ? null : walkthroughVersion;
        mLaunchBlocked = res.getBoolean(R.bool.theme_launch_blocked);
        mMemberDefaultSecurityQuestion = res.getString(R.string.theme_member_default_security_question);
        String datePattern = res.getString(R.string.theme_birthday_date_pattern);
        mBirthdayMinDate = parseDate(res.getString(R.string.theme_birthday_min_date), datePattern);
        mBirthdayMaxDate = parseDate(res.getString(R.string.theme_birthday_max_date), datePattern);
        mBirthdayDefaultDate = parseDate(res.getString(R.string.theme_birthday_default_date), datePattern);
    }

    public static synchronized LocalConfigHelper getInstance() {
        if (sInstance == null) {
            sInstance = new LocalConfigHelper(BaseMyApplication.getContext().getResources());
        }
        return sInstance;
    }

    /**
     * An empty or unreadable date is no date (null).
     */
    private static Calendar parseDate(String value, String pattern) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.US).parse(value);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            Timber.w(e, "Config date %s does not match %s", value, pattern);
            return null;
        }
    }

    /**
     * Whether shaking the phone no longer opens the member card.
     */
    public boolean isMemberCardShakeMotionDisabled() {
        return mMemberCardShakeMotionDisabled;
    }

    /**
     * The term types whose updates the app checks for; empty turns the check off.
     */
    public List<String> getCheckReadTermsTypes() {
        return mCheckReadTermsTypes;
    }

    /**
     * Whether screens ignore the system font size.
     */
    public boolean isFixedFontScale() {
        return mFixedFontScale;
    }

    public boolean isParallaxImageDetailStatusBarPaddingEnabled() {
        return mParallaxImageDetailStatusBarPaddingEnabled;
    }

    /**
     * The walkthrough version to show, or null when there is no walkthrough.
     */
    public Integer getWalkthroughVersion() {
        return mWalkthroughVersion;
    }

    public boolean isLaunchBlocked() {
        return mLaunchBlocked;
    }

    /**
     * The security question value preselected in forms; empty for none.
     */
    public String getMemberDefaultSecurityQuestion() {
        return mMemberDefaultSecurityQuestion;
    }

    public Calendar getBirthdayMinDate() {
        return copy(mBirthdayMinDate);
    }

    public Calendar getBirthdayMaxDate() {
        return copy(mBirthdayMaxDate);
    }

    public Calendar getBirthdayDefaultDate() {
        return copy(mBirthdayDefaultDate);
    }

    private static Calendar copy(Calendar calendar) {
        return calendar == null ? null : (Calendar) calendar.clone();
    }
}
