// Stand-in for media3 RTSP's data channel factory (under the code's own names): the TCP one it falls back to, if any.
package streaming;

public interface ChannelFactory {
    ChannelFactory createFallback();
}
