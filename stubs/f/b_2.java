// Stand-in for androidx.activity's ActivityResultCallback under its obfuscated name (the registry role that calls it
// reads the registry's private state): takes a result.
package f;

public interface b_2 {
    void a(Object result);
}
