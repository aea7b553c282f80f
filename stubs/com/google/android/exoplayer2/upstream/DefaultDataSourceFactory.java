// Stand-in for ExoPlayer's DefaultDataSourceFactory (see the README): HTTP with the given
// User-Agent.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

/**
 * Only HTTP here; ExoPlayer's also reads files, assets and content uris.
 */
public final class DefaultDataSourceFactory extends DefaultHttpDataSource.Factory {
  public DefaultDataSourceFactory(Context context, String userAgent) {
    setUserAgent(userAgent);
  }
}
