/*
 * Runs a full-screen player that takes a channel list as a JSON string from its intent, builds one
 * local playlist item per channel, and shows the selected channel's details and its current guide
 * entry, fetched over HTTP. The player's current item index is used everywhere as an index into
 * the static channel list, so the two must stay aligned. When a Cast session with a media client
 * is active, channel changes are also sent to the receiver and local playback stops; ending the
 * session resumes it. A main-thread handler drives the retry delay and the guide progress bar, and
 * onDestroy tears down the player, handler callbacks, request queue and Cast listeners.
 */
package cl.axg.hls_player;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import com.google.android.gms.common.images.WebImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.DrawableIds;
import player.LayoutIds;
import player.StreamPlayer;
import player.ViewIds;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.PlaybackException;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastSessionListener;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ZappingActivity extends AppCompatActivity implements SessionManagerListener, CastStateListener, CastSessionListener {
    /**
     * Assigned to the newest instance in onCreate and not cleared in onDestroy.
     */
    public static Activity currentActivity;

    // STATIC
    static ArrayList<Channel> channels;
    /**
     * Static player whose playlist item i is expected to be channels.get(i); every
     * getCurrentMediaItemIndex lookup here relies on that. It is replaced in initPlayer and set to
     * null in releasePlayer.
     */
    static ExoPlayer player;

    /**
     * Playlist index to start at, taken from the playVideoAtIndex extra (default 0) and used by
     * the first seek in playChannel.
     */
    private int startIndex = 0;


    /**
     * Guide entries from the latest response; each response builds a new list, so entries from a
     * previous channel never mix in.
     */
    private ArrayList<EpgProgram> programs;

    private ImageView topIcon = null;
    private ImageView leftIcon = null;
    private ImageView rightIcon = null;
    private ImageView previewIcon = null;
    private ImageView bottomIcon = null;
    private ImageView bottomRightIcon = null;
    private ProgressBar progressBar = null;
    private StyledPlayerView playerView;

    private String epgUrl = null;
    /**
     * The entry whose slot contains now or starts after it. It is null while a request is
     * outstanding or when nothing matched.
     */
    private EpgProgram currentProgram = null;

    private final StreamPlayer playerBuilder = new StreamPlayer();
    /**
     * Set just before a retry and cleared again by suspendPlayback and startPlayback.
     */
    private boolean reloadPending;
    /**
     * Comes from the isSearchingItem extra; when true, the navigation icons stay hidden.
     */
    private boolean searching;
    /**
     * Starts true and flips on each tap of the video surface in toggleControls.
     */
    private boolean controlsVisible = true;
    /**
     * Created while the activity object is constructed on the main thread, so the runnables posted
     * here run on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Cancelled in onPause when it is set.
     */
    private Runnable pendingHide;
    private RequestQueue queue;
    /**
     * Re-posts itself every 100 ms until it is removed. When currentProgram is null, the thrown
     * exception is caught and the bar drops to 0.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            int progress = 0;
            try{
                progress =  currentProgram.getProgress();
            }catch(Exception e){
                e.printStackTrace();
            }

            progressBar.setProgress(progress );
            handler.postDelayed(this, 100);
        }
    };

    /**
     * Fetches the guide for the channel at the player's current item, then fills the four guide
     * text views and the progress bar. currentProgram is cleared first, so the bar reads 0 until a
     * response arrives. Volley delivers both callbacks on the main thread, which is why they write
     * to views directly.
     */
    private void loadEpg(){

        currentProgram = null;

        final Channel channel = ZappingActivity.channels.get(player.getCurrentMediaItemIndex());
        // One queue serves every load of this screen; onDestroy stops it.
        if (queue == null) queue = Volley.newRequestQueue(this);
        // The literal STUDIO in the intent's guide URL is replaced by the channel's studio number.
        String url = ZappingActivity.this.epgUrl.replace("STUDIO", String.valueOf(channel.getStudio()));

        Log.d("ZappingActivity", "url consulta STUDIO: " + url);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                ZappingActivity.this.programs = new ArrayList<EpgProgram>();

                final TextView editTextEpgTitle = (TextView) findViewById(ViewIds.epgTitle);
                final TextView editTextEpgSubTitle = (TextView) findViewById(ViewIds.epgSubtitle);
                final TextView editTextEpgTimeStart = (TextView) findViewById(ViewIds.epgTimeStart);
                final TextView editTextEpgTimeEnd = (TextView) findViewById(ViewIds.epgTimeEnd);

                ZappingActivity.this.progressBar = (ProgressBar) findViewById(ViewIds.epgProgress);
                ZappingActivity.this.progressBar.setProgress(0);
                try{

                    // decodeHtml repairs and unescapes the body before parsing. A body that is not
                    // a JSON object lands in the catch below, and the views keep their old text.
                    JSONObject jsonObject = new JSONObject(decodeHtml(response));
                    // A response with an error key is only logged; the views and the timer stay as
                    // they were.
                    if (jsonObject.has("error")) {
                            Log.e("ZappingActivity", "token expirado");
                    } else {

                        if (jsonObject.has("epg")) {
                            JSONArray array = jsonObject.getJSONArray("epg");

                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = array.optJSONObject(j);

                                // All six keys are required. A missing one throws JSONException
                                // and abandons the whole response. Times are epoch seconds as
                                // strings, parsed by EpgProgram.
                                EpgProgram epgElement = new EpgProgram(obj.getString("titulo"), obj.getString("fecha_ini"), obj.getString("fecha_fin"), obj.getString("run"), obj.getString("anterior"), obj.getString("siguiente"));
                                ZappingActivity.this.programs.add(epgElement);
                            }
                            if (ZappingActivity.this.programs.size() == array.length()) {
                                long currentTime = System.currentTimeMillis();

                                // Walks the entries in response order and keeps the first match,
                                // so the result depends on the order the server sends.
                                for(EpgProgram epgItem : ZappingActivity.this.programs) {
                                    String horaIni = new SimpleDateFormat("HH:mm:ss").format(new Date((long) epgItem.getStartTime() * 1000));
                                    String horaFin = new SimpleDateFormat("HH:mm:ss").format(new Date((long) epgItem.getEndTime() * 1000));


                                    String horaAct = new SimpleDateFormat("kk:mm:ss").format(new Date());

                                    // Worked check at 10:30: an entry from 09:00 to 10:00 fails
                                    // both tests and is skipped. An entry from 10:00 to 11:00
                                    // passes the second test, because now is not after its end,
                                    // and is chosen. An entry starting after now is chosen by the
                                    // first test.
                                    Date date1 = new Date((long) epgItem.getStartTime() * 1000);
                                    Date date2 = new Date((long) epgItem.getEndTime() * 1000);
                                    Date currentHour = new Date();

                                    // first program that has not started yet or has not ended yet
                                    if ( !(date1.before(currentHour)) || !(currentHour.after(date2)) ) {
                                        System.out.println("PROGRAMA MENOR ACTUAL HORA2: " + epgItem.getTitle());
                                        ZappingActivity.this.currentProgram = epgItem;
                                        break;
                                    }
                                }
                                if(ZappingActivity.this.currentProgram != null) {
                                    // The timer starts on a match. The branches below remove
                                    // progressUpdater when no entry applies.
                                    startEpgTimer();
                                    editTextEpgTitle.setText(ZappingActivity.this.currentProgram.getTitle());
                                    editTextEpgSubTitle.setText(ZappingActivity.this.currentProgram.getNext());
                                    editTextEpgTimeStart.setText(ZappingActivity.this.currentProgram.getStartTimeText());
                                    editTextEpgTimeEnd.setText(ZappingActivity.this.currentProgram.getEndTimeText());

                                    }else {

                                    // No entry matched: the views get placeholder texts built from
                                    // the channel title and zero times.
                                    editTextEpgTitle.setText("Programa de " + channel.getTitle());
                                    editTextEpgSubTitle.setText("Programa de " + channel.getTitle());
                                    editTextEpgTimeStart.setText("00:00");
                                    editTextEpgTimeEnd.setText("00:00");

                                    Log.e("ZappingActivity", "Current EPG is null: " +url);

                                    handler.removeCallbacks(progressUpdater);
                                }
                            }

                        } else {
                            // The same placeholders are used when the response has no epg array.
                            editTextEpgTitle.setText("Programa de " + channel.getTitle());
                            editTextEpgSubTitle.setText("Programa de " + channel.getTitle());
                            editTextEpgTimeStart.setText("00:00");
                            editTextEpgTimeEnd.setText("00:00");

                            Log.e("ZappingActivity", "no se ha encontrado propiedad EPG en JSON");
                            handler.removeCallbacks(progressUpdater);
                        }
                    }

                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged, so the views keep what they showed
                // before.
                Log.d("ZappingActivity", "That didn't work!" + error.toString());

            }
        });
        // The request runs on Volley's worker threads; only the callbacks return to the main
        // thread.
        queue.add(stringRequest);
    }

    /**
     * Turns each char back into its ISO-8859-1 byte and decodes those bytes as UTF-8, which
     * restores multi-byte characters from UTF-8 text that was read as Latin-1. Example: the two
     * chars Ã© become é. Html.fromHtml then drops tags and resolves entities. Java guarantees both
     * charsets.
     */
    private static String decodeHtml(String html)  {
        String decoded = "";
        try {
            decoded = new String(html.getBytes("ISO-8859-1"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return  Html.fromHtml(decoded).toString();
    }

    /**
     * Chooses the visible control container from the current channel's live flag. A live channel
     * shows the primary set. Otherwise the alternate set shows, the info overlay is hidden and the
     * title bar becomes transparent (colour 0). Must run after initPlayer, because isLive reads
     * the player's index. It also caches the icon views that toggleControls and
     * btnInfoEPGVideoClick use.
     */
    private void setupViews() {
        LinearLayout cntPrimary = findViewById(ViewIds.containerPrimary);
        LinearLayout cntAlt = findViewById(ViewIds.containerAlt);
        LinearLayout cntSecondary = findViewById(ViewIds.containerSecondary);

        topIcon = findViewById(ViewIds.topIcon);
        leftIcon = findViewById(ViewIds.leftIcon);
        rightIcon = findViewById(ViewIds.rightIcon);
        bottomRightIcon = findViewById(ViewIds.bottomRightIcon);
        bottomIcon = findViewById(ViewIds.bottomIcon);
        previewIcon = findViewById(ViewIds.previewIcon);

        ImageView ivPrimaryPlaceholder = findViewById(ViewIds.playPauseButton);

        if (isLive()) {
            ivPrimaryPlaceholder.setImageResource(DrawableIds.iconPrimary);
            cntPrimary.setVisibility(View.VISIBLE);
            cntAlt.setVisibility(View.INVISIBLE);
            cntSecondary.setVisibility(View.INVISIBLE);
        }
        else {
            cntPrimary.setVisibility(View.INVISIBLE);
            cntAlt.setVisibility(View.VISIBLE);
            cntSecondary.setVisibility(View.INVISIBLE);

            findViewById(ViewIds.infoOverlay).setVisibility(View.INVISIBLE);

            findViewById(ViewIds.titleBar).setBackgroundColor(0);
        }

        hideNavigationIcons();
    }

    /**
     * Refreshes everything tied to the current item. It starts the asynchronous guide load, starts
     * loading the thumbnail, and sets the description, title and number. Callers run it after each
     * seek so it reads the new index.
     */
    private void showCurrentChannel(){
        Channel channel = ZappingActivity.channels.get(player.getCurrentMediaItemIndex());
        loadEpg();
		ImageView thumbailImageView = findViewById(ViewIds.channelThumbnail);
        ThumbnailLoader thumbnailLoader = new ThumbnailLoader(thumbailImageView);
        thumbnailLoader.execute(channel.getImagePath());

        TextView txt = findViewById(ViewIds.channelDescription);
        TextView txt2 = findViewById(ViewIds.channelTitle);
        TextView txt3 = findViewById(ViewIds.channelNumber);

        Log.d("ZappingActivity", "current video: " + channel.getTitle());
        Log.d("ZappingActivity", "current video: " + channel.getDescription());
        Log.d("ZappingActivity", "current video: " + channel.getNumber());

        txt.setText(channel.getDescription());
        txt2.setText(channel.getTitle());
        txt3.setText(channel.getNumber());
    }

    /**
     * Creates the player inside playerView, fills its playlist through playChannel and wires the
     * playback listeners. The channel argument matters only when casting, because the local branch
     * loads every channel.
     */
    private void initPlayer() {
        playerView = findViewById(ViewIds.playerView);
        player = playerBuilder.attachPlayer(this, playerView);
        Channel channel = channels.get(player.getCurrentMediaItemIndex());
        playChannel(channel);

        ((ImageView)findViewById(ViewIds.playPauseButton)).setImageResource(DrawableIds.iconPrimary);
        playerView.getVideoSurfaceView().setOnClickListener(v -> toggleControls(v));

        // A stream that ends is restarted with prepare. A playback error schedules a full retry 10
        // s later on the main handler.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Log.d("===== 249", "onPlaybackStateChanged : " + playbackState);

                if (playbackState == Player.STATE_ENDED) {
                    startPlayback();
                }
            }

            @Override
            public void onPlayerError(final PlaybackException error) {
                Log.d("===== 238", "onPlayerError : " + error.getMessage());

                handler.postDelayed(this::retryPlayback, 10000);
            }

            // suspendPlayback pauses and clears reloadPending. startPlayback then prepares again,
            // which moves the player out of its error state.
            private void retryPlayback() {
                reloadPending = true;
                suspendPlayback();
                startPlayback();
            }
        });
        startPlayback();
    }

    /**
     * Returns a boxed value: the live flag of the channel at the player's current index.
     */
    private Boolean isLive() {
        return (channels.get(player.getCurrentMediaItemIndex())).isLive();
    }


    /**
     * Alternates on each surface tap. Hiding removes the controller, shows the info panels for
     * non-live channels and clears the title bar. Showing restores the title bar background, the
     * top icon and the cast button, plus the channel number and preview icon for non-live
     * channels. It uses mediaRouteButton, which onCreate assigns after initialize.
     */
    private void toggleControls(View v) {
        if (controlsVisible) {
            controlsVisible = false;

            playerView.hideController();

            Log.e("TOUCH", "hideController!");
            if (!isLive()) {
                findViewById(ViewIds.containerSecondary).setVisibility(View.VISIBLE);
                findViewById(ViewIds.infoOverlay).setVisibility(View.VISIBLE);
            }
            findViewById(ViewIds.titleBar).setBackgroundColor(0);
        }
        else {
            controlsVisible = true;

            playerView.showController();

            findViewById(ViewIds.titleBar).setBackgroundResource(DrawableIds.iconTertiary);
            topIcon.setVisibility(View.VISIBLE);
            mediaRouteButton.setVisibility(View.VISIBLE);
            if (!isLive()) {
                TextView txt3 = findViewById(ViewIds.channelNumber);
                txt3.setVisibility(View.VISIBLE);
                txt3.setText(channels.get(player.getCurrentMediaItemIndex()).getNumber());
                findViewById(ViewIds.infoOverlay).setVisibility(View.INVISIBLE);
                findViewById(ViewIds.containerSecondary).setVisibility(View.INVISIBLE);
                previewIcon.setVisibility(View.VISIBLE);
            }
            else {
                findViewById(ViewIds.infoOverlay).setVisibility(View.VISIBLE);
            }
            Log.e("TOUCH", "showController!");
        }
    }

    /**
     * The static reference is nulled after release, so the null checks in the other player methods
     * skip later calls.
     */
    private void releasePlayer(){
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Pauses without releasing, so onRestart can resume the same player.
     */
    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer(){
        if (player != null) {
            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }

    /**
     * With a Cast session and media client, the channel goes to the receiver and local playback
     * stops. Otherwise one media source is appended per channel in list order, so playlist index i
     * matches channels.get(i). A link that fails URL validation gets a fixed fallback manifest,
     * which keeps that alignment. Playback then jumps to startIndex and prepares, but only if at
     * least one item was added.
     */
    private void playChannel(Channel channel){
        if(CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() != null &&
                CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null){
            loadCastMedia(channel);
            stopPlayback();
        }else{

            Iterator<Channel> iter = channels.iterator();
            while(iter.hasNext()) {
                Channel selectedChannel = iter.next();
                try {
                    System.out.println(selectedChannel.getTitle());
                    System.out.println(selectedChannel.getLink());


                    if(URLUtil.isValidUrl(selectedChannel.getLink())){
                        player.addMediaSource((playerBuilder.createMediaSource(Uri.parse(selectedChannel.getLink()), ZappingActivity.this)));
                    }else{
                        player.addMediaSource((playerBuilder.createMediaSource(Uri.parse("https://stream.example/DASH/manifest.mpd"), ZappingActivity.this)));
                    }

                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    Log.d("===== 322", "Exception : " + e.getMessage());
                }
            }

            if (player.getMediaItemCount() > 0) {
                player.setPlayWhenReady(true);
                player.seekTo(startIndex, -1L);
                player.prepare();
            }
        }
    }

    /**
     * The player must exist before setupViews and showCurrentChannel read its current index.
     */
    private void initialize() {
        initPlayer();

        setupViews();
        showCurrentChannel();
    }

    /**
     * Hides the four navigation icons only when the screen was opened from a search.
     */
    private void hideNavigationIcons() {
        if (searching) {
            leftIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            bottomRightIcon.setVisibility(View.INVISIBLE);
            bottomIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing without a session and media client. Otherwise it sends the receiver the
     * channel's title, its description as subtitle, and its image.
     */
    void loadCastMedia(Channel channel) {
        if (CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() != null &&
                CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null) {

            RemoteMediaClient remoteMediaClient = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession().getRemoteMediaClient();

            MediaMetadata movieMetadata =
                    new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
            movieMetadata.putString(MediaMetadata.KEY_TITLE,
                    channel.getTitle());
            movieMetadata.putString(MediaMetadata.KEY_SUBTITLE, channel.getDescription());
            movieMetadata.addImage(
                    new WebImage(Uri.parse(channel.getImagePath())));
            // The channel link is sent to the receiver as the content id, with the live stream type
            // for a live channel and the buffered one otherwise.
            MediaInfo mediaInfo = new MediaInfo.Builder(
                    channel.getLink())
                    .setStreamType(channel.isLive() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED)
                    .setMetadata(movieMetadata)
                    .build();
            remoteMediaClient.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaInfo).build());

        }
    }

    /**
     * Pauses without stopping, so the loaded playlist and position are kept.
     */
    public void suspendPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        reloadPending = false;
    }

    /**
     * prepare is needed here after an error or a stop; if the player is null, reloadPending stays
     * as it was.
     */
    public void startPlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.prepare();
            reloadPending = false;
        }
    }

    /**
     * Stops and rewinds to 0. playChannel uses it when the receiver takes over playback.
     */
    public void stopPlayback() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.seekTo(0);
        }
    }

    /**
     * The first tick runs 100 ms later; after that, progressUpdater keeps itself scheduled.
     */
    public void startEpgTimer() {
        handler.postDelayed(progressUpdater, 100);
    }

    /**
     * Reloads the guide and switches to the info view: the panels and channel number are shown,
     * and the cast button, preview and top icons are hidden.
     */
    public void btnInfoEPGVideoClick(View btn){
        loadEpg();
        findViewById(ViewIds.containerSecondary).setVisibility(View.VISIBLE);
        findViewById(ViewIds.channelNumber).setVisibility(View.VISIBLE);
        findViewById(ViewIds.infoOverlay).setVisibility(View.VISIBLE);
        mediaRouteButton.setVisibility(View.INVISIBLE);
        previewIcon.setVisibility(View.INVISIBLE);
        topIcon.setVisibility(View.INVISIBLE);
    }

    public void closeImgBtnOnClick(View btn){
        finish();
    }

    /**
     * Sends the receiver the neighbouring channel first, which does nothing without a session.
     * Then the local player seeks and the screen refreshes for the new index.
     */
    public void previousVideoClick(View btn) {
        loadCastMedia(ZappingActivity.channels.get(player.getPreviousMediaItemIndex()));
        player.seekToPreviousMediaItem();
        showCurrentChannel();
    }

    public void nextVideoClick(View btn) {
        loadCastMedia(ZappingActivity.channels.get(player.getNextMediaItemIndex()));
        player.seekToNext();
        showCurrentChannel();
    }

    /**
     * Moves 10000 ms (10 s) back from the current position; forwardVideoClick below moves the same
     * amount ahead.
     */
    public void rewindVideoClick(View btn) {
        player.seekTo(player.getCurrentPosition() - 10000);
    }

    public void forwardVideoClick(View btn) {
        player.seekTo(player.getCurrentPosition() + 10000);
    }

    /**
     * The icon is chosen from the state before the toggle. While playing, it shows the secondary
     * icon and pauses; while paused, it shows the primary icon and plays.
     */
    public void playPauseVideoClick(View btn) {
        ImageView playPauseBtn = findViewById(ViewIds.playPauseButton);
        playPauseBtn.setImageResource(player.isPlaying() ?
                DrawableIds.iconSecondary : DrawableIds.iconPrimary);
        player.setPlayWhenReady(!player.isPlaying());
    }

    /**
     * Channels must be parsed before setContentView and initialize, because initPlayer and
     * setupViews index into them. vivo, numeroCanal and studio are parsed as integers. A JSON
     * error stops parsing and keeps the channels read so far.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        playerBuilder.keepScreenOn(getWindow());
        currentActivity =  this;

        channels = new ArrayList<Channel>();

        Intent intent = getIntent();
        String canales = intent.getStringExtra("canales");
        searching = intent.getExtras().getBoolean("isSearchingItem");

        this.startIndex = intent.getIntExtra("playVideoAtIndex", 0);
        this.epgUrl = intent.getStringExtra("urlEPG");

        JSONArray jsonArray = null;

        try {
            jsonArray = new JSONArray(canales);
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.optJSONObject(i);

                Channel channel = new Channel(Integer.parseInt(jsonObject.getString("vivo")),
                        jsonObject.getString("titulo"), jsonObject.getString("descripcion"), jsonObject.getString("imagenPath"),
                        Integer.parseInt(jsonObject.getString("numeroCanal")), Integer.parseInt(jsonObject.getString("studio")), jsonObject.getString("linkReproductor"));

                ZappingActivity.channels.add(channel);
            }

        }catch(JSONException e) {
            e.printStackTrace();
        }

        setContentView(LayoutIds.layoutAlt);
        initialize();

        // Looked up through playerView, which exists only after initialize has run.
        mediaRouteButton = ZappingActivity.this.playerView.findViewById(ViewIds.mediaRouteButton).findViewById(ViewIds.mediaRouteButton);
        CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);

        // Listeners are registered here and removed in onDestroy.
        CastContext.getSharedInstance(this).addCastStateListener(this);
        CastContext.getSharedInstance(this).addSessionListener(this);
        CastContext.getSharedInstance(this).getSessionManager().addSessionManagerListener(this);

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        super.onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again each time the window regains focus.
        if (hasFocus)
            playerBuilder.hideSystemUi(getWindow());
    }

    /**
     * queue was created by loadEpg during onCreate. An active Cast session is stopped and ended,
     * so casting does not continue after the screen closes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        // Drops the pending retry and the EPG progress updater, which would otherwise keep running.
        handler.removeCallbacksAndMessages(null);
        queue.stop();
        CastContext.getSharedInstance(this).removeCastStateListener(this);
        CastContext.getSharedInstance(this).removeSessionListener(this);
        CastContext.getSharedInstance(this).getSessionManager().removeSessionManagerListener(this);
        if(CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession() != null &&
                CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession().getRemoteMediaClient() != null){
            SessionManager sessionManager = CastContext.getSharedInstance(this).getSessionManager();
            CastSession session = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            session.getRemoteMediaClient().stop();
            sessionManager.endCurrentSession(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the player alive for onRestart.
        pausePlayer();

        if (pendingHide != null) {
            handler.removeCallbacks(pendingHide);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only through onRestart, after the activity was stopped, not after a bare pause.
        resumePlayer();
    }

    @Override
    public void onCastStateChanged(int newState) {
        Log.e("Tuts+", "onCastStateChanged");
        Log.e("Tuts+", String.valueOf(4));

        // 4: connected
        if(newState == 4) {
            // With a session now connected, playChannel takes its Cast branch and hands the
            // current channel to the receiver.
            playChannel(channels.get(player.getCurrentMediaItemIndex()));
        }
    }

    /**
     * Assigned in onCreate after initialize; toggleControls and btnInfoEPGVideoClick change its
     * visibility.
     */
    private MediaRouteButton mediaRouteButton;


    @Override
    public void onSessionStarting(@NonNull CastSession castSession) {
        Log.e("Tuts+", "onSessionsStarting");
    }

    @Override
    public void onSessionStartFailed(@NonNull CastSession castSession, int i) {
        // Passes the failure code on to CastContext.
        CastContext.getSharedInstance(this).reportSessionError(i);
        Log.e("Tuts+", "onSessionStartFailed");
    }

    @Override
    public void onSessionEnded(@NonNull CastSession castSession, int i) {
        Log.e("Tuts+", "onSessionEnded");
        // When casting ends, local playback restarts with prepare, because playChannel stopped it
        // earlier.
        startPlayback();
    }

    @Override
    public void onSessionResuming(@NonNull CastSession castSession, @NonNull String sessionId) {
        Log.e("Tuts+", "onSessionResuming");
    }

    @Override
    public void onSessionResumed(@NonNull CastSession castSession, boolean b) {
        Log.e("Tuts+", "onSessionResumed");
        // Rebuilds the options menu so it reflects the resumed session.
        invalidateOptionsMenu();
    }

    @Override
    public void onSessionResumeFailed(@NonNull CastSession castSession, int i) {
        Log.e("Tuts+", "onSessionResumeFailed");
    }

    @Override
    public void onSessionSuspended(@NonNull CastSession castSession, int i) {
        Log.e("Tuts+", "onSessionSuspended");
    }

    @Override
    public void onSessionEnding(@NonNull CastSession castSession) {
        Log.e("Tuts+", "onSessionEnding");
    }

    @Override
    public void onSessionStarted(@NonNull CastSession castSession, @NonNull String s) {
        Log.e("Tuts+", "onSessionStarted");
        // Rebuilds the options menu so it reflects the new session.
        invalidateOptionsMenu();
    }


}
