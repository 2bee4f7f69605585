// Stand-in for media3 Transformer's muxer watchdog (media3 is not served): the pipeline whose muxer it watches.
package capture;

public final class MuxerHolder {
    public final Object pipeline;

    public MuxerHolder(Object pipeline) {
        this.pipeline = pipeline;
    }
}
