// Stand-in for a job queue's registry (a library piece, not served): pending and active jobs, jobs by step key,
// and the dispatch of a job to its current step.
package app.queue;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class JobRegistry {
    public final Set<QueuedJob> pendingJobs = new LinkedHashSet<>();
    public final Set<QueuedJob> activeJobs = new LinkedHashSet<>();
    public final Map<Object, QueuedJob> jobsByKey = new HashMap<>();

    public void dispatch(QueuedJob job) {
        JobStep step = job.currentStep;
        if (step != null && step.key() != null) {
            jobsByKey.put(step.key(), job);
        }
    }
}
