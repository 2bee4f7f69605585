// Stand-in for Tink's ParametersSerializer under its R8 name (internal to the served library): by parameters class.
package xe;

public final class c_2 {
    public final Class<?> a;

    public c_2(Class<?> parametersClass) {
        this.a = parametersClass;
    }
}
