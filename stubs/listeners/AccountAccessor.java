// Stand-in for Play services' account accessor interface (Play services are not served).
package listeners;

import android.os.IInterface;

public interface AccountAccessor extends IInterface {
}
