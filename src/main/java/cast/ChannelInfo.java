/*
 * Immutable wrapper around one string, set once in the constructor.
 */
package cast;

/**
 * What ParcelCreator reads: the string of field 2.
 */
public final class ChannelInfo {
  public final String value;

  public ChannelInfo(String value) {
    this.value = value;
  }
}
