/*
 * Sends log events. The constructor initializes the transport runtime and keeps a provider for the
 * event transport. encode sets the event details to not enabled and not reported, wraps them as
 * the request's payload, and serializes the request to bytes with the encoders that EncoderConfig
 * registers. It then sends those bytes with very low priority.
 */
package app.platform;

import android.content.Context;

import app.components.LazyProvider;
import app.destinations.LogDestination;
import app.dispatch4.AlbumTransporter;
import app.dispatch4.CallSessionManager;
import app.events.EventDetails;
import app.requests.LogRequest;
import app.runtime.EventTransport;
import app.runtime.RuntimeHolder;
import app.transport.EventPriority;
import app.transport.PayloadEncoding;
import app.transport.TransportEvent;
import encoding.Encoder;
import encoding.EncodingException;
import encoding.ObjectEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Encodes log requests and sends them through the transport.
 */
public final class LogEventTransport implements EventSink {

    public final LogConfig2 config;
    public final LazyProvider eventsProvider;

    public LogEventTransport(Context context, LogConfig2 config) {
        this.config = config;
        LogDestination event = LogDestination.INSTANCE;
        // RuntimeHolder is initialized with the context before getInstance is called on the next
        // line.
        RuntimeHolder.initialize(context);
        final AlbumTransporter factory = RuntimeHolder.getInstance().newFactory(event);
        if (LogDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding("json"))) {
            new LazyProvider(new TransportSupplier(factory, 0));
        }
        // Only the provider built with selector 1 is kept; encode gets its transport from this
        // provider on each call.
        this.eventsProvider = new LazyProvider(new TransportSupplier(factory, 1));
    }

    @Override
    public final void encode(CallSessionManager event) {
        LogConfig2 logConfig = this.config;
        logConfig.getClass();
        EventTransport transport = (EventTransport) eventsProvider.get();
        logConfig.getClass();
        EncoderConfig encoder = EncoderConfig.INSTANCE;
        LogRequest request = (LogRequest) event.request;
        ((EventDetails) event.details).enabled = false;
        ((EventDetails) event.details).reported = Boolean.FALSE;
        // The details are changed before being wrapped, so the payload carries enabled false and
        // reported FALSE.
        request.payload = new EventEnvelope((EventDetails) event.details);
        byte[] bytes;
        try {
            EncoderConfig.init();
            EncodableRequest encodable = new EncodableRequest(request);
            // A new registry is filled by EncoderConfig on every call, and its maps are copied
            // into the ones the channel uses.
            EncoderRegistry registry = new EncoderRegistry(0);
            encoder.configure(registry);
            HashMap hashMap = new HashMap((HashMap) registry.encoders);
            HashMap map = new HashMap((HashMap) registry.valueEncoders);
            TrackItem fallback = registry.fallback;
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try {
                GlassesChannel channel = new GlassesChannel(output, hashMap, map, fallback);
                // The encoder registered for EncodableRequest writes through the channel into
                // output; if none is registered, an EncodingException is thrown.
                Encoder objectEncoder = (ObjectEncoder) hashMap.get(EncodableRequest.class);
                if (objectEncoder != null) {
                    objectEncoder.encode(encodable, channel);
                } else {
                    throw new EncodingException("No encoder for " + String.valueOf(EncodableRequest.class));
                }
            } catch (IOException ignored) {
            }
            // An IOException raised while writing is caught above, so whatever output holds at
            // that point is still sent.
            bytes = output.toByteArray();
        } catch (UnsupportedEncodingException exc) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", exc);
        }
        // Each encoded request goes out as a single TransportEvent with EventPriority.VERY_LOW.
        transport.send(new TransportEvent(bytes, EventPriority.VERY_LOW));
    }
}
