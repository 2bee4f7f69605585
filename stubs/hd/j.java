// Stand-in for Play services' Task (Play services are not served): its result, and listeners told of success or
// failure on an executor.
package hd;

import java.util.concurrent.Executor;

public abstract class j {
    public abstract Object e();

    public abstract j c(Executor executor, o_2 successListener);

    public abstract j b(Executor executor, o_2 failureListener);
}
