// Stand-in for the Cast framework's SessionProvider (the Cast framework is not served here).
package cast;

public interface SessionSource {}
