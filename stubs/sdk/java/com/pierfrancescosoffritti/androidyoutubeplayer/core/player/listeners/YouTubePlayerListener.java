// Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
// whose 10.x releases are not served; the served 11.x and later no longer have the members the app
// calls (YouTubePlayerView.getPlayerUiController). Only what the app uses; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

/**
 * Told what the player does.
 */
public interface YouTubePlayerListener {
    /** The player is ready to load videos. */
    void onReady(YouTubePlayer youTubePlayer);

    void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state);

    /** The playback position, in seconds. */
    void onCurrentSecond(YouTubePlayer youTubePlayer, float second);

    /** The id of the video loaded or cued. */
    void onVideoId(YouTubePlayer youTubePlayer, String videoId);
}
