// Stand-in for the maps plugin's Pigeon MapsApi message handlers (R8-merged into one class, kind names the method;
// the plugin is not served): the call's arguments go to the map controller, its result or error back to Dart.
package maps;

import io.flutter.plugin.common.BasicMessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AlbumCountState implements BasicMessageChannel.MessageHandler<Object> {
    public final ProgressUpdate api;
    public final int kind;

    public AlbumCountState(ProgressUpdate api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        List<Object> args = message instanceof List ? (List<Object>) message : new ArrayList<>();
        List<Object> wrapped;
        try {
            wrapped = new ArrayList<>(Arrays.asList(api.handle(kind, args)));
        } catch (Throwable error) {
            wrapped = new ArrayList<>(Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + android.util.Log.getStackTraceString(error)));
        }
        reply.reply(wrapped);
    }
}
