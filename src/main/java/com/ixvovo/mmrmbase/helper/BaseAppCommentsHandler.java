package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import java.util.List;

/**
 * The app's rules for the in-app comments prompt; AppCommentsHelper creates the subclass named by
 * the appCommentsHandlerClass string resource.
 */
public abstract class BaseAppCommentsHandler {

    /** Whether this app asks for comments at all. */
    public abstract boolean allowComments();

    /** Whether a member of this level is asked. */
    public abstract boolean memberLevelCheck(int memberLevel);

    public abstract List<String> getPointKeywords();

    /** Shows the comments UI; ctx is the current activity. */
    public abstract void showComments(Context ctx);
}
