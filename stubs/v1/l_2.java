// Stand-in for the media engine's DRM session manager provider (the engine is not served here;
// no stream here is protected, so the factory it is given is not used).
package v1;

import n3.v_2;

public final class l_2 {
  public void c(v_2.b_2 drmHttpDataSourceFactory) {}
}
