/*
 * Each instance fixes its behaviour when it is built and does its work only when run, usually
 * posted or delayed on a handler. The shown modes resolve a pending feature callback, end an
 * incoming-call screen or a call on timeout, forward to template helpers, or stop a scan.
 */
package app.dispatch;

import com.torvirio.app.IncomingCallActivity;
import com.bytedance.ies.talnenor.cut_android.NLETemplateSource;
import com.bytedance.ies.talnenor.cut_android.TemplatePlayer;

import app.meeting.CallNotificationHandler;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs one of several deferred actions, chosen by mode, against a target and an id.
 */
public final class DeferredAction2 implements Runnable {
    public final int mode;
    public final Object target;
    public final long arg;

    public DeferredAction2(Object target, long arg, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0: {
                // Completes a callback still waiting for this id with "unknown".
                GlassesChannel channel = (GlassesChannel) target;
                // remove takes the callback out as it completes it, so a late reply and this
                // fallback cannot both fire for the same id.
                Function1 callback = (Function1) channel.featureCallbacks.remove(Long.valueOf(arg));
                if (callback != null) {
                    callback.invoke("unknown");
                }
                return;
            }
            case 1:
                NLETemplateSource.a((NLETemplateSource) target, arg);
                return;
            case 2:
                TemplatePlayer.c((TemplatePlayer) target, arg);
                return;
            case 3: {
                IncomingCallActivity activity = (IncomingCallActivity) target;
                // Ends the screen only if it is still showing the alert this task was made for. An
                // intent with no alertId reads as -1.
                if (activity.getIntent().getLongExtra("alertId", -1L) == arg) {
                    activity.finishWithResult("dismissed");
                }
                return;
            }
            case 4:
                ((CallNotificationHandler) target).finishCall(arg, "timeout");
                return;
            default: {
                // Stops the scan only if it is still the current one.
                glasses.channel.GlassesChannel channel = (glasses.channel.GlassesChannel) target;
                // arg holds the scan sequence number captured when the timer was set. A timer left
                // over from an earlier scan, or one that fires after disposal, does nothing, and
                // the scanStop event is tagged with the same sequence number.
                if (!channel.disposed && arg == channel.scanSeq && channel.scanning) {
                    channel.scanning = false;
                    channel.sendEvent(MapsKt.mapOf(TuplesKt.to("type", "scanStop")), arg);
                }
                return;
            }
        }
    }
}
