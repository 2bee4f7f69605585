// Stand-in for Play services' TaskExecutors (Play services are not served): the direct executor continuations use.
package hd;

public final class l_2 {
    public static final r0.a_2 b = new r0.a_2();

    private l_2() {
    }
}
