// Stand-in for androidx.activity's ActivityResultContract.SynchronousResult (its value is read as a field here).
package g;

public final class a_2 {
    public final Object a;

    public a_2(Object value) {
        this.a = value;
    }
}
