// Stand-in for media3's MediaMetadata.Builder (under the code's own names): the values a media metadata is built from.
package app.playback;

import android.net.Uri;
import android.os.Bundle;

/**
 * Has only public fields and no setters, unlike media3's MediaMetadata.Builder, which takes its
 * values through chained setter methods.
 */
public final class VideoConfigTask {
    public CharSequence title;
    public CharSequence artist;
    public CharSequence albumTitle;
    public CharSequence albumArtist;
    public CharSequence displayTitle;
    public CharSequence subtitle;
    public CharSequence description;
    public Bundleable userRating;
    public Bundleable overallRating;
    public byte[] artworkData;
    public Integer artworkDataType;
    public Uri artworkUri;
    public Integer trackNumber;
    public Integer totalTrackCount;
    public Integer folderType;
    public Boolean isPlayable;
    public Integer recordingYear;
    public Integer recordingMonth;
    public Integer recordingDay;
    public Integer releaseYear;
    public Integer releaseMonth;
    public Integer releaseDay;
    public CharSequence writer;
    public CharSequence composer;
    public CharSequence conductor;
    public Integer discNumber;
    public Integer totalDiscCount;
    public CharSequence genre;
    public CharSequence compilation;
    public CharSequence station;
    public Bundle extras;
}
