/*
 * Builds the Cast framework options for the app. The receiver application id is read from a string
 * resource through the given context. The receiver is stopped when the session ends, a saved
 * session is resumed, and no extra session providers are supplied.
 */
package cl.axg.hls_player;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import player.StyleIds;

/**
 * Provides Cast options for an app to interact with the Cast device
 */
public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        List<String> buttonActions = new ArrayList<>();
        buttonActions.add("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK");
        buttonActions.add("com.google.android.gms.cast.framework.action.STOP_CASTING");

        return new CastOptions.Builder()
                .setStopReceiverOnEnd(true)
                .setResumeSavedSession(true)
                .setReceiverApplicationId(context.getString(StyleIds.styleDefault))
                .build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }
}
