// Stand-in for media3 RTSP's data channel factory (media3 is not served): the TCP one it falls back to, if any.
package streaming;

public interface ChannelFactory {
    ChannelFactory createFallback();
}
