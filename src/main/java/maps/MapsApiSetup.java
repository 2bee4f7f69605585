/*
 * Registers the MapsApi message handlers. setUp builds one MessageChannel for each map operation
 * name on the given messenger, and all of them share the codec that getChannel builds lazily. When
 * a ProgressUpdate is given, each channel gets an AlbumCountState wrapping it, plus an integer
 * that differs per channel. When it is null, every channel's handler is set to null. A non-empty
 * suffix gives a separate set of names on the same messenger.
 */
package maps;

import channels.MessageChannel;
import kotlin.Lazy;
import kotlin.LazyKt;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import unnamed.ValueProvider;

public final class MapsApiSetup {
    /**
     * Single shared instance, also reachable as MapsApiConstants.R.
     */
    public static final MapsApiSetup INSTANCE = new MapsApiSetup();
    /**
     * Kotlin's lazy defaults to synchronized mode, so the codec is computed at most once, even
     * across threads, and is then reused.
     */
    public static final Lazy lazyChannel = LazyKt.lazy(new ValueProvider(15));

    /**
     * Every call after the first returns the same codec object held by lazyChannel; the cast is
     * unchecked.
     */
    public static MessageCodec<Object> getChannel() {
        return (MessageCodec<Object>) lazyChannel.getValue();
    }

    /**
     * Each of the 24 names gets its handler in turn. With a null progressUpdate, null is passed to
     * setMessageHandler for every name instead.
     */
    public static void setUp(BinaryMessenger coroutineContextKey, ProgressUpdate progressUpdate, String str) {
        // Calling getClass throws NullPointerException on a null messenger before any channel is
        // built.
        coroutineContextKey.getClass();
        // The suffix gets a leading dot only if it is non-empty: "2" yields names ending in
        // "waitForMap.2", while "" leaves the base names unchanged. A null suffix throws here.
        if (str.length() > 0) {
            str = ".".concat(str);
        }
        // waitForMap uses handler code 10. Across the 24 channels the codes cover 0 through 23
        // once each, not in registration order.
        MessageChannel channel = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.waitForMap" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel.setMessageHandler(new AlbumCountState(progressUpdate, 10));
        } else {
            // The null-handler branch is the same for every channel below; only the names and
            // codes differ.
            channel.setMessageHandler(null);
        }
        // updateMapConfiguration pairs with code 2.
        MessageChannel channel2 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateMapConfiguration" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel2.setMessageHandler(new AlbumCountState(progressUpdate, 2));
        } else {
            channel2.setMessageHandler(null);
        }
        // Circles, heatmaps and cluster managers take consecutive codes 7, 8 and 9.
        MessageChannel channel3 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateCircles" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel3.setMessageHandler(new AlbumCountState(progressUpdate, 7));
        } else {
            channel3.setMessageHandler(null);
        }
        // updateHeatmaps takes 8, right after updateCircles.
        MessageChannel channel4 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateHeatmaps" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel4.setMessageHandler(new AlbumCountState(progressUpdate, 8));
        } else {
            channel4.setMessageHandler(null);
        }
        // updateClusterManagers takes 9, the last of that run.
        MessageChannel channel5 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateClusterManagers" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel5.setMessageHandler(new AlbumCountState(progressUpdate, 9));
        } else {
            channel5.setMessageHandler(null);
        }
        // updateMarkers takes 11, skipping 10, which waitForMap already holds.
        MessageChannel channel6 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateMarkers" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel6.setMessageHandler(new AlbumCountState(progressUpdate, 11));
        } else {
            channel6.setMessageHandler(null);
        }
        // From updatePolygons through hideInfoWindow the codes run upward from 12 to 23, one per
        // channel.
        MessageChannel channel7 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updatePolygons" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel7.setMessageHandler(new AlbumCountState(progressUpdate, 12));
        } else {
            channel7.setMessageHandler(null);
        }
        // updatePolylines takes code 13.
        MessageChannel channel8 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updatePolylines" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel8.setMessageHandler(new AlbumCountState(progressUpdate, 13));
        } else {
            channel8.setMessageHandler(null);
        }
        // updateTileOverlays takes code 14.
        MessageChannel channel9 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateTileOverlays" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel9.setMessageHandler(new AlbumCountState(progressUpdate, 14));
        } else {
            channel9.setMessageHandler(null);
        }
        // updateGroundOverlays takes code 15.
        MessageChannel channel10 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.updateGroundOverlays" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel10.setMessageHandler(new AlbumCountState(progressUpdate, 15));
        } else {
            channel10.setMessageHandler(null);
        }
        // getScreenCoordinate takes code 16.
        MessageChannel channel11 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.getScreenCoordinate" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel11.setMessageHandler(new AlbumCountState(progressUpdate, 16));
        } else {
            channel11.setMessageHandler(null);
        }
        // getLatLng takes code 17.
        MessageChannel channel12 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.getLatLng" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel12.setMessageHandler(new AlbumCountState(progressUpdate, 17));
        } else {
            channel12.setMessageHandler(null);
        }
        // getVisibleRegion takes code 18.
        MessageChannel channel13 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.getVisibleRegion" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel13.setMessageHandler(new AlbumCountState(progressUpdate, 18));
        } else {
            channel13.setMessageHandler(null);
        }
        // moveCamera takes code 19.
        MessageChannel channel14 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.moveCamera" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel14.setMessageHandler(new AlbumCountState(progressUpdate, 19));
        } else {
            channel14.setMessageHandler(null);
        }
        // animateCamera takes code 20, one above moveCamera.
        MessageChannel channel15 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.animateCamera" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel15.setMessageHandler(new AlbumCountState(progressUpdate, 20));
        } else {
            channel15.setMessageHandler(null);
        }
        // getZoomLevel takes code 21.
        MessageChannel channel16 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.getZoomLevel" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel16.setMessageHandler(new AlbumCountState(progressUpdate, 21));
        } else {
            channel16.setMessageHandler(null);
        }
        // showInfoWindow takes code 22.
        MessageChannel channel17 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.showInfoWindow" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel17.setMessageHandler(new AlbumCountState(progressUpdate, 22));
        } else {
            channel17.setMessageHandler(null);
        }
        // hideInfoWindow takes 23, the highest code used.
        MessageChannel channel18 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.hideInfoWindow" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel18.setMessageHandler(new AlbumCountState(progressUpdate, 23));
        } else {
            channel18.setMessageHandler(null);
        }
        // isInfoWindowShown wraps back to code 0, starting the low run 0, 1, 3, 4, 5, 6 used by
        // the remaining channels.
        MessageChannel channel19 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.isInfoWindowShown" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel19.setMessageHandler(new AlbumCountState(progressUpdate, 0));
        } else {
            channel19.setMessageHandler(null);
        }
        // setStyle takes code 1.
        MessageChannel channel20 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.setStyle" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel20.setMessageHandler(new AlbumCountState(progressUpdate, 1));
        } else {
            channel20.setMessageHandler(null);
        }
        // didLastStyleSucceed takes 3, since 2 already belongs to updateMapConfiguration.
        MessageChannel channel21 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.didLastStyleSucceed" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel21.setMessageHandler(new AlbumCountState(progressUpdate, 3));
        } else {
            channel21.setMessageHandler(null);
        }
        // isAdvancedMarkersAvailable takes code 4.
        MessageChannel channel22 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.isAdvancedMarkersAvailable" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel22.setMessageHandler(new AlbumCountState(progressUpdate, 4));
        } else {
            channel22.setMessageHandler(null);
        }
        // clearTileCache takes code 5.
        MessageChannel channel23 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.clearTileCache" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel23.setMessageHandler(new AlbumCountState(progressUpdate, 5));
        } else {
            channel23.setMessageHandler(null);
        }
        // takeSnapshot, the last channel registered, takes 6, which completes the set 0 to 23 with
        // no gaps or repeats.
        MessageChannel channel24 = new MessageChannel(3, coroutineContextKey, "dev.flutter.pigeon.google_maps_flutter_android.MapsApi.takeSnapshot" + str, getChannel(), null);
        if (progressUpdate != null) {
            channel24.setMessageHandler(new AlbumCountState(progressUpdate, 6));
        } else {
            channel24.setMessageHandler(null);
        }
    }
}
