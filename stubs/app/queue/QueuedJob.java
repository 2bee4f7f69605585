// Stand-in for a queued job (a library piece, not served): its current step and who hears of a step change.
package app.queue;

public final class QueuedJob {
    public JobStep currentStep;
    public final Runnable onStepChanged;

    public QueuedJob(Runnable onStepChanged) {
        this.onStepChanged = onStepChanged;
    }
}
