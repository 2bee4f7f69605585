// Stand-in for Play services' RuntimeExecutionException (Play services are not served): a failed task's result was read.
package hd;

public class h_2 extends RuntimeException {
    public h_2(Throwable cause) {
        super(cause);
    }
}
