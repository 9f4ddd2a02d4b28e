package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixvovo.mmrmbase.BaseActivity;

import app.res.cms.CmsLayouts;
import app.video.player.core.api.VideoPlayer;
import app.video.player.core.api.listeners.PlayerEventAdapter;

public class FullScreenYoutubeActivity extends BaseActivity {

    @BindView
    public YouTubePlayerView mYoutubePlayerView;

    public String videoId;

    @Override
    public int getContentView() {
        return CmsLayouts.cms_activity_full_screen_youtube;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupPlayer, which skips all player setup when videoId is null or empty.
        loadVideoId();
        setupPlayer();
    }

    public final void loadVideoId() {
        // Without extras videoId stays null, so no video is loaded.
        if (null != getIntent() && null != getIntent().getExtras()) {
            videoId = getIntent().getExtras().getString("full_screen_youtube_video_id");
        }
    }

    public final void setupPlayer() {
        getLifecycle().a(mYoutubePlayerView);
        if (!TextUtils.isEmpty(videoId)) {
            mYoutubePlayerView.getPlayerUiController().j(false);
            mYoutubePlayerView.getPlayerUiController().a(false);
            mYoutubePlayerView.getPlayerUiController().d(false);
            mYoutubePlayerView.getPlayerUiController().b(false);
            mYoutubePlayerView.a(new PlayerEventAdapter() {
                // Starts at 0f, so the video begins at zero unless a second was reported before
                // onReady.
                float currentSecond;

                @Override
                public void onCurrentSecond(VideoPlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    currentSecond = second;
                }

                @Override
                public void onReady(VideoPlayer youTubePlayer) {
                    // Start from the last reported playback position
                    youTubePlayer.loadVideo(videoId, currentSecond);
                }
            });
        }
    }

    /**
     * The click listener for this is set in FullScreenYoutubeActivity_ViewBinding. Closing goes
     * through the normal back handling.
     */
    @OnClick
    public void onCloseClick() {
        onBackPressed();
    }
}
