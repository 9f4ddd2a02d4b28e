package com.ixvovo.mmrmbase.model.local;

/**
 * A message for the screen's alert dialog or toast. An empty title makes BaseActivity fall back to
 * the theme's hint title.
 */
public class AlertMessage {
    private String title;
    private String message;

    public AlertMessage(String message) {
        this.message = message;
    }

    public AlertMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
