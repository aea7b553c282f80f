/*
 * Holds a status code that stays 0 until fail sets it; each later call overwrites the last.
 */
package cast;

/**
 * A request waiting on a channel for its answer; fail ends it with a status code.
 */
public class Request {
  int statusCode;

  public void fail(int statusCode) {
    this.statusCode = statusCode;
  }
}
