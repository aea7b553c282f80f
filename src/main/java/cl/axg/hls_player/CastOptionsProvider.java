package cl.axg.hls_player;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cast.CastConfig;
import cast.OptionsSource;
import cast.SessionSource;

import player.StyleIds;

/**
 * Provides Cast options for an app to interact with the Cast device
 */
public class CastOptionsProvider implements OptionsSource {

    /**
     * Builds a new config on each call, reading the receiver application id from a string resource
     * through the given context.
     */
    @Override
    public CastConfig getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        // The receiver is stopped when the session ends and a saved session is resumed when
        // possible.
        return new CastConfig.Builder()
                .setStopReceiverOnEnd(true)
                .setResumeSavedSession(true)
                .setReceiverApplicationId(context.getString(StyleIds.styleDefault))
                .build();
    }

    @Override
    public List<SessionSource> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
