// Stand-in for an RxJava emitter task (package-private in the served library): the observer a value goes to.
package yj;

public final class m_2 {
    public final io.reactivex.Observer a;

    public m_2(io.reactivex.Observer observer) {
        this.a = observer;
    }
}
