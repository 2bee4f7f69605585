// Stand-in for media3's StarRating (under the code's own names): unrated (-1), or a number of stars up to a maximum.
package app.playback;

public final class StarRating extends CameraSessionHolder {
    public final int maxStars;
    public final float starRating;

    public StarRating(int maxStars) {
        if (maxStars <= 0) {
            throw new IllegalArgumentException("maxStars must be a positive integer");
        }
        this.maxStars = maxStars;
        this.starRating = -1.0f;
    }

    public StarRating(int maxStars, float starRating) {
        if (maxStars <= 0 || starRating < 0.0f || starRating > maxStars) {
            throw new IllegalArgumentException("starRating is out of range [0, maxStars]");
        }
        this.maxStars = maxStars;
        this.starRating = starRating;
    }
}
