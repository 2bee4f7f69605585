// Stand-in for Play services' sign-in response (Play services are not served): the sign-in's result and, on
// success, the resolved account.
package auth;

import android.os.IBinder;

import connection.ConnectionResult;

public final class SignInResponse {
    public final ConnectionResult connectionResult;
    public final AccountResponse accountResponse;

    public SignInResponse(ConnectionResult connectionResult, AccountResponse accountResponse) {
        this.connectionResult = connectionResult;
        this.accountResponse = accountResponse;
    }

    public static final class AccountResponse {
        public final ConnectionResult connectionResult;
        public final IBinder accountAccessorBinder;

        public AccountResponse(ConnectionResult connectionResult, IBinder accountAccessorBinder) {
            this.connectionResult = connectionResult;
            this.accountAccessorBinder = accountAccessorBinder;
        }
    }
}
