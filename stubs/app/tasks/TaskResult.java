// Stand-in for the pending result of a library task (its library is not had here).
package app.tasks;

public interface TaskResult {
}
