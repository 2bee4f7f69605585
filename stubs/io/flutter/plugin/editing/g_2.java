// R8 merged several small library classes into this one (no first-commit file holds it; the code names it under
// Flutter's package): each constructor makes one of them. (int, boolean): a value holder of Guava's toString helper,
// b the value, c the next holder. (TypeTag): a media3 sequence builder, b its items. (List): a media3 sequence builder
// holding those items. (int): the video_player plugin's events object; (Object): a listener, in b (the RTSP message
// channel's).
package io.flutter.plugin.editing;

public class g_2 {
    public final int kind;
    public Object b;
    public Object c;

    public g_2(int kind, boolean unused) {
        this.kind = kind;
    }

    public g_2(int kind) {
        this.kind = kind;
    }

    public g_2(Object listener) {
        this.kind = 0;
        this.b = listener;
    }

    public g_2(app.collect.TypeTag tag) {
        this.kind = tag.type;
        this.b = new app.collect.ListBuilder<Object>(4);
    }

    public g_2(java.util.List<?> items) {
        this.kind = 0;
        app.collect.ListBuilder<Object> builder = new app.collect.ListBuilder<>(items.size());
        builder.addAll(items);
        this.b = builder;
    }
}
