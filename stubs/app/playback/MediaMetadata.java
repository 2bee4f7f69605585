// Stand-in for media3's MediaMetadata (under the code's own names): an item's titles, artwork, ratings, dates and extras.
package app.playback;

import unnamed.PlayerDispatcher;

/**
 * Compares by identity, unlike media3's MediaMetadata, which overrides equals and hashCode to
 * compare its field values.
 */
public final class MediaMetadata implements Bundleable {
    public static final MediaMetadata EMPTY = new MediaMetadata(new VideoConfigTask());
    public static final BundleCreator CREATOR = new PlayerDispatcher(27);

    public final CharSequence title;
    public final CharSequence artist;
    public final CharSequence albumTitle;
    public final CharSequence albumArtist;
    public final CharSequence displayTitle;
    public final CharSequence subtitle;
    public final CharSequence description;
    public final Bundleable userRating;
    public final Bundleable overallRating;
    public final byte[] artworkData;
    public final Integer artworkDataType;
    public final android.net.Uri artworkUri;
    public final Integer trackNumber;
    public final Integer totalTrackCount;
    public final Integer folderType;
    public final Boolean isPlayable;
    public final Integer recordingYear;
    public final Integer recordingMonth;
    public final Integer recordingDay;
    public final Integer releaseYear;
    public final Integer releaseMonth;
    public final Integer releaseDay;
    public final CharSequence writer;
    public final CharSequence composer;
    public final CharSequence conductor;
    public final Integer discNumber;
    public final Integer totalDiscCount;
    public final CharSequence genre;
    public final CharSequence compilation;
    public final CharSequence station;
    public final android.os.Bundle extras;

    public MediaMetadata(VideoConfigTask builder) {
        title = builder.title;
        artist = builder.artist;
        albumTitle = builder.albumTitle;
        albumArtist = builder.albumArtist;
        displayTitle = builder.displayTitle;
        subtitle = builder.subtitle;
        description = builder.description;
        userRating = builder.userRating;
        overallRating = builder.overallRating;
        artworkData = builder.artworkData;
        artworkDataType = builder.artworkDataType;
        artworkUri = builder.artworkUri;
        trackNumber = builder.trackNumber;
        totalTrackCount = builder.totalTrackCount;
        folderType = builder.folderType;
        isPlayable = builder.isPlayable;
        recordingYear = builder.recordingYear;
        recordingMonth = builder.recordingMonth;
        recordingDay = builder.recordingDay;
        releaseYear = builder.releaseYear;
        releaseMonth = builder.releaseMonth;
        releaseDay = builder.releaseDay;
        writer = builder.writer;
        composer = builder.composer;
        conductor = builder.conductor;
        discNumber = builder.discNumber;
        totalDiscCount = builder.totalDiscCount;
        genre = builder.genre;
        compilation = builder.compilation;
        station = builder.station;
        extras = builder.extras;
    }
}
