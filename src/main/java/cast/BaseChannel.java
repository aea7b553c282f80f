/*
 * Abstract base that stores a channel's namespace and two tags, all final and set once through the
 * subclass's constructor call.
 */
package cast;

/**
 * A channel of messages in one namespace to the receiver.
 */
public abstract class BaseChannel {
  protected final String namespace;
  protected final String tag;
  protected final String customTag;

  protected BaseChannel(String namespace, String tag, String customTag) {
    this.namespace = namespace;
    this.tag = tag;
    this.customTag = customTag;
  }
}
