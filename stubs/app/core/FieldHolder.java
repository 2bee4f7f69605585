// Stand-in for the object whose field Guava's unsafe atomic helper swaps (not public in the served library).
package app.core;

public class FieldHolder {
}
