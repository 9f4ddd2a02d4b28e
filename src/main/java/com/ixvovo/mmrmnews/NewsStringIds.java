/*
 * Holds the news string resource ID; NewsResourceChecker reads this class's public fields by
 * reflection.
 */
package com.ixvovo.mmrmnews;

public final class NewsStringIds {
    public static int news = R.string.news;
}
