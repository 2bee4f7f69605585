// Stand-in for media3's RtspResponse (under the code's own names): status, headers and body.
package app.messages;

public final class MessageRecord {
    public final int number;
    public final Object headers;
    public final Object payload;

    public MessageRecord(int status, Object headers, Object body, int kind) {
        this.number = status;
        this.headers = headers;
        this.payload = body;
    }
}
