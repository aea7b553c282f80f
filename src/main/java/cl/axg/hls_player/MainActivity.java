/*
 * Full-screen activity that plays a video stream whose URL comes from the launching intent's "url"
 * extra. onCreate hides the system UI, reads the URL and sets the layout, then initPlayer attaches
 * an ExoPlayer through the StreamPlayer helper and starts playback. A listener reloads the stream
 * when it ends. After a playback error it waits ten seconds, then pauses and reloads. onPause
 * stops playback, onRestart resumes it, and onDestroy releases the player and drops pending
 * retries.
 */
package cl.axg.hls_player;

import android.app.Activity;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import player.StreamPlayer;
import player.DrawableIds;
import player.LayoutIds;
import player.ViewIds;

public class MainActivity extends Activity {

    /**
     * Holds the most recently created instance and is assigned in onCreate.
     */
    public static Activity activeInstance;

    private StyledPlayerView playerView;
    /**
     * Null before initPlayer runs and after releasePlayer.
     */
    private ExoPlayer player;
    private String videoUrl = null;
    /**
     * Created with the looper of the thread that builds the activity. It carries the delayed error
     * retry, and onDestroy clears all of its callbacks.
     */
    private final Handler handler = new Handler();
    private Runnable hideRunnable;

    private boolean playbackStarted;

    private final StreamPlayer playerHelper = new StreamPlayer();

    /**
     * Needs the layout to be set and videoUrl to be read first, because it looks up views and
     * startPlayer parses videoUrl.
     */
    private void initPlayer() {
        playerView = findViewById(ViewIds.playerView);

        player = playerHelper.attachPlayer(this, playerView);

        ImageView playBackBtn = findViewById(ViewIds.playPauseButton);
        playBackBtn.setImageResource(DrawableIds.iconPrimary);

        playerView.getVideoSurfaceView().setOnClickListener(this::toggleController);

        player.addListener(new Player.Listener() {
            @Override
            public void onPlayerError(PlaybackException e) {
                // Here "this" is the listener, so its retryPlayback runs after 10000 ms (10 s) and
                // pauses, then reloads the stream.
                handler.postDelayed(this::retryPlayback, 10000);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // ended: load the stream again
                if (playbackState == Player.STATE_ENDED) {
                    reloadVideo();
                }
            }

            private void retryPlayback() {
                playbackStarted = true;
                pausePlayer();
                reloadVideo();
            }
        });
        player.setPlayWhenReady(true);
        startPlayer(player);
    }

    /**
     * A controller that is only partly visible counts as hidden, so a tap during its fade shows it
     * again. The controls background is reset each time the controller is shown.
     */
    private void toggleController(View v) {
        String message;
        if (playerView.isControllerFullyVisible()) {
            playerView.hideController();
            message = "hideController!";
        } else {
            playerView.showController();
            findViewById(ViewIds.controlsLayout).setBackgroundResource(DrawableIds.iconTertiary);
            message = "showController!";
        }
        Log.e("TOUCH", message);
    }

    /**
     * Only clears play-when-ready, so the player keeps its media and position for resumePlayer.
     */
    private void stopPlayback() {
        // If ExoPlayer instance exists
        if (player != null) {
            player.setPlayWhenReady(false);
            this.player.getPlaybackState();
        }
    }

    /**
     * Replaces the current media source with one the helper builds for the URI, then prepares the
     * player and starts playback.
     */
    private void prepareMedia(Uri videoUri) {
        this.player.setMediaSource(playerHelper.createMediaSource(videoUri, this));
        this.player.prepare();
        this.player.setPlayWhenReady(true);
    }

    /**
     * Setting the field to null makes stopPlayback and resumePlayer skip the released player.
     */
    private void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }

    private void resumePlayer() {
        // When back to the same activity
        if (this.player != null) {
            this.player.setPlayWhenReady(true);
            this.player.getPlaybackState();
        }
    }

    public void closeImgBtnOnClick(View v) {
        this.finish();
    }

    /**
     * Must be called while a player exists, because the field is not null-checked here.
     */
    public void pausePlayer() {
        this.player.setPlayWhenReady(false);
        playbackStarted = false;
    }

    /**
     * Seeks 10000 ms ahead of the current position. For example, at 25000 ms it moves to 35000 ms.
     */
    public void forwardVideoClick(View view) {
        this.player.seekTo(this.player.getCurrentPosition() + 10000);
    }

    /**
     * Uses the parameter only for play-when-ready, while prepareMedia acts on the field, so both
     * must be the same player, as they are in initPlayer.
     */
    public void startPlayer(ExoPlayer player) {
        prepareMedia(Uri.parse(videoUrl));
        player.setPlayWhenReady(true);
        // Set Video Started flag as false
        playbackStarted = false;
    }

    public void reloadVideo() {
        // prepare media for the url and load that url data
        prepareMedia(Uri.parse(videoUrl));
        this.player.setPlayWhenReady(true);
        // Set Video Started flag as false
        playbackStarted = false;
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerHelper.hideSystemUi(this.getWindow());

        activeInstance = this;

        // A missing extras bundle stops creation with IllegalArgumentException. A bundle without
        // "url" leaves videoUrl null.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Log.d("requestdebug", "Sin URL video exoplayer");
            throw new IllegalArgumentException("Sin URL video exoplayer");
        } else {
            videoUrl = (String) extras.get("url");
        }

        videoUrl = (String) extras.get("url");
        // The layout must be set before initPlayer looks up its views.
        setContentView(LayoutIds.layoutMain);

        initPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        releasePlayer();
        // A retry still pending would otherwise run without a player.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopPlayback();

        if (hideRunnable != null) handler.removeCallbacks(hideRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        resumePlayer();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Applied again each time the window gains focus.
            playerHelper.keepScreenOn(this.getWindow());
        }
    }

    /**
     * The icon is picked from the state before the toggle. While playing it shows iconSecondary
     * and stops playback, otherwise it shows iconPrimary and starts playback. Both isPlaying calls
     * happen before the change.
     */
    public void playPauseVideoClick(View v) {
        if (this.player.isPlaying()) {
            ((ImageView) findViewById(ViewIds.playPauseButton))
                    .setImageResource(DrawableIds.iconSecondary);
        } else {
            ((ImageView) findViewById(ViewIds.playPauseButton))
                    .setImageResource(DrawableIds.iconPrimary);
        }
        this.player.setPlayWhenReady(!this.player.isPlaying());
    }

    public void rewindVideoClick(View view) {
        // Subtracts 10000 ms with no clamping here. For example, at 4000 ms the target passed to
        // seekTo is -6000.
        this.player.seekTo(this.player.getCurrentPosition() - 10000);
    }
}
