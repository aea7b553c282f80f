// Stand-in for ExoPlayer's DashManifest, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.source.dash.manifest;

/**
 * An empty interface; ExoPlayer's DashManifest is a class.
 */
public interface DashManifest {}
