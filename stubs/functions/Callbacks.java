// RxJava's default subscribe callbacks (its internal Functions) under the code's R8 name.
package functions;

import io.reactivex.internal.functions.Functions;

public final class Callbacks {
    public static final io.reactivex.functions.Consumer<Object> DEFAULT_ON_NEXT = Functions.emptyConsumer();
    public static final io.reactivex.functions.Consumer<Throwable> DEFAULT_ON_ERROR = Functions.ON_ERROR_MISSING;

    private Callbacks() {
    }
}
