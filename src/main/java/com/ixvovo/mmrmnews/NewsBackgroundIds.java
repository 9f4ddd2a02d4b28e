/*
 * Holds one view resource ID for the news background.
 */
package com.ixvovo.mmrmnews;

public final class NewsBackgroundIds {
    public static int worldHeroBackgroundId = R.id.worldHeroBackgroundId;
}
