// Stand-in for android-youtube-player 10.x (com.pierfrancescosoffritti.androidyoutubeplayer:core),
// whose 10.x releases are not served; the served 11.x and later no longer have the members the app
// calls (YouTubePlayerView.getPlayerUiController). Only what the app uses; it plays nothing.
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The player view. It initializes itself (unless automatic initialization is turned off before it
 * is attached, and then initialize starts it) and, on the main looper's next turn, tells its
 * listeners that the player is ready. The player keeps the video it was given and its state; it
 * draws nothing. As an observer of a lifecycle it pauses on stop and is released on destroy.
 */
public class YouTubePlayerView extends FrameLayout implements DefaultLifecycleObserver {
    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StandInPlayer player = new StandInPlayer();
    private final StandInUiController uiController = new StandInUiController();
    private boolean enableAutomaticInitialization = true;
    private boolean initializing;
    private boolean released;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableAutomaticInitialization(boolean enable) {
        enableAutomaticInitialization = enable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enableAutomaticInitialization) {
            startPlayer();
        }
    }

    /** Starts the player by hand: only with automatic initialization turned off. */
    public void initialize(YouTubePlayerListener listener) {
        if (enableAutomaticInitialization) {
            throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, "
                    + "you need to set 'enableAutomaticInitialization' to false");
        }
        listeners.add(listener);
        startPlayer();
    }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    /** Puts the layout in place of the player's own controls and returns it. */
    public View inflateCustomPlayerUi(int layoutId) {
        removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addView(view);
        return view;
    }

    public PlayerUiController getPlayerUiController() {
        return uiController;
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (player.state == PlayerConstants.PlayerState.PLAYING) {
            player.setState(PlayerConstants.PlayerState.PAUSED);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        release();
    }

    private void startPlayer() {
        if (initializing || released) {
            return;
        }
        initializing = true;
        handler.post(() -> {
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onReady(player);
            }
        });
    }

    private List<YouTubePlayerListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    /** Keeps the video and the state it was put in. */
    private final class StandInPlayer implements YouTubePlayer {
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            setVideo(videoId, startSeconds, PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void cueVideo(String videoId, float startSeconds) {
            setVideo(videoId, startSeconds, PlayerConstants.PlayerState.VIDEO_CUED);
        }

        private void setVideo(String videoId, float startSeconds, PlayerConstants.PlayerState newState) {
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onVideoId(this, videoId);
                listener.onCurrentSecond(this, startSeconds);
            }
            setState(newState);
        }

        private void setState(PlayerConstants.PlayerState newState) {
            state = newState;
            for (YouTubePlayerListener listener : snapshot()) {
                listener.onStateChange(this, newState);
            }
        }
    }

    /** The stand-in draws no controls; it only answers the calls. */
    private static final class StandInUiController implements PlayerUiController {
        @Override
        public PlayerUiController showUi(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController showPlayPauseButton(boolean show) {
            return this;
        }

        @Override
        public PlayerUiController enableLiveVideoUi(boolean enable) {
            return this;
        }

        @Override
        public PlayerUiController showDuration(boolean show) {
            return this;
        }
    }
}
