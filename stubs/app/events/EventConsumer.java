// Stand-in for a library's event consumer (not served): takes one event.
package app.events;

public interface EventConsumer<T> {
    void accept(T event);
}
