// Stand-in for the activity library's back gesture event (the served androidx.activity 1.7 has no frame time): the
// gesture's progress, touch point, swipe edge and frame time.
package app.back;

public final class BackEventData {
    public final float progress;
    public final float touchX;
    public final float touchY;
    public final int swipeEdge;
    public final long frameTimeMillis;

    public BackEventData(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
        this.progress = progress;
        this.touchX = touchX;
        this.touchY = touchY;
        this.swipeEdge = swipeEdge;
        this.frameTimeMillis = frameTimeMillis;
    }
}
