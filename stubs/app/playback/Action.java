// Stand-in for media3's HeartRating (under the code's own names): unrated, or hearted or not.
package app.playback;

public final class Action extends CameraSessionHolder {
    public final boolean rated;
    public final boolean isHeart;

    public Action() {
        rated = false;
        isHeart = false;
    }

    public Action(boolean isHeart) {
        rated = true;
        this.isHeart = isHeart;
    }
}
