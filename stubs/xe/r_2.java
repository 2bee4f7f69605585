// Stand-in for Tink's MonitoringUtil under its R8 name (internal to the served library): the do-nothing logger (a)
// and a primitive set's monitoring info (a(set): its annotations).
package xe;

public final class r_2 {
    public static final of.e_2 a = new of.e_2() {
    };

    private r_2() {
    }

    public static Object a(a6.c0_2 set) {
        return set.e;
    }
}
