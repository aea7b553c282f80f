package com.google.android.exoplayer2.source.dash;

import java.util.List;

import l3.s_2;

import n3.j0_2;
import n3.q0_2;

import r1.o1_2;

import s1.t1_2;

import w2.j_2;

public interface a_2 extends j_2 {

  /**
   * Factory that builds an a_2 for one period and the given adaptation set indices.
   */
  interface a_3 {

    a_2 a(
        j0_2 manifestLoaderErrorThrower,
        y2.c_2 manifest,
        x2.b_2 baseUrlExclusionList,
        int periodIndex,
        int[] adaptationSetIndices,
        s_2 trackSelection,
        int trackType,
        long elapsedRealtimeOffsetMs,
        boolean enableEventMessageTrack,
        List<o1_2> closedCaptionFormats,
        e_2.c_2 playerEmsgCallback,
        q0_2 transferListener,
        t1_2 cmcdConfiguration);
  }

  /**
   * Takes an updated manifest; periodIndex refers to a period within newManifest.
   */
  void e(y2.c_2 newManifest, int periodIndex);

  void g(s_2 trackSelection);
}
