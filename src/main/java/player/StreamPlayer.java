/*
 * Picks an ExoPlayer media source for a stream URI by its scheme or extension, and builds a
 * looping player bound to a StyledPlayerView. createMediaSource and attachPlayer do not call each
 * other, and the player gets a DefaultMediaSourceFactory. The HLS and DASH branches read the
 * static userAgent at each call, so changing it affects only sources created after the change.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import x0.b_2;

public class StreamPlayer {

    public static String userAgent = "ExampleTV-Player";

    /**
     * Built on the thread that creates this object, so that thread needs a Looper.
     */
    Handler handler= new Handler();



    private MediaSource.Factory createMediaSourceFactory(Context context)
    {
        DefaultHttpDataSource.Factory httpDataSourceFactory =   new DefaultHttpDataSource.Factory();

        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        drmSessionManagerProvider.setDrmHttpDataSourceFactory(httpDataSourceFactory);

        return new DefaultMediaSourceFactory(context);
    }

    public MediaSource createMediaSource(Uri uri, Context context)
    {
        if(uri.toString().toLowerCase().startsWith("rtmp"))
        {

            RtmpDataSource.Factory rtmpFactory = new RtmpDataSource.Factory();
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(rtmpFactory);

            return mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
        }else
        if(uri.toString().toLowerCase().endsWith("m3u8"))
        {
            Log.d("hls_player_userAgent", userAgent);

            // Redirects between http and https are followed, and every request carries userAgent.
            DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
                    .setUserAgent(userAgent);


            return new HlsMediaSource.Factory(httpDataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(uri));
        }else
        if(uri.toString().toLowerCase().contains("mpd"))
        {
            // DASH segments are fetched through a context-based data source that sends userAgent.
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, userAgent);
            DashMediaSource.Factory dashMediaSourceFactory =  new DashMediaSource.Factory(factory);
            return  dashMediaSourceFactory.createMediaSource(MediaItem.fromUri(uri));
        }
        else if(uri.toString().toLowerCase().startsWith("srt"))
        {



            // Uri.getPort returns -1 when the URI has no port, and that value is passed on as is.
            int port = uri.getPort();
            String host = uri.getHost();


            b_2 srtFactory = new b_2(host, port, null);
            ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(srtFactory);
            // The media item carries no location, so the only address handed over is the host and
            // port given to b_2.
            return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.EMPTY));
        }
        else{
            // An http URL ending in .mp4 matches none of the tests and ends here, so callers must
            // handle null.
            return null;
        }
    }
    public void hideSystemUi(Window window)
    {
        // immersive fullscreen: hides status and navigation bars
        window.getDecorView().setSystemUiVisibility(5894);
    }
    public void keepScreenOn(Window window)
    {
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Each call builds a new player and does not keep it, so releasing the returned player is up
     * to the caller.
     */
    public ExoPlayer attachPlayer(Context c, StyledPlayerView playerView)
    {

        playerView.requestFocus();


        if (handler != null) {
            handler.removeMessages(0);
        }

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(c);

        DefaultTrackSelector.Parameters.Builder parameters = trackSelector.buildUponParameters().v0(1);
        // The parameters are applied before the player is built, so the first track selection
        // already uses them.
        trackSelector.setParameters(parameters);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(c).setExtensionRendererMode(2);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(c, renderersFactory).setMediaSourceFactory(createMediaSourceFactory(c));

        ExoPlayer player = builder.build();
        player.setRepeatMode(2);

        playerView.setPlayer(player);


        return player;

    }


}
