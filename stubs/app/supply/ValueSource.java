// Stand-in for a supplier of one held value (as the merged class implements it).
package app.supply;

public interface ValueSource {
    Object getData();
}
