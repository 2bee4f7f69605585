// Stand-in for the video_player plugin's event stream (a Flutter plugin, not served): the sink of its channel.
package events;

public final class EventStream {
    public static final class Channel {
        public io.flutter.plugin.common.EventChannel.EventSink sink;
    }

    public final Channel channel = new Channel();
}
