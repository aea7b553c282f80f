// Stand-in for the Cast framework's session listener that CastContext keeps (see the README); the
// stand-in device has nothing to tell it beyond SessionManagerListener.
package com.google.android.gms.cast.framework;

public interface CastSessionListener {}
