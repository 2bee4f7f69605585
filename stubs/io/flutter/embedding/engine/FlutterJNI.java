// Stand-in for the Flutter engine's native bridge (not served; no engine runs here). The host's message
// dispatch tells it that a reply id is done and that a message's native data may go; with no engine holding
// either, there is nothing to hand them to.
package io.flutter.embedding.engine;

import java.nio.ByteBuffer;

public class FlutterJNI {
    public void invokePlatformMessageEmptyResponseCallback(int replyId) {
    }

    public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer message, int position) {
    }

    public void cleanupMessageData(long messageData) {
    }

    public void prefetchDefaultFontManager() {
    }
}
