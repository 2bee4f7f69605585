// Stand-in for Play services' AbstractSafeParcelable under its R8 name.
package jc;

public abstract class a_2 extends common.ParcelableBase {
}
