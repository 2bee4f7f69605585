// Stand-in for an obfuscated library callback (its library is not known here): takes an int code and a value.
package u5;

public interface b_2 {
    void e(int code, Object value);
}
