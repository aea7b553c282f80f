/*
 * Subclasses supply loadBytes(); getBytes() returns the weakly held result and calls loadBytes()
 * again once the array has been collected.
 */
package app.bytes;

import java.lang.ref.WeakReference;

abstract class WeakByteCache extends ByteHolder {
    /**
     * Shared reference to null, so the first getBytes() call always loads.
     */
    private static final WeakReference<byte[]> EMPTY_REF = new WeakReference<>(null);
    private WeakReference<byte[]> cached = EMPTY_REF;

    WeakByteCache(byte[] bytes) {
        super(bytes);
    }

    // Loads the bytes on demand and keeps them only weakly, reloading after collection.
    @Override
    final byte[] getBytes() {
        // Loading inside the lock keeps concurrent callers from loading at the same time.
        synchronized (this) {
            byte[] bytes = cached.get();
            if (bytes != null) return bytes;

            bytes = loadBytes();
            cached = new WeakReference<>(bytes);
            return bytes;
        }
    }

    protected abstract byte[] loadBytes();
}
