// Stand-in for the Cast framework's OptionsProvider (see the README): the class that the manifest
// names, which CastContext creates.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.List;

public interface OptionsProvider {
  CastOptions getCastOptions(Context context);

  List<SessionProvider> getAdditionalSessionProviders(Context context);
}
