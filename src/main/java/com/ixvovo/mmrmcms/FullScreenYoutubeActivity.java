/*
 * Shows one YouTube video in a full-screen activity reached through the router path on the class.
 * onCreate binds views, reads the video id from the launching intent, then sets up the player, in
 * that order, because setupPlayer needs both videoId and the player view. If no id arrives, the
 * player is still tied to the lifecycle but no video is loaded.
 */
package com.ixvovo.mmrmcms;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hanlin.app.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.ixvovo.mmrmbase.BaseActivity;

import app.res.cms.CmsLayouts;

@Route(path = "/cms/FullScreenYoutubeActivity")
public class FullScreenYoutubeActivity extends BaseActivity {

    @BindView(R.id.youtube_player_view)
    public YouTubePlayerView mYoutubePlayerView;

    public String videoId;

    @Override
    public int getContentView() {
        return CmsLayouts.cms_activity_full_screen_youtube;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        loadVideoId();
        setupPlayer();
    }

    /**
     * Leaves videoId null when the intent or its extras are missing, or when the extras lack the
     * key.
     */
    public final void loadVideoId() {
        if (null != getIntent() && null != getIntent().getExtras()) {
            videoId = getIntent().getExtras().getString("full_screen_youtube_video_id");
        }
    }

    public final void setupPlayer() {
        // Registering the player view as a lifecycle observer lets it follow the activity's
        // lifecycle events whether or not a video is loaded.
        getLifecycle().addObserver(mYoutubePlayerView);
        if (!TextUtils.isEmpty(videoId)) {
            // Hides the duration, live-video UI, play/pause button and the rest of the built-in
            // controls, leaving a bare player.
            mYoutubePlayerView.getPlayerUiController().showDuration(false);
            mYoutubePlayerView.getPlayerUiController().showUi(false);
            mYoutubePlayerView.getPlayerUiController().enableLiveVideoUi(false);
            mYoutubePlayerView.getPlayerUiController().showPlayPauseButton(false);
            mYoutubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                // Holds 0 until the player reports its first playback second.
                float currentSecond;

                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                    super.onCurrentSecond(youTubePlayer, second);
                    currentSecond = second;
                }

                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    // Start from the last reported playback position
                    youTubePlayer.loadVideo(videoId, currentSecond);
                }
            });
        }
    }

    /**
     * Leaves the screen the same way the back key does.
     */
    @OnClick
    public void onCloseClick() {
        onBackPressed();
    }
}
