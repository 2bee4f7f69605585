// Stand-in for media3's ThumbRating (under the code's own names): unrated, or thumbs up or down.
package app.playback;

public final class ThumbRating extends CameraSessionHolder {
    public final boolean rated;
    public final boolean isThumbsUp;

    public ThumbRating() {
        rated = false;
        isThumbsUp = false;
    }

    public ThumbRating(boolean isThumbsUp) {
        rated = true;
        this.isThumbsUp = isThumbsUp;
    }
}
