/*
 * Holds three integer resource identifiers as public constants, set once in a static initializer.
 */
package player;

public final class DrawableIds {

  public static final int iconPrimary;

  public static final int iconSecondary;

  public static final int iconTertiary;
  static {
    iconPrimary = 2131230941;
    iconSecondary = 2131230942;
    iconTertiary = 2131230983;
  }
}
