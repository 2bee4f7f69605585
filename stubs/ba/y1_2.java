// Stand-in for an obfuscated media3 component (under the code's own names) that a posted task tells b().
package ba;

public interface y1_2 {
    void b();
}
