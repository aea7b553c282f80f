/*
 * Checks that WeakByteCache calls loadBytes lazily, only on the first getBytes, and returns the
 * same array on the next call while a reference is still held.
 */
package app.bytes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class WeakByteCacheTest {
  @Test
  public void loadsOnTheFirstCallAndKeepsTheBytesWhileTheyAreHeld() {
    // A one-element array lets the anonymous subclass count calls, because a captured local must
    // be effectively final.
    int[] loads = {0};
    WeakByteCache cache = new WeakByteCache(new byte[0]) {
      @Override
      protected byte[] loadBytes() {
        loads[0]++;
        return new byte[] {1, 2, 3};
      }
    };
    assertEquals(0, loads[0]);
    byte[] bytes = cache.getBytes();
    assertSame(bytes, cache.getBytes());
    assertEquals(1, loads[0]);
  }
}
