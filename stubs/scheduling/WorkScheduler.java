package scheduling;

import android.content.Context;

/** Stand-in for the transport runtime's JobInfo scheduler: holds its store, config and context. */
public class WorkScheduler {
    public final EventStore eventStore;
    public final SchedulerConfig config;
    public final Context context;

    public WorkScheduler(EventStore eventStore, SchedulerConfig config, Context context) {
        this.eventStore = eventStore;
        this.config = config;
        this.context = context;
    }
}
