/*
 * Holds one level-information record as public snake_case fields with matching getters and
 * setters. The three String getters return an empty string instead of null, so callers can use
 * them without null checks. The boolean and int fields default to false and 0 when never set.
 */
package com.ixvovo.mmrmlevelapi.model.backend;

public class LevelInformationBean {

    public boolean hide_end_datetime;
    public String title;
    public String content;
    public String level_code;
    public int level_id;

    public boolean isHide_end_datetime() {
        return hide_end_datetime;
    }

    public void setHide_end_datetime(boolean hide_end_datetime) {
        this.hide_end_datetime = hide_end_datetime;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLevel_code() {
        if (level_code == null) {
            return "";
        }
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }
}
