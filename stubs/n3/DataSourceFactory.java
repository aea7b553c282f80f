// Stand-in for the media engine's data source factory (the engine is not served here): it opens
// the stream at a uri and throws when it can't.
package n3;

import android.net.Uri;

import java.io.IOException;

public interface DataSourceFactory {
  void open(Uri uri) throws IOException;
}
