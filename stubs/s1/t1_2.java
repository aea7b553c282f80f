// Stand-in for a type of the media engine that only com.google.android.exoplayer2.source.dash.a_2
// names (the engine is not served here).
package s1;

public interface t1_2 {}
