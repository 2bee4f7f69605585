// Stand-in for Play services' AbstractSafeParcelable under the name ML Kit's parcelables use.
package safeparcel;

public abstract class AbstractSafeParcelable extends common.ParcelableBase {
}
