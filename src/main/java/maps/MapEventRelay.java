/*
 * Forwards each map gesture and camera event to Dart by invoking a named method on the channel.
 * Taps and long presses carry their position under "position". Camera move, idle and move-start
 * events carry no arguments, so Dart learns only that the event happened.
 */
package maps;

import com.google.android.gms.maps.model.LatLng;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import mapcallbacks.MapCameraCallback;
import mapcallbacks.MapIdleCallback;
import mapcallbacks.MapLongTapCallback;
import mapcallbacks.MapMoveStartCallback;
import mapcallbacks.MapTapCallback;

/** The maps plugin's map controller as a map listener: the map it listens to, and each event sent on to Dart. */
public class MapEventRelay implements MapTapCallback, MapLongTapCallback, MapCameraCallback, MapIdleCallback, MapMoveStartCallback {
    public app.dispatch.SecureStorageCipher map;
    public final MethodChannel channel;

    public MapEventRelay(MethodChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onMapClick(LatLng position) {
        channel.invokeMethod("map#onTap", positionArguments(position));
    }

    @Override
    public void onMapLongClick(LatLng position) {
        channel.invokeMethod("map#onLongPress", positionArguments(position));
    }

    @Override
    public void onCameraMove() {
        // This callback carries no camera position; Dart receives only the event name.
        channel.invokeMethod("camera#onMove", null);
    }

    @Override
    public void onCameraIdle() {
        channel.invokeMethod("camera#onIdle", null);
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // The reason code is dropped, so Dart cannot tell whether a gesture or a programmatic
        // change started the move.
        channel.invokeMethod("camera#onMoveStarted", null);
    }

    private static Map<String, Object> positionArguments(LatLng position) {
        Map<String, Object> arguments = new HashMap<>();
        // A null position still sends the "position" key, with a null value. For example, (52.5,
        // 13.4) becomes [52.5, 13.4], which Flutter's standard codec delivers to Dart as a
        // Float64List.
        arguments.put("position", position == null ? null : new double[]{position.latitude, position.longitude});
        return arguments;
    }
}
