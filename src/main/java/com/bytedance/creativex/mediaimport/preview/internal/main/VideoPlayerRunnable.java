/*
 * Wraps one VideoPlayer lifecycle step as a Runnable so it can be passed wherever a Runnable is
 * accepted, with the id choosing which static do-method runs on the stored player.
 */
package com.bytedance.creativex.mediaimport.preview.internal.main;

/* Runs the video player action selected by id. */
public final class VideoPlayerRunnable implements Runnable {
    public final int id;
    public final VideoPlayer player;

    public VideoPlayerRunnable(VideoPlayer player, int id) {
        this.id = id;
        this.player = player;
    }

    @Override
    public final void run() {
        // Ids 0 to 5 map to prepare, start, pause, resume, stop and release, and 6 or any unlisted
        // value runs doReset.
        switch (this.id) {
            case 0:
                VideoPlayer.doPrepare(this.player);
                return;
            case 1:
                VideoPlayer.doStart(this.player);
                return;
            case 2:
                VideoPlayer.doPause(this.player);
                return;
            case 3:
                VideoPlayer.doResume(this.player);
                return;
            case 4:
                VideoPlayer.doStop(this.player);
                return;
            case 5:
                VideoPlayer.doRelease(this.player);
                return;
            default:
                VideoPlayer.doReset(this.player);
                return;
        }
    }
}
