package streaming;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;

import app.rtsp.MediaSessionClient;
import app.video.channel.VideoChannelHandler;

/**
 * media3's RTSP media period (written here, under the code's own names): its loader wrappers, the load infos selected,
 * the RTSP client and data channel factory, the seek positions (unset is the sentinel), and the errors of preparing
 * and playing. Its internal listener is the app's VideoChannelHandler in its loader-callback role.
 */
public class StreamPeriod {
    public static final class SourceListener {
        public final StreamSource source;

        public SourceListener(StreamSource source) {
            this.source = source;
        }
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<Object> loaderWrappers = new ArrayList<>();
    public final ArrayList<Object> selectedLoadInfos = new ArrayList<>();
    public final MediaSessionClient client;
    public final ChannelFactory channelFactory;
    public final SourceListener sourceListener;
    public final VideoChannelHandler internalListener = new VideoChannelHandler(this);
    public boolean usingTcp;
    public boolean prepared;
    public boolean discontinuityPending;
    public IOException preparationError;
    public IOException playbackException;
    public int portBindingRetryCount;
    public long requestedSeekUs = -9223372036854775807L;
    public long pendingSeekUs = -9223372036854775807L;
    public long retrySeekUs = -9223372036854775807L;
    public long bufferedPositionUs;

    public StreamPeriod(MediaSessionClient client, ChannelFactory channelFactory, StreamSource source) {
        this.client = client;
        this.channelFactory = channelFactory;
        this.sourceListener = new SourceListener(source);
    }

    public long getBufferedPositionUs() {
        return bufferedPositionUs;
    }

    public boolean isSeekPending() {
        return pendingSeekUs != -9223372036854775807L;
    }

    /** Seeks by restarting every wrapper's load from the position. */
    public void seekInternal(long positionUs) {
        pendingSeekUs = positionUs;
        for (Object wrapper : loaderWrappers) {
            ((LoaderWrapper) wrapper).loadInfo.loadable.pendingSeekPositionUs = positionUs;
        }
    }
}
