// Stand-in for a media3 player output (media3 is not served) that the player hands on to its forward target.
package player;

public final class OutputEvent {
    public final Object value;

    public OutputEvent(Object value) {
        this.value = value;
    }
}
