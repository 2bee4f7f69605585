/*
 * Sets the object field at an Unsafe offset to update when it holds expected, compared by
 * reference; returns true on the first successful casField and false once the field reads as
 * another value.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeCas {
    public static boolean compareAndSetField(Unsafe unsafe, FieldHolder holder, long offset, Object expected, Object update) {
        // Retry while the field still holds the expected value
        do {
            if (VideoConfigTask.casField(unsafe, holder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(holder, offset) == expected);
        return false;
    }
}
