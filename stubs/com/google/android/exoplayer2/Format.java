// Stand-in for ExoPlayer's Format, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2;

/**
 * An empty interface here; ExoPlayer's Format is a class describing a track.
 */
public interface Format {}
