// Stand-in for a media3 player output (under the code's own names) that the player hands on to its forward target.
package player;

public final class OutputEvent {
    public final Object value;

    public OutputEvent(Object value) {
        this.value = value;
    }
}
