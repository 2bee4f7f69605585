// Stand-in for a throttled observable of a reactive library piece (not served): hands each event to its subscriber.
package throttling;

public final class ThrottledObservable {
    public interface Subscriber {
        void deliver(ThrottledEvent event);
    }

    public final Subscriber subscriber;

    public ThrottledObservable(Subscriber subscriber) {
        this.subscriber = subscriber;
    }
}
