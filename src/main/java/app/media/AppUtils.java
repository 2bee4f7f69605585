/*
 * Static helpers for media code: releasing resources by their runtime type, building log and error
 * strings, folding values into hash codes, and small arithmetic and timing steps. The two release
 * helpers close AutoCloseable objects, shut down and wait for executors, and recycle or release
 * some Android objects, and they route any throwable through rethrowUnchecked so callers declare
 * no checked exceptions. String helpers either start a new builder or append to one the caller
 * passes in; those that take a builder change it and return its whole contents. No state is kept
 * between calls.
 */
package app.media;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.os.Trace;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewLabels;

import app.camera2.CameraStatusMonitor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Being abstract and declaring Resolver, any concrete subclass must supply attachCompleter, while
 * every helper here is static and needs no instance.
 */
public abstract class AppUtils implements CallbackToFutureAdapter.Resolver {

    /**
     * The message is the prefix followed by the decimal value, so prefix "count=" and 3 log
     * "count=3" under the tag; a null prefix makes the StringBuilder constructor throw
     * NullPointerException.
     */
    public static void logInfo(int i, String prefix, String tag) {
        app.platform.Logger2.info(tag, new StringBuilder(prefix).append(i).toString());
    }

    /**
     * An AutoCloseable monitor is only closed; otherwise, if it is an ExecutorService, it is shut
     * down and the call blocks until it terminates.
     */
    public static void closeAndAwait(CameraStatusMonitor cameraStatusMonitor) {
        try {
            if (cameraStatusMonitor instanceof AutoCloseable) {
                cameraStatusMonitor.close();
            } else if ((Object) cameraStatusMonitor instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) (Object) cameraStatusMonitor;
                // The common pool is never shut down or awaited; the method simply returns for it.
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        // shutdown lets already submitted tasks run but accepts no new ones.
                        executorService.shutdown();
                        boolean z = false;
                        // Each wait lasts up to one day and the loop repeats until termination, so
                        // the call blocks for as long as tasks keep running.
                        while (!isTerminated) {
                            try {
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException unused) {
                                // Only the first interrupt escalates to shutdownNow; later
                                // interrupts just resume waiting.
                                if (!z) {
                                    executorService.shutdownNow();
                                    z = true;
                                }
                            }
                        }
                        // The catch cleared the thread's interrupt status, so it is set again here
                        // for the caller to see.
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else {
                kotlin.ranges.a_2.o();
            }
        } catch (Throwable th) {
            // Checked exceptions such as those from close() leave unchanged, without a throws
            // clause.
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Follows the same close, shutdown and wait rules as closeAndAwait for AutoCloseable and
     * executors, and also recycles a TypedArray and releases a MediaMetadataRetriever or MediaDrm.
     */
    public static void closeAny(Object obj) {
        try {
            if (obj instanceof AutoCloseable) {
                ((AutoCloseable) obj).close();
            } else if (obj instanceof ExecutorService) {
                ExecutorService executorService = (ExecutorService) obj;
                if (executorService != ForkJoinPool.commonPool()) {
                    boolean isTerminated = executorService.isTerminated();
                    if (!isTerminated) {
                        executorService.shutdown();
                        boolean z = false;
                        while (!isTerminated) {
                            try {
                                isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException unused) {
                                if (!z) {
                                    executorService.shutdownNow();
                                    z = true;
                                }
                            }
                        }
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                    }
                }
            } else if (obj instanceof TypedArray) {
                ((TypedArray) obj).recycle();
            } else if (obj instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) obj).release();
            } else if (obj instanceof MediaDrm) {
                ((MediaDrm) obj).release();
            } else {
                kotlin.ranges.a_2.o();
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void logWarning(int i, String prefix, String tag) {
        app.platform.Logger2.warn(tag, new StringBuilder(prefix).append(i).toString());
    }

    /**
     * Multiplies before dividing, so integer division truncates only once, e.g. (3, 10, 4, 1)
     * gives 30 / 4 = 7, plus 1 = 8; i3 of zero throws ArithmeticException, and the int product
     * wraps when it overflows.
     */
    public static int scaleOffset(int i, int i2, int i3, int i4) {
        return ((i * i2) / i3) + i4;
    }

    /**
     * Adds the value's hash to the running value, then multiplies, e.g. (0, 31, 5L) gives (5 + 0)
     * * 31 = 155.
     */
    public static int hashLongCombine(int i, int i2, long heighty) {
        return ((Long.hashCode(heighty) + i) * i2);
    }

    /**
     * A null string throws NullPointerException.
     */
    public static int hashStringCombine(int i, int i2, String str) {
        return ((str.hashCode() + i) * i2);
    }

    /**
     * The list's hash depends on its elements and their order.
     */
    public static int hashListCombine(int i, int i2, List list) {
        return ((list.hashCode() + i) * i2);
    }

    /**
     * Ends the most recent trace section begun on this thread; j must come from
     * elapsedRealtimeNanos for the difference to be a duration.
     */
    public static long elapsedSinceTrace(long j) {
        Trace.endSection();
        return SystemClock.elapsedRealtimeNanos() - j;
    }

    /**
     * Each call builds a new factory from id, the constant 4 and the context, and so a new
     * provider.
     */
    public static injection.Provider2 createObservable(modules.ModuleContext context, int id) {
        return injection.DoubleCheck.provider(new app.camera.IndexedFactory(id, 4, context));
    }

    /**
     * getClass forces a NullPointerException for null; the exception is returned, not thrown, so
     * the caller must throw it.
     */
    public static ClassCastException classCastError(Object o2) {
        o2.getClass();
        return new ClassCastException();
    }

    /**
     * Consumes one element; an exhausted iterator throws NoSuchElementException and a null element
     * throws NullPointerException.
     */
    public static ClassCastException iteratorCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * E.g. (3, 4, "w=", ",h=") gives "w=3,h=4".
     */
    public static String joinWithSeparators(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    /**
     * E.g. 5 and "ms" give "5ms".
     */
    public static String concatIntString(int i, String str) {
        return i + str;
    }

    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * The caller's builder keeps the appended label.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(RecyclerViewLabels.exceptionLabel(recyclerView));
        return sb.toString();
    }

    /**
     * Class.toString adds "class " or "interface " before the name.
     */
    public static String appendClassName(Class cls, String str) {
        return new StringBuilder(str).append(cls).toString();
    }

    public static String appendFragment(String str, Fragment fragment, String str2) {
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String concatTwo(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    /**
     * The class is placed between the two strings, not after both.
     */
    public static String concatWithClass(String str, String str2, Class cls) {
        return new StringBuilder(str).append(cls).append(str2).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Output order is str, throwable, str2, str3, unlike the parameter order.
     */
    public static String appendThrowable(String str, String str2, Throwable th, String str3) {
        return new StringBuilder(str).append(th).append(str2).append(str3).toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * Only the first i arguments are used; an i beyond the array pads with nulls, and a negative i
     * throws NegativeArraySizeException.
     */
    public static String formatArgs(Object[] objArr, int i, Locale locale, String str, StringBuilder sb) {
        sb.append(String.format(locale, str, Arrays.copyOf(objArr, i)));
        return sb.toString();
    }

    /**
     * Output order is str, str2, str3, i, str4; the builder is returned so callers can append
     * more.
     */
    public static StringBuilder buildFiveParts(int i, String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    /**
     * Starts from an empty builder, so a null argument appends "null" instead of throwing.
     */
    public static StringBuilder newConcat(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    /**
     * first is only null-checked; second alone reaches the operator, with the constant 1.
     */
    public static operators.SourceOperator createOperator(sources.ValueSource first, sources.ValueSource second) {
        first.getClass();
        return new operators.SourceOperator(second, 1);
    }

    public static void validateIndices(int i, int i2, int i3, int i4, int i5) {
        app.events.ProfileNames.check(i);
        app.events.ProfileNames.check(i2);
        app.events.ProfileNames.check(i3);
        app.events.ProfileNames.check(i4);
        app.events.ProfileNames.check(i5);
    }

    // lets a checked throwable pass through without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown as is; the
        // method never returns, and its return type only lets callers write throw before the call.
        throw (T) th;
    }
}
