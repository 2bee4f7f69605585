// Stand-in for CameraX's Config.Option (CameraX is not served): a named key of a use case's configuration.
package cameraconfig;

public final class Option {
    public final String id;

    public Option(String id) {
        this.id = id;
    }

    /** CameraX's Option.create(id, valueClass, token): the value's class and token are not kept. */
    public Option(String id, Class<?> valueClass, Object token) {
        this(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
