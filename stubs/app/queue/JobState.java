// Stand-in for a queued job step's state (a library piece, not served): whether it is kept across restarts.
package app.queue;

public interface JobState {
    boolean isRetained();
}
