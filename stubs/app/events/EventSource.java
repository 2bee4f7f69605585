// Stand-in for an event stream source that a merged holder wraps (its library is not known here).
package app.events;

public interface EventSource {
}
