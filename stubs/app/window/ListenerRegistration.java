// Stand-in for androidx.window's consumer subscription (internal to androidx.window): the remove method of the
// component and the consumer it was registered with.
package app.window;

import java.lang.reflect.Method;

public final class ListenerRegistration {
    public final Method removeMethod;
    public final Object component;
    public final Object consumer;

    public ListenerRegistration(Method removeMethod, Object component, Object consumer) {
        this.removeMethod = removeMethod;
        this.component = component;
        this.consumer = consumer;
    }
}
