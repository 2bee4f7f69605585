// Stand-in for ML Kit's logged event details (not served): the two flags its transport resets before sending.
package app.events;

public final class EventDetails {
    public boolean enabled;
    public Boolean reported;
}
