package app.display;

import app.media.TaskAdapter;

/** Hands the display that a task's refresh rate follows. */
public interface DisplayConsumer {
    void applyDisplay(TaskAdapter task);
}
