// Stand-in for the geolocator plugin's location request of one client (a Flutter plugin, not served).
package location;

public final class LocationTask {
    public static final class Options {
        public final boolean useMslAltitude;

        public Options(boolean useMslAltitude) {
            this.useMslAltitude = useMslAltitude;
        }
    }

    public final LocationClient client;
    public final Options options;

    public LocationTask(LocationClient client, Options options) {
        this.client = client;
        this.options = options;
    }
}
