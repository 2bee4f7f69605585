// Stand-in for Play services' sign-in coordinator (Play services are not served): the client signing in, the scopes
// asked for, and the API client's callbacks that get the account or the failure.
package tasks;

import java.util.Set;

import connection.ConnectionResult;
import listeners.AccountAccessor;

public final class SignInCoordinator {
    public interface SignInClient {
        void disconnect();
    }

    public abstract static class Callbacks {
        public AccountAccessor accountAccessor;
        public Set<?> scopes;
        public boolean connected;
        public Object client;

        public abstract void onConnectionFailed(ConnectionResult result);

        public abstract void resume();
    }

    public final Callbacks callback;
    public final SignInClient signInClient;
    public final Set<?> scopes;

    public SignInCoordinator(Callbacks callback, SignInClient signInClient, Set<?> scopes) {
        this.callback = callback;
        this.signInClient = signInClient;
        this.scopes = scopes;
    }
}
