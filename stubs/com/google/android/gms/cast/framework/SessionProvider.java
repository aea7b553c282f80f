// Stand-in for the Cast framework's SessionProvider (see the README).
package com.google.android.gms.cast.framework;

public interface SessionProvider {}
