// Stand-in for a library's asynchronous transform (its library is not had here): the task that maps one value.
package common;

public interface Transformer {
    app.tasks.TaskResult apply(Object input);
}
