// Stand-in for ExoPlayer's TransferListener, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.upstream;

/**
 * Declares none of ExoPlayer's methods.
 */
public interface TransferListener {}
