// Stand-in for Play services' OnCanceledListener (Play services are not served).
package hd;

public interface d_2 {
    void s();
}
