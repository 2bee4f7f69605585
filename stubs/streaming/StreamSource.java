// Stand-in for media3's RTSP media source (under the code's own names): what it tells of its timeline, refreshed on request.
package streaming;

public class StreamSource {
    public long durationUs = -9223372036854775807L;
    public boolean seekable;
    public boolean live;
    public boolean placeholder = true;
    public int refreshCount;

    public void refreshSourceInfo() {
        refreshCount++;
    }
}
