// Stand-in for a media3 pipeline step that may fail (under the code's own names).
package pipeline;

public interface PipelineStep {
    void run() throws Exception;
}
