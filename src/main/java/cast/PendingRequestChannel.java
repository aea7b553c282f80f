/*
 * A channel named "MediaControlChannel" that keeps pending requests in a synchronized list.
 * Subclasses add requests through addRequest and read them through getRequests, and failAll fails
 * each queued request with code 2002.
 */
package cast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PendingRequestChannel extends BaseChannel {
  private final List requests = Collections.synchronizedList(new ArrayList());

  public PendingRequestChannel(String str, String str2, String str3) {
    super(str, "MediaControlChannel", null);
  }

  protected final List getRequests() {
    return this.requests;
  }

  protected final void failAll() {
    // Iterating a synchronized list requires holding its lock by hand, or a concurrent addRequest
    // could throw ConcurrentModificationException.
    synchronized(this.requests) {
      Iterator iterator = this.requests.iterator();

      while(iterator.hasNext()) {
        Request request = (Request)iterator.next();
        request.fail(2002);
      }

    }
  }

  protected final void addRequest(Request request) {
    this.requests.add(request);
  }
}
