// Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
// whose 10.x releases are not served; the served 11.x and later no longer have the members the app
// calls (YouTubePlayerView.getPlayerUiController). Only what the app uses; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui;

/**
 * Shows or hides parts of a YouTubePlayerView's own controls (the stand-in draws none).
 */
public interface PlayerUiController {
    PlayerUiController showUi(boolean show);

    PlayerUiController showPlayPauseButton(boolean show);

    PlayerUiController enableLiveVideoUi(boolean enable);

    PlayerUiController showDuration(boolean show);
}
