// Stand-in for the Cast framework's CastContext (see the README). On first use it creates the
// options provider that the app's manifest names and keeps its options, as the framework does; a
// click on a set-up MediaRouteButton connects the stand-in device.
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
  private static CastContext sharedInstance;

  private final CastOptions castOptions;
  private final SessionManager sessionManager = new SessionManager();
  private final List<CastStateListener> castStateListeners = new ArrayList<>();
  private int sessionError;

  private CastContext(CastOptions castOptions) {
    this.castOptions = castOptions;
  }

  /**
   * No main-thread check here; the framework throws IllegalStateException when called off the main
   * thread.
   */
  public static synchronized CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) {
      Context app = context.getApplicationContext();
      try {
        String provider = app.getPackageManager()
            .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
            .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
        OptionsProvider options = (OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance();
        // Only getCastOptions is called here; the framework also asks the provider for
        // getAdditionalSessionProviders.
        sharedInstance = new CastContext(options.getCastOptions(app));
      } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
        throw new IllegalStateException("No Cast options provider in the manifest", e);
      }
    }
    return sharedInstance;
  }

  public CastOptions getCastOptions() {
    return castOptions;
  }

  public SessionManager getSessionManager() {
    return sessionManager;
  }

  public void addCastStateListener(CastStateListener listener) {
    castStateListeners.add(listener);
  }

  public void removeCastStateListener(CastStateListener listener) {
    castStateListeners.remove(listener);
  }

  /** The stand-in device tells session listeners nothing beyond SessionManagerListener's events. */
  public void addSessionListener(CastSessionListener listener) {}

  public void removeSessionListener(CastSessionListener listener) {}

  public void reportSessionError(int errorCode) {
    sessionError = errorCode;
  }

  public int getSessionError() {
    return sessionError;
  }

  /** Connects the device: a session for the receiver application, then the state 4, connected. */
  void connect() {
    sessionManager.startSession(castOptions.getReceiverApplicationId());
    // Only state 4 is reported here; the framework also reports 3, connecting, before it.
    for (CastStateListener listener : new ArrayList<>(castStateListeners)) listener.onCastStateChanged(4);
  }
}
