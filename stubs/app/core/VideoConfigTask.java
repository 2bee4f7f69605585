// Stand-in for R8's outline of Unsafe.compareAndSwapObject that Guava's unsafe atomic helper calls.
package app.core;

import sun.misc.Unsafe;

public final class VideoConfigTask {
    private VideoConfigTask() {
    }

    public static boolean casField(Unsafe unsafe, Object holder, long offset, Object expected, Object update) {
        return unsafe.compareAndSwapObject(holder, offset, expected, update);
    }
}
