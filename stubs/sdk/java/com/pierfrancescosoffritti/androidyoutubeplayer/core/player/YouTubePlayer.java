// Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
// whose 10.x releases are not served; the served 11.x and later no longer have the members the app
// calls (YouTubePlayerView.getPlayerUiController). Only what the app uses; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player;

/**
 * The player a YouTubePlayerView hands its listeners once it is ready.
 */
public interface YouTubePlayer {
    /** Loads the video and starts playing it at startSeconds. */
    void loadVideo(String videoId, float startSeconds);

    /** Loads the video's thumbnail without playing it; it plays from startSeconds. */
    void cueVideo(String videoId, float startSeconds);
}
