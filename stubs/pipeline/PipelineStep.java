// Stand-in for a media3 pipeline step that may fail (media3 is not served).
package pipeline;

public interface PipelineStep {
    void run() throws Exception;
}
