// Stand-in for the datatransport event store's Function (not served): a step run on the store's database.
package transport.store;

public interface StoreFunction {
    Object apply(Object database);
}
