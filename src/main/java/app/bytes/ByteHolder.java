/*
 * Abstract base whose subclasses supply the array returned by getBytes.
 */
package app.bytes;

/**
 * Something that hands out bytes; a subclass decides where they come from.
 */
abstract class ByteHolder {
    ByteHolder(byte[] bytes) {
    }

    abstract byte[] getBytes();
}
