/*
 * Holds the view ids that the layouts and tests look up, as static finals. Because they are
 * assigned in a static block rather than at declaration, they are not compile-time constants.
 * Callers therefore read them at run time instead of copying the numbers into their own class
 * files.
 */
package player;

/**
 * Assigned in a static block, like DrawableIds and LayoutIds; res/values/public.xml pins these
 * view ids.
 */
public final class ViewIds {

  /**
   * Each field is a blank final, so the static block must assign it exactly once or the class will
   * not compile.
   */
  public static final int playerView;
  public static final int playPauseButton;
  public static final int controlsLayout;
  public static final int containerPrimary;
  public static final int containerAlt;
  public static final int containerSecondary;
  public static final int topIcon;
  public static final int leftIcon;
  public static final int rightIcon;
  public static final int bottomIcon;
  public static final int bottomRightIcon;
  public static final int previewIcon;
  public static final int infoOverlay;
  public static final int titleBar;
  public static final int channelThumbnail;
  public static final int channelTitle;
  public static final int channelDescription;
  public static final int channelNumber;
  public static final int epgTitle;
  public static final int epgSubtitle;
  public static final int epgTimeStart;
  public static final int epgTimeEnd;
  public static final int epgProgress;
  public static final int mediaRouteButton;
  static {
    // The values rise in steps of one in declaration order. An id that is added or moved must take
    // the value pinned for it, not simply the next free number.
    playerView = 2131361920;
    playPauseButton = 2131361921;
    controlsLayout = 2131361922;
    containerPrimary = 2131361923;
    containerAlt = 2131361924;
    containerSecondary = 2131361925;
    topIcon = 2131361926;
    leftIcon = 2131361927;
    rightIcon = 2131361928;
    bottomIcon = 2131361929;
    bottomRightIcon = 2131361930;
    previewIcon = 2131361931;
    infoOverlay = 2131361932;
    titleBar = 2131361933;
    channelThumbnail = 2131361934;
    channelTitle = 2131361935;
    channelDescription = 2131361936;
    channelNumber = 2131361937;
    epgTitle = 2131361938;
    epgSubtitle = 2131361939;
    epgTimeStart = 2131361940;
    epgTimeEnd = 2131361941;
    epgProgress = 2131361942;
    mediaRouteButton = 2131361943;
  }
}
