// Stand-in for the transport runtime's scheduled upload task (its library is not had here): runs its work when due.
package scheduling;

public final class ScheduledTask {
    public final Runnable work;

    public ScheduledTask(Runnable work) {
        this.work = work;
    }

    public void execute() {
        work.run();
    }
}
