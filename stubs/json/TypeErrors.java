// Stand-in for Gson's constructor errors (internal in Gson).
package json;

public final class TypeErrors {
    private TypeErrors() {
    }

    public static void fail(java.lang.reflect.Type type, String message) {
        throw new com.google.gson.JsonIOException(message + type);
    }
}
