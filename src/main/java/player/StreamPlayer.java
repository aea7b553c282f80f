package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Window;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import l3.m_2;

import n3.v_2;

import r1.w1_2;

import u2.i0_2;
import u2.j_2;
import u2.u_2;

import v1.l_2;

import x0.b_2;

public class StreamPlayer {

    public static String userAgent = "ExampleTV-Player";

    Handler handler= new Handler();



    private u_2.a_2 createDataSourceFactory(Context context)
    {
        v_2.b_2 httpDataSourceFactory =   new v_2.b_2();

        l_2 headersConfig = new l_2();
        headersConfig.c(httpDataSourceFactory);

        return new j_2(context);
    }

    public u_2 createMediaSource(Uri uri, Context context)
    {
        // Checked case-insensitively in this order, so a URL ending in m3u8 goes to HLS even if it
        // also contains "mpd". Unmatched URLs return null.
        if(uri.toString().toLowerCase().startsWith("rtmp"))
        {

            w1.a_2.a_3 rtmpFactory = new w1.a_2.a_3();
            i0_2.b_2 mediaSourceFactory = new i0_2.b_2(rtmpFactory);

            return mediaSourceFactory.b(w1_2.d(uri));
        }else
        if(uri.toString().toLowerCase().endsWith("m3u8"))
        {
            Log.d("hls_player_userAgent", userAgent);

            v_2.b_2 httpDataSourceFactory = new v_2.b_2()
                    .c(true)
                    .d(userAgent);


            return new HlsMediaSource.Factory(httpDataSourceFactory)
                    .a(w1_2.d(uri));
        }else
        if(uri.toString().toLowerCase().contains("mpd"))
        {
            n3.u_2 factory = new n3.u_2(context, userAgent);
            DashMediaSource.Factory dashMediaSourceFactory =  new DashMediaSource.Factory(factory);
            return  dashMediaSourceFactory.a(w1_2.d(uri));
        }
        else if(uri.toString().toLowerCase().startsWith("srt"))
        {



            int port = uri.getPort();
            String host = uri.getHost();


            b_2 srtFactory = new b_2(host, port, null);
            i0_2.b_2 mediaSourceFactory = new i0_2.b_2(srtFactory);
            // Host and port go to the srt factory, so the media item itself carries Uri.EMPTY.
            return mediaSourceFactory.b(w1_2.d(Uri.EMPTY));
        }
        else{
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

    public ExoPlayer attachPlayer(Context c, StyledPlayerView playerView)
    {

        playerView.requestFocus();


        if (handler != null) {
            // Drops messages with what 0 still queued on this handler before a new player is
            // built.
            handler.removeMessages(0);
        }

        m_2 selectorParam = new m_2(c);

        m_2.d_2 param = selectorParam.C().v0(1);
        selectorParam.c0(param);

        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(c).setExtensionRendererMode(2);

        ExoPlayer.Builder bf = new ExoPlayer.Builder(c, renderersFactory).setMediaSourceFactory(createDataSourceFactory(c));

        ExoPlayer mediaPlayerExo = bf.build();
        mediaPlayerExo.setRepeatMode(2);

        playerView.setPlayer(mediaPlayerExo);


        return mediaPlayerExo;

    }


}
