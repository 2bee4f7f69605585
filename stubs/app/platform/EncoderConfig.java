// Stand-in for ML Kit's log request encoder config (not served): the request, its payload and the event details as
// protobuf messages, each field under its tag.
package app.platform;

import java.io.UnsupportedEncodingException;

import app.core.FieldTag;
import app.core.FieldTagValue;
import app.core.TagEncoding;
import app.descriptors.FieldDescriptors;
import app.events.EventDetails;
import app.requests.LogRequest;
import encoding.FieldDescriptor;
import encoding.ObjectEncoderContext;

public final class EncoderConfig {
    public static final EncoderConfig INSTANCE = new EncoderConfig();

    private static final FieldDescriptor FIRST = field("first", 1);
    private static final FieldDescriptor SECOND = field("second", 2);

    private EncoderConfig() {
    }

    private static FieldDescriptor field(String name, int tag) {
        return new FieldDescriptor(name, FieldDescriptors.build(
            FieldDescriptors.withProperty(FieldTag.class, new FieldTagValue(tag, TagEncoding.DEFAULT))));
    }

    /** The payload is sent as UTF-8 text fields; the charset must be there. */
    public static void init() throws UnsupportedEncodingException {
        "".getBytes("UTF-8");
    }

    public void configure(EncoderRegistry registry) {
        registry.register(EncodableRequest.class, (value, context) ->
            ((ObjectEncoderContext) context).addObject(FIRST, ((EncodableRequest) value).request));
        registry.register(LogRequest.class, (value, context) ->
            ((ObjectEncoderContext) context).addObject(FIRST, ((LogRequest) value).payload));
        registry.register(EventEnvelope.class, (value, context) ->
            ((ObjectEncoderContext) context).addObject(FIRST, ((EventEnvelope) value).details));
        registry.register(EventDetails.class, (value, context) -> {
            EventDetails details = (EventDetails) value;
            ((ObjectEncoderContext) context).addObject(FIRST, details.enabled).addObject(SECOND, details.reported);
        });
    }
}
