// Stand-in for Tink's Mac primitive under its R8 name: verify (a) and compute (b) a tag.
package qe;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public interface n_2 {
    void a(byte[] mac, byte[] data) throws GeneralSecurityException;

    byte[] b(byte[] data)
        throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException;
}
