// Stand-in for ExoPlayer's DefaultDrmSessionManagerProvider (see the README; no stream here is
// protected, so the factory it is given is not used).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

public final class DefaultDrmSessionManagerProvider {
  public void setDrmHttpDataSourceFactory(DefaultHttpDataSource.Factory drmHttpDataSourceFactory) {}
}
