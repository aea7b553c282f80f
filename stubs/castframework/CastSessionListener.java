// Stand-in for the Cast framework's session listener that CastContext keeps (the Cast framework
// is not served here); the stand-in device has nothing to tell it beyond SessionManagerListener.
package castframework;

public interface CastSessionListener {}
