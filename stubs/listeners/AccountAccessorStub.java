// Stand-in for Play services' account accessor binder stub (Play services are not served): its descriptor.
package listeners;

public final class AccountAccessorStub {
    public static final String marker = "com.google.android.gms.common.internal.IAccountAccessor";

    private AccountAccessorStub() {
    }
}
