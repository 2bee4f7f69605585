/*
 * Runnable that forwards one compose progress value to the handler's event sink, as a map with a
 * single progress entry. When no sink is attached, the value is dropped.
 */
package app.meeting;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import io.flutter.plugin.common.EventChannel;
import app.dispatch4.VideoComposeHandler;

public final class ProgressReporter implements Runnable {
    public final VideoComposeHandler owner;
    public final double progress;

    public ProgressReporter(VideoComposeHandler owner, double progress) {
        this.owner = owner;
        this.progress = progress;
    }

    @Override
    public final void run() {
        EventChannel.EventSink eventSink = (EventChannel.EventSink) this.owner.eventSink;
        if (eventSink != null) {
            eventSink.success(MapsKt.mapOf(TuplesKt.to("progress", Double.valueOf(this.progress))));
        }
    }
}
