// Stand-in for media3 Transformer's muxer watchdog (under the code's own names): the pipeline whose muxer it watches.
package capture;

public final class MuxerHolder {
    public final Object pipeline;

    public MuxerHolder(Object pipeline) {
        this.pipeline = pipeline;
    }
}
