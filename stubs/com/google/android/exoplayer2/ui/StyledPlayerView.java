// Stand-in for ExoPlayer's StyledPlayerView (see the README): a frame over a surface view that
// takes taps; its other child views are the controller, which it hides and shows.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class StyledPlayerView extends FrameLayout {
  private final View videoSurfaceView;
  private ExoPlayer player;
  private boolean controllerVisible = true;

  public StyledPlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    videoSurfaceView = new View(context);
    addView(videoSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setPlayer(ExoPlayer player) {
    this.player = player;
  }

  public ExoPlayer getPlayer() {
    return player;
  }

  public View getVideoSurfaceView() {
    return videoSurfaceView;
  }

  public boolean isControllerFullyVisible() {
    return controllerVisible;
  }

  public void hideController() {
    setControllerVisible(false);
  }

  public void showController() {
    setControllerVisible(true);
  }

  /**
   * Hides every child but the surface and never on a timeout, whereas ExoPlayer's view hides only
   * its controller, after a delay.
   */
  private void setControllerVisible(boolean visible) {
    controllerVisible = visible;
    for (int i = 0; i < getChildCount(); i++) {
      if (getChildAt(i) != videoSurfaceView) getChildAt(i).setVisibility(visible ? VISIBLE : INVISIBLE);
    }
  }
}
