/*
 * Connects a YouTube player to a custom cover view. Once the player is ready, it cues the given
 * video. Taps on the cover go to a listener that may be set at any time after construction. The
 * state-change and fullscreen enter and exit callbacks are accepted but do nothing.
 */
package com.ixvovo.mmrmcms.helper;

import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;

import generated.res.cms.CmsViewIds;

public class CustomYoutubePlayerUIListener extends AbstractYouTubePlayerListener implements YouTubePlayerFullScreenListener {

    public View mCustomUI;
    public View.OnClickListener mClickListener;
    public String mVideoId;

    public CustomYoutubePlayerUIListener(View customUI, String videoId) {
        super();
        // customUI must contain a view with the thumbnail_cover id. Otherwise this returns null
        // and the next line throws a NullPointerException.
        mCustomUI = customUI.findViewById(CmsViewIds.thumbnail_cover);
        mCustomUI.setOnClickListener(v -> {
            // The null check lets taps arrive before setCoverClickListener is called; such taps
            // are ignored.
            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        });
        mVideoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        // Cueing loads the video at 0 seconds without starting playback.
        youTubePlayer.cueVideo(mVideoId, 0.0F);
    }

    @Override
    public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
    }

    public void setCoverClickListener(View.OnClickListener listener) {
        mClickListener = listener;
    }
}
