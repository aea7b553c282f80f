/*
 * Declares the DASH chunk-source contract on top of ChunkSource. A nested factory builds one
 * source for a single period and a chosen set of adaptation sets. After that, the owner keeps the
 * same instance and pushes manifest refreshes and new track selections into it instead of building
 * a new one.
 */
package com.google.android.exoplayer2.source.dash;

import java.util.List;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.ChunkSource;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

public interface DashChunkSource extends ChunkSource {

  /**
   * Factory that builds a DashChunkSource for one period and the given adaptation set indices.
   */
  interface Factory {

    /**
     * periodIndex selects a period in manifest, and adaptationSetIndices select adaptation sets
     * within that period. trackSelection, closed-caption formats, the emsg callback, the transfer
     * listener and the CMCD configuration are handed over at creation.
     */
    DashChunkSource createDashChunkSource(
        LoaderErrorThrower manifestLoaderErrorThrower,
        DashManifest manifest,
        BaseUrlExclusionList baseUrlExclusionList,
        int periodIndex,
        int[] adaptationSetIndices,
        ExoTrackSelection trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        List<Format> closedCaptionFormats,
        PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback,
        TransferListener transferListener,
        CmcdConfiguration cmcdConfiguration);
  }

  /**
   * Takes an updated manifest; periodIndex refers to a period within newManifest.
   */
  void updateManifest(DashManifest newManifest, int periodIndex);

  /**
   * Replaces the track selection given to the factory when the source was created.
   */
  void updateTrackSelection(ExoTrackSelection trackSelection);
}
