/*
 * Posted steps of an album download run on the downloader's handler, with the mode chosen by the
 * creator. Each step first checks the downloader's cancelled flag. Mode 0 ends the album session,
 * either keeping the binding open for a later commit or ending it at once. Mode 2 reposts itself
 * as mode 4, and mode 4, like any other mode, hands "decoding" to the downloader's session.
 */
package app.dispatch;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class StateTask implements Runnable {
    public final MediaDownloader owner;
    public final int mode;

    public StateTask(MediaDownloader downloader, int mode) {
        this.mode = mode;
        this.owner = downloader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.mode;
        MediaDownloader downloader = this.owner;
        switch (i) {
            case 0:
                if (downloader.cancelled.get()) {
                    return;
                }
                PreflightSession preflightSession = (PreflightSession) downloader.session.c;
                GlassesChannel glassesChannel = (GlassesChannel) downloader.session.b;
                android.support.v4.media.session.q bindingGate = GlassesChannel.bindingGate;
                // Stops here when the session no longer counts as the active album session, so a
                // stale download cannot end a newer session.
                if (!glassesChannel.isAlbumSessionActive(preflightSession)) {
                    return;
                }
                // The binding is kept only when asked for and an MTU is known. Otherwise the
                // session ends below with no result.
                if (preflightSession.retainBinding && preflightSession.mtu != 0) {
                    preflightSession.readyForCommit = true;
                    preflightSession.phase = "awaiting_commit";
                    AlbumSessionTask commitTimeoutTask = new AlbumSessionTask(glassesChannel, preflightSession, 0);
                    // Ends the wait after 600000 ms (10 minutes) if no commit arrives; the task is
                    // kept in watchdogTask so it can be cancelled later.
                    glassesChannel.mainHandler.postDelayed(commitTimeoutTask, 600000L);
                    preflightSession.watchdogTask = commitTimeoutTask;
                    // The cleanupToken lets the receiver of albumComplete name this session when
                    // it commits or cleans up.
                    glassesChannel.sendAlbumEvent(preflightSession, MapsKt.mapOf(TuplesKt.to("type", "albumComplete"), TuplesKt.to("cleanupToken", preflightSession.cleanupToken)));
                    return;
                }
                glassesChannel.endAlbumSession(preflightSession, null, null);
                return;
            case 2:
                // Reposting with mode 4 runs the default branch on a later pass of the handler's
                // queue rather than straight away.
                downloader.handler.post(new StateTask(downloader, 4));
                return;
            default:
                if (downloader.cancelled.get()) {
                    return;
                }
                downloader.session.Q("decoding");
                return;
        }
    }
}
