package com.ixvovo.mmrmmember.model.local;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.member.LevelSummaryProgressBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import format.DateFormatProvider;

/**
 * What the member home shows of the member's level: the current level (id, name, end date), the
 * next level (id, name), the progress shown on the bar and the level type that picks the progress
 * text (0 none, 1/2 next level by amount/frequency, 3/4 renewal by amount/frequency, 5 renewed).
 */
public class MemberHomeLevelData {
    /**
     * How the end date is shown.
     */
    private static final String DISPLAY_PATTERN = "yyyy/MM/dd";

    private int currentLevelId;
    private String currentLevelName = "";
    private String levelEndDatetime = "";
    private boolean hideCurrentLevelEndDatetime;
    private int nextLevelId;
    private String nextLevelName = "";
    private boolean hideNextLevelEndDatetime;
    private LevelSummaryProgressBean newLevelProgressBean = new LevelSummaryProgressBean();
    private int levelType;

    public int getCurrentLevelId() {
        return currentLevelId;
    }

    public void setCurrentLevelId(int currentLevelId) {
        this.currentLevelId = currentLevelId;
    }

    public String getCurrentLevelName() {
        return currentLevelName;
    }

    public void setCurrentLevelName(String currentLevelName) {
        this.currentLevelName = currentLevelName;
    }

    /**
     * The end date as shown ("2026/12/31"); the server's text as it is when it is not in the
     * server's datetime format, "" when there is none.
     */
    public String getLevelEndDatetime(Context context) {
        if (TextUtils.isEmpty(levelEndDatetime)) {
            return "";
        }
        try {
            return new SimpleDateFormat(DISPLAY_PATTERN, Locale.getDefault())
                    .format(DateFormatProvider.getDateFormat(context).parse(levelEndDatetime));
        } catch (ParseException e) {
            return levelEndDatetime;
        }
    }

    public void setLevelEndDatetime(String levelEndDatetime) {
        this.levelEndDatetime = levelEndDatetime;
    }

    public boolean isHideCurrentLevelEndDatetime() {
        return hideCurrentLevelEndDatetime;
    }

    public void setHideCurrentLevelEndDatetime(boolean hideCurrentLevelEndDatetime) {
        this.hideCurrentLevelEndDatetime = hideCurrentLevelEndDatetime;
    }

    public int getNextLevelId() {
        return nextLevelId;
    }

    public void setNextLevelId(int nextLevelId) {
        this.nextLevelId = nextLevelId;
    }

    public String getNextLevelName() {
        return nextLevelName;
    }

    public void setNextLevelName(String nextLevelName) {
        this.nextLevelName = nextLevelName;
    }

    public void setHideNextLevelEndDatetime(boolean hideNextLevelEndDatetime) {
        this.hideNextLevelEndDatetime = hideNextLevelEndDatetime;
    }

    public LevelSummaryProgressBean getNewLevelProgressBean() {
        return newLevelProgressBean;
    }

    public void setNewLevelProgressBean(LevelSummaryProgressBean newLevelProgressBean) {
        this.newLevelProgressBean = newLevelProgressBean;
    }

    public int getLevelType() {
        return levelType;
    }

    public void setLevelType(int levelType) {
        this.levelType = levelType;
    }
}
