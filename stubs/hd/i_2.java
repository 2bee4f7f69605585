// Stand-in for Play services' SuccessContinuation (Play services are not served): the next task from a result.
package hd;

public interface i_2 {
    j then(Object result) throws Exception;
}
