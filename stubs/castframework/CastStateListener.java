// Stand-in for the Cast framework's CastStateListener (the Cast framework is not served here).
package castframework;

public interface CastStateListener {
  /** 4: connected. */
  void onCastStateChanged(int newState);
}
