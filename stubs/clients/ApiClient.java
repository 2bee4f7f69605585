// Stand-in for Play services' API client (Play services are not served): asks for its service with an account, and
// disconnects with a reason.
package clients;

import java.util.Set;

import listeners.AccountAccessor;

public interface ApiClient {
    void requestService(AccountAccessor accessor, Set<?> scopes);

    void disconnect(String reason);
}
