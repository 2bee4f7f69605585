// Stand-in for the datatransport runtime's Encoding under the name ML Kit's log transport uses (not served).
package app.transport;

public final class PayloadEncoding extends transport.model.Encoding {
    public PayloadEncoding(String name) {
        super(name);
    }
}
