/*
 * Adapts a ResultCallback2 so that each of its three events is posted to the main looper instead
 * of running on the caller's thread. The mode fixed at construction picks which runnable type
 * carries each event: mode 0 uses one set and every other value uses a second set. The wrapped
 * callback is read directly only in mode 0's end-of-stream path.
 */
package app.dispatch3;

import android.os.Handler;
import android.os.Looper;

import app.events.TaskRunnable;
import app.runner.MultiTaskRunnable;

import callbacks.ErrorDispatch;

import channel.ResultCallback;
import channel.ResultCallback2;

import com.pridalia.stabilizer.AsyncProcessRunnable;

import delivery.SuccessDispatch;

import java.util.Objects;

public final class MainThreadPoster implements ResultCallback2 {
    public final Handler handler;
    public final ResultCallback callback;
    public final int mode;

    public MainThreadPoster(ResultCallback resultCallback, int i) {
        this.mode = i;
        this.callback = resultCallback;
        // Bound to the main looper rather than the current thread's, so the poster can be built on
        // any thread, including one without a looper.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0:
                TaskRunnable taskRunnable = new TaskRunnable(29, this, obj);
                this.handler.post(taskRunnable);
                return;
            default:
                Handler handler = this.handler;
                SuccessDispatch successDispatch = new SuccessDispatch(this, 9, obj, false);
                handler.post(successDispatch);
                return;
        }
    }

    @Override
    public final void onError(String str, String str2, Object obj) {
        switch (this.mode) {
            case 0:
                AsyncProcessRunnable asyncProcessRunnable = new AsyncProcessRunnable(2, this, str, str2, obj);
                this.handler.post(asyncProcessRunnable);
                return;
            default:
                this.handler.post(new ErrorDispatch(1, this, str, str2, obj));
                return;
        }
    }

    @Override
    public final void onEndOfStream() {
        switch (this.mode) {
            case 0:
                ResultCallback resultCallback = this.callback;
                // A null callback fails here on the calling thread with a NullPointerException
                // before anything is posted, rather than later on the main thread.
                Objects.requireNonNull(resultCallback);
                PostedTask postedTask = new PostedTask(resultCallback, 0);
                this.handler.post(postedTask);
                return;
            default:
                this.handler.post(new MultiTaskRunnable(this, 18));
                return;
        }
    }
}
