// Stand-in for ExoPlayer's ChunkSource, which only
// com.google.android.exoplayer2.source.dash.DashChunkSource names (see the README).
package com.google.android.exoplayer2.source.chunk;

/**
 * Declares none of ExoPlayer's ChunkSource methods.
 */
public interface ChunkSource {}
