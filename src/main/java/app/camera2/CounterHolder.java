/*
 * A process-wide AtomicInteger that starts at zero and is shared through a static field.
 */
package app.camera2;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class CounterHolder {
    public static final AtomicInteger counter = new AtomicInteger(0);
}
