// Stand-in for media3's analytics collector (under the code's own names): the current playback state its events carry.
package analytics;

public class EventHub {
    public Object current;
}
