// RxJava's empty Observable under the code's R8 name: a source that completes at once.
package streams;

import io.reactivex.Observable;

public final class TrackItem {
    public static final Observable<Object> DEFAULT = Observable.empty();

    private TrackItem() {
    }
}
