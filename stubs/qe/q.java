// Stand-in for Tink's PrimitiveWrapper under its R8 name: wraps a primitive set (a) into one primitive of class b from
// primitives of class c.
package qe;

import com.google.crypto.tink.PrimitiveSet;

import java.security.GeneralSecurityException;

public interface q {
    Object a(PrimitiveSet set) throws GeneralSecurityException;

    Class b();

    Class c();
}
