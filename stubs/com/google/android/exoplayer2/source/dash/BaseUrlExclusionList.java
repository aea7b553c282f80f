// Stand-in for ExoPlayer's BaseUrlExclusionList, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.source.dash;

/**
 * An empty interface; ExoPlayer's BaseUrlExclusionList is a class.
 */
public interface BaseUrlExclusionList {}
