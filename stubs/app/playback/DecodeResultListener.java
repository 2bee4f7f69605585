// Stand-in for media3's PercentageRating (under the code's own names): unrated (-1), or a percentage from 0 to 100.
package app.playback;

public final class DecodeResultListener extends CameraSessionHolder {
    public final float percent;

    public DecodeResultListener() {
        percent = -1.0f;
    }

    public DecodeResultListener(float percent) {
        if (percent < 0.0f || percent > 100.0f) {
            throw new IllegalArgumentException("percent must be in [0, 100]");
        }
        this.percent = percent;
    }
}
