/*
 * Combines static helpers, each of which builds an exception message by string concatenation and
 * throws it, with instances whose behaviour depends on the final kind field. One instance type
 * serves as a listener event in invoke, a Guava Function in apply, an extractor factory in
 * createExtractors and a bundle decoder in fromBundle. Each of these methods switches on kind and
 * has a default branch for values it does not match. fromBundle reads Bundle keys that are base-36
 * strings of small integers, so field 10 is key "a" and field 29 is key "t", and it decodes nested
 * bundles through other CREATOR objects.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.dispatch.SecureStorageCipher;

import app.playback.Action;
import app.playback.BundleCreator;
import app.playback.Bundleable;
import app.playback.CameraSessionHolder;
import app.playback.ClippingBuilder;
import app.playback.ClippingConfiguration;
import app.playback.ClippingProperties;
import app.playback.DecodeResultListener;
import app.playback.MediaItem;
import app.playback.MediaMetadata;
import app.playback.PlayerException;
import app.playback.PlayerListener;
import app.playback.ReplyTimeoutTask;
import app.playback.RequestMetadata;
import app.playback.StarRating;
import app.playback.ThumbRating;
import app.playback.VideoConfigTask;

import drm.DrmInitData;

import errors.TimeoutError;

import events.EventDispatcher;

import extractor.Extractor;
import extraction.ProfileServiceListener;

import extractors.DefaultExtractor;


import metadata.Metadata;

import parsers.BluetoothProfileManager;
import parsers.ConfiguredExtractor;
import parsers.ExtractorOptions;

import streams.BondingTask;
import android.util.Pair;

import app.text.StringUtils;

import util.AppLog;
import media.AudioUtil;
import util.EventFlags;
import common.ListenerEvent;

import media.ColorSpec;
import media.FormatBuilder;
import media.FormatSpec;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

// One class for several small callbacks; kind selects which behaviour each method has.
public final class PlayerDispatcher implements com.google.common.base.Function, ProfileServiceListener, ListenerEvent, BundleCreator {

    /**
     * The options argument is not stored; every instance built this way has kind 4, which apply
     * treats as a plain cast to BluetoothProfileManager.
     */
    public PlayerDispatcher(ExtractorOptions options) {
        this.kind = 4;
    }

    /**
     * kind is fixed here. The values matched below are 2 to 5 in apply, 6 in createExtractors, 18
     * and 19 in invoke, and 21 to 28 in fromBundle; any other value takes each method's default
     * branch.
     */
    public PlayerDispatcher(int discriminator) {
        this.kind = discriminator;
    }

    /**
     * Each throw helper is declared void but never returns normally; the compiler does not know
     * this, so callers still need a return after the call, as in decodeScaledBitmap.
     */
    public static void throwAlreadyAttached(Fragment fragment, String tag) {
        throw new IllegalStateException(tag + fragment.toString() + " is already attached to a FragmentManager.");
    }

    public static void throwShuttingDown(Object executor) {
        throw new RejectedExecutionException(executor + " is shutting down");
    }

    public static void throwIllegalState(Object context, Object version, Object playlistUrl, Throwable cause) {
        // The leading empty string makes + build a String even when every argument is an object;
        // null arguments appear as "null".
        throw new IllegalStateException("" + context + version + playlistUrl, cause);
    }

    public static void throwRuntime(Object descriptor, String message) {
        throw new RuntimeException(message + descriptor);
    }

    public static void throwIllegalArgument(Object backend, String prefix, Object accessedBackend) {
        // The message is the prefix, then backend, then accessedBackend, with no separators.
        throw new IllegalArgumentException(prefix + backend + accessedBackend);
    }

    /**
     * IOException is checked, so it is rethrown through sneakyThrow; this lets callers such as
     * decodeScaledBitmap throw it without a throws clause. The catch receives exactly the
     * IOException just created.
     */
    public static void throwIo(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwIllegalArgumentAll(String selfBackend, Object trackBackend, Object trackId, Object playlistId, Object playlistUrl, Object playlistTitle, Object families, Object accessedBackend) {
        throw new IllegalArgumentException(selfBackend + trackBackend + trackId + playlistId + playlistUrl + playlistTitle + families + accessedBackend);
    }

    /**
     * The caller's builder is changed: expected and actual are appended to whatever it already
     * holds before the message is taken.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder builder, Object expected, Object actual) {
        builder.append(expected);
        builder.append(actual);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwIllegalStateWithMessage(Object context, String message, Object playlistUrl) {
        throw new IllegalStateException(message + context + playlistUrl);
    }

    public static void throwIllegalArgumentWithMessage(Object backend, String prefix, Object accessedBackend) {
        throw new IllegalArgumentException(prefix + backend + accessedBackend);
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.kind;
        // The argument is cast before the switch, so for every kind an object that is not a
        // PlayerListener fails with ClassCastException.
        PlayerListener listener = (PlayerListener) obj;
        switch (i) {
            case 18:
                // Kind 18 reports a release timeout as a player error; any kind other than 18 and
                // 19 reports the first rendered frame.
                listener.onPlayerError(new PlayerException(2, new TimeoutError("Player release timed out.", 3), 1003));
                return;
            case 19:
                listener.onSeekProcessed();
                return;
            default:
                listener.onRenderedFirstFrame();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        // Kinds 2 and 3 take a Pair's first or second element, and kinds 4 and 5 only cast and
        // return the same object; every other kind wraps EventFlags in a new EventDispatcher.
        int i = this.kind;
        if (i == 2) {
            return ((Pair) obj).first;
        } else if (i == 3) {
            return ((Pair) obj).second;
        } else if (i == 4) {
            return (BluetoothProfileManager) obj;
        } else if (i != 5) {
            return new EventDispatcher((EventFlags) obj);
        } else {
            return (BluetoothProfileManager) obj;
        }
    }

    @Override
    public final Extractor[] createExtractors() {
        // A new array and a new extractor are made on each call, so callers never share them.
        int i = this.kind;
        if (i == 6) {
            return new Extractor[]{new ConfiguredExtractor(BondingTask.SHARED, 16)};
        }
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        CameraSessionHolder cameraSessionHolder;
        switch (this.kind) {
            case 21:
                FormatSpec defaults = FormatSpec.DEFAULT;
                FormatBuilder builder = new FormatBuilder();
                if (bundle != null) {
                    int sdkInt = AudioUtil.SDK_INT;
                    // Setting the class loader lets getParcelable below resolve the Metadata and
                    // DrmInitData classes.
                    bundle.setClassLoader(AppLog.class.getClassLoader());
                }
                // Every field uses the key Integer.toString(index, 36); a missing key yields the
                // value from FormatSpec.DEFAULT, so a partial bundle still decodes.
                builder.id = bundle.getString(Integer.toString(0, 36), defaults.id);
                builder.label = bundle.getString(Integer.toString(1, 36), defaults.label);
                builder.language = bundle.getString(Integer.toString(2, 36), defaults.language);
                builder.selectionFlags = bundle.getInt(Integer.toString(3, 36), defaults.selectionFlags);
                builder.roleFlags = bundle.getInt(Integer.toString(4, 36), defaults.roleFlags);
                builder.averageBitrate = bundle.getInt(Integer.toString(5, 36), defaults.averageBitrate);
                builder.peakBitrate = bundle.getInt(Integer.toString(6, 36), defaults.peakBitrate);
                builder.codecs = bundle.getString(Integer.toString(7, 36), defaults.codecs);
                Metadata metadata = (Metadata) bundle.getParcelable(Integer.toString(8, 36));
                // getParcelable takes no default, hence the explicit fallback to the default
                // metadata.
                builder.metadata = metadata == null ? defaults.metadata : metadata;
                builder.containerMimeType = bundle.getString(Integer.toString(9, 36), defaults.containerMimeType);
                builder.sampleMimeType = bundle.getString(Integer.toString(10, 36), defaults.sampleMimeType);
                builder.maxInputSize = bundle.getInt(Integer.toString(11, 36), defaults.maxInputSize);
                ArrayList arrayList = new ArrayList();
                int i = 0;
                // Initialization data is a numbered list under keys "c_0", "c_1" and so on (12 is
                // "c" in base 36). Reading stops at the first missing index, so a bundle holding
                // "c_0" and "c_2" yields one entry.
                while (true) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(Integer.toString(12, 36));
                    sb.append("_");
                    sb.append(Integer.toString(i, 36));
                    byte[] byteArray = bundle.getByteArray(sb.toString());
                    if (byteArray == null) {
                        break;
                    }
                    arrayList.add(byteArray);
                    i++;
                }
                builder.initializationData = arrayList;
                // Unlike most fields, drmInitData and projectionData have no fallback and are null
                // when absent.
                builder.drmInitData = (DrmInitData) bundle.getParcelable(Integer.toString(13, 36));
                builder.subsampleOffsetUs = bundle.getLong(Integer.toString(14, 36), defaults.subsampleOffsetUs);
                builder.width = bundle.getInt(Integer.toString(15, 36), defaults.width);
                builder.height = bundle.getInt(Integer.toString(16, 36), defaults.height);
                builder.frameRate = bundle.getFloat(Integer.toString(17, 36), defaults.frameRate);
                builder.rotationDegrees = bundle.getInt(Integer.toString(18, 36), defaults.rotationDegrees);
                builder.pixelWidthHeightRatio = bundle.getFloat(Integer.toString(19, 36), defaults.pixelWidthHeightRatio);
                builder.projectionData = bundle.getByteArray(Integer.toString(20, 36));
                builder.stereoMode = bundle.getInt(Integer.toString(21, 36), defaults.stereoMode);
                Bundle bundle2 = bundle.getBundle(Integer.toString(22, 36));
                // colorInfo is set only when the nested bundle exists; its three ints default to
                // -1 and its byte array to null.
                if (bundle2 != null) {
                    builder.colorInfo = new ColorSpec(bundle2.getInt(Integer.toString(0, 36), -1), bundle2.getInt(Integer.toString(1, 36), -1), bundle2.getInt(Integer.toString(2, 36), -1), bundle2.getByteArray(Integer.toString(3, 36)));
                }
                builder.channelCount = bundle.getInt(Integer.toString(23, 36), defaults.channelCount);
                builder.sampleRate = bundle.getInt(Integer.toString(24, 36), defaults.sampleRate);
                builder.pcmEncoding = bundle.getInt(Integer.toString(25, 36), defaults.pcmEncoding);
                builder.encoderDelay = bundle.getInt(Integer.toString(26, 36), defaults.encoderDelay);
                builder.encoderPadding = bundle.getInt(Integer.toString(27, 36), defaults.encoderPadding);
                builder.accessibilityChannel = bundle.getInt(Integer.toString(28, 36), defaults.accessibilityChannel);
                builder.cryptoType = bundle.getInt(Integer.toString(29, 36), defaults.cryptoType);
                return new FormatSpec(builder);
            case 22:
                // Field 0 holds a type tag that is checked to be 0; field 1 says whether a value
                // is stored and field 2 holds it, otherwise the no-argument constructor is used.
                AppLog.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                    return new Action(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new Action();
            case 23:
                // The id defaults to an empty string, and each nested part falls back to its UNSET
                // or EMPTY constant when its bundle is missing; the third MediaItem argument is
                // always null.
                String string = bundle.getString(Integer.toString(0, 36), "");
                Bundle bundle3 = bundle.getBundle(Integer.toString(1, 36));
                // Absent longs default to Long.MIN_VALUE + 1 and absent floats to
                // -Float.MAX_VALUE, the same defaults as kind 25.
                ReplyTimeoutTask replyTimeoutTask = bundle3 == null ? ReplyTimeoutTask.UNSET : new ReplyTimeoutTask(bundle3.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle3.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle3.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle3.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle3.getFloat(Integer.toString(4, 36), -3.4028235E38f));
                Bundle bundle4 = bundle.getBundle(Integer.toString(2, 36));
                MediaMetadata progressUpdate2 = bundle4 == null ? MediaMetadata.EMPTY : (MediaMetadata) MediaMetadata.CREATOR.fromBundle(bundle4);
                Bundle bundle5 = bundle.getBundle(Integer.toString(3, 36));
                ClippingProperties clipping = bundle5 == null ? ClippingProperties.UNSET : (ClippingProperties) ClippingConfiguration.CREATOR.fromBundle(bundle5);
                Bundle bundle6 = bundle.getBundle(Integer.toString(4, 36));
                return new MediaItem(string, clipping, null, replyTimeoutTask, progressUpdate2, bundle6 == null ? RequestMetadata.EMPTY : (RequestMetadata) RequestMetadata.CREATOR.fromBundle(bundle6));
            case 24:
                ClippingBuilder clippingBuilder = new ClippingBuilder();
                long j = bundle.getLong(Integer.toString(0, 36), 0);
                // The start must not be negative; the end defaults to Long.MIN_VALUE, the only
                // negative end the check accepts.
                AppLog.checkArgument(j >= 0);
                clippingBuilder.startPositionMs = j;
                long j2 = bundle.getLong(Integer.toString(1, 36), Long.MIN_VALUE);
                AppLog.checkArgument(j2 == Long.MIN_VALUE || j2 >= 0);
                clippingBuilder.endPositionMs = j2;
                clippingBuilder.relativeToLiveWindow = bundle.getBoolean(Integer.toString(2, 36), false);
                clippingBuilder.relativeToDefaultPosition = bundle.getBoolean(Integer.toString(3, 36), false);
                clippingBuilder.startsAtKeyFrame = bundle.getBoolean(Integer.toString(4, 36), false);
                return new ClippingProperties(clippingBuilder);
            case 25:
                return new ReplyTimeoutTask(bundle.getLong(Integer.toString(0, 36), -9223372036854775807L), bundle.getLong(Integer.toString(1, 36), -9223372036854775807L), bundle.getLong(Integer.toString(2, 36), -9223372036854775807L), bundle.getFloat(Integer.toString(3, 36), -3.4028235E38f), bundle.getFloat(Integer.toString(4, 36), -3.4028235E38f));
            case 26:
                SecureStorageCipher secureStorageCipher = new SecureStorageCipher();
                // No defaults are supplied, so each absent entry leaves its field null.
                secureStorageCipher.mediaUri = (Uri) bundle.getParcelable(Integer.toString(0, 36));
                secureStorageCipher.searchQuery = bundle.getString(Integer.toString(1, 36));
                secureStorageCipher.extras = bundle.getBundle(Integer.toString(2, 36));
                return new RequestMetadata(secureStorageCipher);
            case 27:
                VideoConfigTask videoConfigTask = new VideoConfigTask();
                videoConfigTask.title = bundle.getCharSequence(Integer.toString(0, 36));
                videoConfigTask.artist = bundle.getCharSequence(Integer.toString(1, 36));
                videoConfigTask.albumTitle = bundle.getCharSequence(Integer.toString(2, 36));
                videoConfigTask.albumArtist = bundle.getCharSequence(Integer.toString(3, 36));
                videoConfigTask.displayTitle = bundle.getCharSequence(Integer.toString(4, 36));
                videoConfigTask.subtitle = bundle.getCharSequence(Integer.toString(5, 36));
                videoConfigTask.description = bundle.getCharSequence(Integer.toString(6, 36));
                byte[] byteArray2 = bundle.getByteArray(Integer.toString(10, 36));
                Integer valueOf = bundle.containsKey(Integer.toString(29, 36)) ? Integer.valueOf(bundle.getInt(Integer.toString(29, 36))) : null;
                // The artwork bytes are cloned, so later changes to the bundle's array do not
                // reach the metadata; the type is null unless key "t" (field 29) is present.
                videoConfigTask.artworkData = byteArray2 == null ? null : byteArray2.clone();
                videoConfigTask.artworkDataType = valueOf;
                videoConfigTask.artworkUri = (Uri) bundle.getParcelable(Integer.toString(11, 36));
                videoConfigTask.writer = bundle.getCharSequence(Integer.toString(22, 36));
                videoConfigTask.composer = bundle.getCharSequence(Integer.toString(23, 36));
                videoConfigTask.conductor = bundle.getCharSequence(Integer.toString(24, 36));
                videoConfigTask.genre = bundle.getCharSequence(Integer.toString(27, 36));
                videoConfigTask.compilation = bundle.getCharSequence(Integer.toString(28, 36));
                videoConfigTask.station = bundle.getCharSequence(Integer.toString(30, 36));
                // Extras sit under field 1000, which is key "rs" in base 36.
                videoConfigTask.extras = bundle.getBundle(Integer.toString(1000, 36));
                // A rating is decoded only when its nested bundle is present and not null;
                // otherwise the field keeps its value.
                if (bundle.containsKey(Integer.toString(8, 36))) {
                    Bundle bundle7 = bundle.getBundle(Integer.toString(8, 36));
                    if (bundle7 != null) {
                        videoConfigTask.userRating = (CameraSessionHolder) CameraSessionHolder.CREATOR.fromBundle(bundle7);
                    }
                }
                if (bundle.containsKey(Integer.toString(9, 36))) {
                    Bundle bundle8 = bundle.getBundle(Integer.toString(9, 36));
                    if (bundle8 != null) {
                        videoConfigTask.overallRating = (CameraSessionHolder) CameraSessionHolder.CREATOR.fromBundle(bundle8);
                    }
                }
                // Integer fields are read only when their key exists, because getInt returns 0 for
                // a missing key and would overwrite the field's value.
                if (bundle.containsKey(Integer.toString(12, 36))) {
                    videoConfigTask.trackNumber = bundle.getInt(Integer.toString(12, 36));
                }
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    videoConfigTask.totalTrackCount = bundle.getInt(Integer.toString(13, 36));
                }
                if (bundle.containsKey(Integer.toString(14, 36))) {
                    videoConfigTask.folderType = bundle.getInt(Integer.toString(14, 36));
                }
                if (bundle.containsKey(Integer.toString(15, 36))) {
                    videoConfigTask.isPlayable = bundle.getBoolean(Integer.toString(15, 36));
                }
                if (bundle.containsKey(Integer.toString(16, 36))) {
                    videoConfigTask.recordingYear = bundle.getInt(Integer.toString(16, 36));
                }
                if (bundle.containsKey(Integer.toString(17, 36))) {
                    videoConfigTask.recordingMonth = bundle.getInt(Integer.toString(17, 36));
                }
                if (bundle.containsKey(Integer.toString(18, 36))) {
                    videoConfigTask.recordingDay = bundle.getInt(Integer.toString(18, 36));
                }
                if (bundle.containsKey(Integer.toString(19, 36))) {
                    videoConfigTask.releaseYear = bundle.getInt(Integer.toString(19, 36));
                }
                if (bundle.containsKey(Integer.toString(20, 36))) {
                    videoConfigTask.releaseMonth = bundle.getInt(Integer.toString(20, 36));
                }
                if (bundle.containsKey(Integer.toString(21, 36))) {
                    videoConfigTask.releaseDay = bundle.getInt(Integer.toString(21, 36));
                }
                if (bundle.containsKey(Integer.toString(25, 36))) {
                    videoConfigTask.discNumber = bundle.getInt(Integer.toString(25, 36));
                }
                if (bundle.containsKey(Integer.toString(26, 36))) {
                    videoConfigTask.totalDiscCount = bundle.getInt(Integer.toString(26, 36));
                }
                return new MediaMetadata(videoConfigTask);
            case 28:
                // Type tag 1 is checked; a stored -1, which is also the default when the key is
                // absent, selects the no-argument constructor, as in tag 1 of the default branch.
                AppLog.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                float f = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                return f == -1.0f ? new DecodeResultListener() : new DecodeResultListener(f);
            default:
                // The type tag in field 0 picks the class: 0 is Action, 1 DecodeResultListener, 2
                // StarRating and 3 ThumbRating; each branch reads the tag again for its check.
                int i2 = bundle.getInt(Integer.toString(0, 36), -1);
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                // For any other tag, the message "Unknown RatingType: " plus the
                                // tag is passed to kotlin.ranges.a_2.k, and after that call the
                                // result is set to null.
                                kotlin.ranges.a_2.k(StringUtils.concatInt(i2, "Unknown RatingType: "));
                                cameraSessionHolder = null;
                            } else {
                                AppLog.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                                if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                                    cameraSessionHolder = new ThumbRating(bundle.getBoolean(Integer.toString(2, 36), false));
                                } else {
                                    cameraSessionHolder = new ThumbRating();
                                }
                            }
                        } else {
                            boolean z = false;
                            if (bundle.getInt(Integer.toString(0, 36), -1) == 2) {
                                z = true;
                            }
                            AppLog.checkArgument(z);
                            // The maximum defaults to 5 when absent, and a rating of -1 means none
                            // was stored; e.g. maximum 5 with rating 3.5 gives StarRating(5, 3.5),
                            // while a missing rating gives StarRating(5).
                            int i3 = bundle.getInt(Integer.toString(1, 36), 5);
                            float f2 = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                            cameraSessionHolder = f2 == -1.0f ? new StarRating(i3) : new StarRating(i3, f2);
                        }
                    } else {
                        AppLog.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 1);
                        float f3 = bundle.getFloat(Integer.toString(1, 36), -1.0f);
                        if (f3 == -1.0f) {
                            cameraSessionHolder = new DecodeResultListener();
                        } else {
                            cameraSessionHolder = new DecodeResultListener(f3);
                        }
                    }
                } else {
                    AppLog.checkArgument(bundle.getInt(Integer.toString(0, 36), -1) == 0);
                    if (bundle.getBoolean(Integer.toString(1, 36), false)) {
                        cameraSessionHolder = new Action(bundle.getBoolean(Integer.toString(2, 36), false));
                    } else {
                        cameraSessionHolder = new Action();
                    }
                }
                return cameraSessionHolder;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call T is inferred as RuntimeException and the cast is erased at run time, so
        // the original checked exception is thrown unchanged; the return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Set once by a constructor and read by every instance method to choose its branch.
     */
    public final int kind;
}
