/*
 * Binds the full-screen player activity to its layout by setting the player view field and
 * attaching a close-view click listener that calls onCloseClick(). The close view is kept in a
 * field so unbind() can remove its listener. unbind() throws if it is called twice.
 */
package com.ixvovo.mmrmcms;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import generated.res.cms.CmsViewIds;

public class FullScreenYoutubeActivity_ViewBinding implements Unbinder {
  public FullScreenYoutubeActivity target;

  public View closeView;

  public FullScreenYoutubeActivity_ViewBinding(final FullScreenYoutubeActivity target, View source) {
    this.target = target;

    target.mYoutubePlayerView = Utils.findRequiredViewAsType(source, CmsViewIds.youtube_player_view, "field 'mYoutubePlayerView'", YouTubePlayerView.class);
    View view;
    view = Utils.findRequiredView(source, CmsViewIds.close, "method 'onCloseClick'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so quick repeated taps trigger only one close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    FullScreenYoutubeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoutubePlayerView = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
