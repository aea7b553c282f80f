/*
 * Holds two integer resource identifiers as constants set in a static initializer.
 */
package player;

public final class LayoutIds {

  public static final int layoutMain;

  public static final int layoutAlt;
  static {
    layoutMain = 2131558428;
    layoutAlt = 2131558430;
  }
}
