// Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
// whose 10.x releases are not served; the served 11.x and later no longer have the members the app
// calls (YouTubePlayerView.getPlayerUiController). Only what the app uses; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * The player's constants.
 */
public final class PlayerConstants {
    private PlayerConstants() {
    }

    /** The states a player passes through. */
    public enum PlayerState {
        UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED
    }
}
