// Stand-in for Flutter's EventChannel.EventSink as the sink a main-thread poster hands events on to.
package channel;

public interface ResultCallback extends ResultCallback2 {
}
