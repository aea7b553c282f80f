// Stand-in for the Cast framework's OptionsProvider (the Cast framework is not served here): the
// class that the manifest names, which CastContext creates.
package cast;

import android.content.Context;

import java.util.List;

public interface OptionsSource {
  CastConfig getCastOptions(Context context);

  List<SessionSource> getAdditionalSessionProviders(Context context);
}
