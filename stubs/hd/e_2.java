// Stand-in for Play services' OnCompleteListener (Play services are not served).
package hd;

public interface e_2 {
    void onComplete(j task);
}
