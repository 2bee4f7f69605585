// Stand-in for media3 RTSP's message channel (under the code's own names): the socket RTSP messages go over, and who hears them.
package streaming;

import java.net.Socket;

public final class MessageChannel {
    public final Object listener;
    public Socket socket;

    public MessageChannel(Object listener) {
        this.listener = listener;
    }

    public void open(Socket socket) {
        this.socket = socket;
    }

    public void close() throws java.io.IOException {
        if (socket != null) socket.close();
    }
}
