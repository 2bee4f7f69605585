// Stand-in for the maps plugin's tile provider binding (not served): the Flutter API it asks and the overlay's id.
package dispatch;

public final class ApiBinding {
    public final Object api;
    public final Object id;

    public ApiBinding(Object api, Object id) {
        this.api = api;
        this.id = id;
    }
}
