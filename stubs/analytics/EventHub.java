// Stand-in for media3's analytics collector (media3 is not served): the current playback state its events carry.
package analytics;

public class EventHub {
    public Object current;
}
