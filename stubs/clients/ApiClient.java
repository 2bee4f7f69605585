// Stand-in for Play services' API client (Play services are not served): asks for its service with an account.
package clients;

import java.util.Set;

import listeners.AccountAccessor;

public interface ApiClient {
    void requestService(AccountAccessor accessor, Set<?> scopes);
}
