// Stand-in for ExoPlayer's player and its builder (see the README; there is no renderer). It keeps
// a playlist of media sources, the current index and position, playWhenReady and the repeat mode.
// prepare() opens the current source's stream on another thread; the listeners hear of the
// outcome on the main looper: STATE_READY, or onPlayerError.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * A concrete class here, while ExoPlayer's ExoPlayer is an interface whose instances its Builder
 * makes; this Builder ignores its context and renderers factory.
 */
public class ExoPlayer implements Player {
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final List<Listener> listeners = new ArrayList<>();
  private final List<MediaSource> playlist = new ArrayList<>();
  /** 2 repeats the whole playlist, so next and previous wrap around. */
  private int repeatMode;
  private int index;
  private long position;
  private boolean playWhenReady;
  private int state = STATE_IDLE;
  /** Counts preparations, so that a stream opened for an earlier one is not reported. */
  private int preparation;

  public static final class Builder {
    public Builder(Context context, DefaultRenderersFactory renderersFactory) {}

    /** The player is handed its media sources ready-made, so it needs no factory of its own. */
    public Builder setMediaSourceFactory(MediaSource.Factory mediaSourceFactory) {
      return this;
    }

    public ExoPlayer build() {
      return new ExoPlayer();
    }
  }

  public void setRepeatMode(int repeatMode) {
    this.repeatMode = repeatMode;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void setMediaSource(MediaSource source) {
    playlist.clear();
    playlist.add(source);
    index = 0;
    position = 0;
  }

  public void addMediaSource(MediaSource source) {
    playlist.add(source);
  }

  public int getMediaItemCount() {
    return playlist.size();
  }

  public int getCurrentMediaItemIndex() {
    return index;
  }

  /** -1 when there is none. */
  public int getNextMediaItemIndex() {
    if (index + 1 < playlist.size()) return index + 1;
    return repeatMode == 2 ? 0 : -1;
  }

  public int getPreviousMediaItemIndex() {
    if (index > 0) return index - 1;
    return repeatMode == 2 ? playlist.size() - 1 : -1;
  }

  public void seekToNext() {
    seekToItem(getNextMediaItemIndex());
  }

  public void seekToPreviousMediaItem() {
    seekToItem(getPreviousMediaItemIndex());
  }

  private void seekToItem(int mediaItemIndex) {
    if (mediaItemIndex != -1) seekTo(mediaItemIndex, 0);
  }

  public void seekTo(long positionMs) {
    position = Math.max(0, positionMs);
  }

  /** Another item is opened at once unless the player is idle. */
  public void seekTo(int mediaItemIndex, long positionMs) {
    index = mediaItemIndex;
    seekTo(positionMs);
    if (state != STATE_IDLE) prepare();
  }

  /**
   * Only seeks move the position here; in ExoPlayer it advances while media plays.
   */
  public long getCurrentPosition() {
    return position;
  }

  public void setPlayWhenReady(boolean playWhenReady) {
    this.playWhenReady = playWhenReady;
  }

  public boolean isPlaying() {
    return playWhenReady && state == STATE_READY;
  }

  public int getPlaybackState() {
    return state;
  }

  public void prepare() {
    if (playlist.isEmpty()) {
      setState(STATE_ENDED);
      return;
    }
    int thisPreparation = ++preparation;
    MediaSource source = playlist.get(index);
    setState(STATE_BUFFERING);
    new Thread(() -> {
      Exception failure = null;
      try {
        // The source is opened once and nothing is buffered or rendered; ExoPlayer keeps loading
        // media on its own playback thread.
        source.open();
      } catch (Exception e) {
        failure = e;
      }
      PlaybackException error = failure == null ? null : new PlaybackException(String.valueOf(failure), failure);
      mainHandler.post(() -> {
        if (thisPreparation != preparation) return;
        if (error == null) {
          setState(STATE_READY);
        } else {
          setState(STATE_IDLE);
          for (Listener listener : new ArrayList<>(listeners)) listener.onPlayerError(error);
        }
      });
    }).start();
  }

  public void stop() {
    preparation++;
    setState(STATE_IDLE);
  }

  public void release() {
    stop();
    listeners.clear();
  }

  private void setState(int newState) {
    if (newState == state) return;
    state = newState;
    for (Listener listener : new ArrayList<>(listeners)) listener.onPlaybackStateChanged(newState);
  }
}
