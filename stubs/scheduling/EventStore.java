package scheduling;

import transport.model.Encoding;

/** Stand-in for the transport runtime's event store: payloads are stored in its encoding. */
public interface EventStore {
    Encoding ENCODING = new Encoding("proto");
}
