// Stand-in for ML Kit's transport suppliers (R8 lambdas, not served): the factory's transport for ML Kit's events,
// in JSON (kind 0) or protobuf (kind 1).
package app.platform;

import java.util.function.Supplier;

import app.dispatch4.AlbumTransporter;
import app.transport.PayloadEncoding;

public final class TransportSupplier implements Supplier<Object> {
    public final AlbumTransporter factory;
    public final int kind;

    public TransportSupplier(AlbumTransporter factory, int kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return factory.getTransport("FIREBASE_ML_SDK", new PayloadEncoding(kind == 0 ? "json" : "proto"));
    }
}
