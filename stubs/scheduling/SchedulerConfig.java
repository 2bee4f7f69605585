package scheduling;

/** Stand-in for the transport runtime's scheduler config. */
public class SchedulerConfig {
}
