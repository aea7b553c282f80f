/*
 * Holds one integer resource identifier as a constant set statically.
 */
package player;

public final class StyleIds {

  public static final int styleDefault;
  static {
    styleDefault = 2131820583;
  }
}
