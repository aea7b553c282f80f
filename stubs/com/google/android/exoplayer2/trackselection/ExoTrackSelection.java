// Stand-in for ExoPlayer's ExoTrackSelection, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.trackselection;

/**
 * Declares none of ExoPlayer's methods.
 */
public interface ExoTrackSelection {}
