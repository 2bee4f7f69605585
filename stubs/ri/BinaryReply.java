// Stand-in for the Flutter engine's reply to a message from Dart (not served): the answer goes back to the
// engine under the message's reply id, an empty one when there is none.
package ri;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

public class BinaryReply implements BinaryMessenger.BinaryReply {
    private final FlutterJNI jni;
    private final int replyId;

    public BinaryReply(FlutterJNI jni, int replyId) {
        this.jni = jni;
        this.replyId = replyId;
    }

    @Override
    public void reply(ByteBuffer reply) {
        if (reply == null) {
            jni.invokePlatformMessageEmptyResponseCallback(replyId);
        } else {
            jni.invokePlatformMessageResponseCallback(replyId, reply, reply.position());
        }
    }
}
