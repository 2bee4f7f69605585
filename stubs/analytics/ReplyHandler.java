// Stand-in for a Pigeon Flutter API's reply handler (not served): a reply list of one value is the answer, of three
// an error (code, message, details); no reply means the channel could not be reached.
package analytics;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.FlutterException;

import java.util.List;
import java.util.function.Consumer;

public final class ReplyHandler implements BasicMessageChannel.Reply<Object> {
    public final int kind;
    public final Consumer<Object> callback;
    public final String channelName;

    public ReplyHandler(int kind, Consumer<Object> callback, String channelName) {
        this.kind = kind;
        this.callback = callback;
        this.channelName = channelName;
    }

    @Override
    public void reply(Object reply) {
        if (!(reply instanceof List)) {
            callback.accept(new FlutterException("channel-error", "Unable to establish connection on channel: '" + channelName + "'.", ""));
            return;
        }
        List list = (List) reply;
        if (list.size() > 1) {
            callback.accept(new FlutterException((String) list.get(0), (String) list.get(1), list.get(2)));
        } else {
            callback.accept(list.isEmpty() ? null : list.get(0));
        }
    }
}
