// Stand-in for an obfuscated media3 component (media3 is not served) that a posted task tells b().
package ba;

public interface y1_2 {
    void b();
}
