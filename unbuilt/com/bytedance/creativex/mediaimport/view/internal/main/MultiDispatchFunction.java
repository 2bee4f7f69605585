/*
 * Bundles many small, unrelated behaviors into one class that implements several functional
 * interfaces at once. The integer kind, fixed at construction, picks which branch each interface
 * method takes. apply maps transition states and publisher results, returns a default server
 * config, and converts captions to and from Bundles. test, a and b pick among view checks and
 * storage or session objects, and the two-argument test compares triples whatever the kind. A set
 * of static helpers build an exception with a formatted message and throw it, so callers can fail
 * in one call.
 */
package com.bytedance.creativex.mediaimport.view.internal.main;

import core.ConfigSource;
import core.EncryptedStorage;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.support.v4.media.session.q;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;

import com.bytedance.creativex.mediaimport.repository.api.PublisherResult;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectFolderListViewModel;
import com.bytedance.creativex.mediaimport.view.internal.viewmodel.MediaSelectListViewModel;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o1_2;
import com.it_nomads.fluttersecurestorage.ciphers.f_2;
import com.it_nomads.fluttersecurestorage.ciphers.g_2;
import com.ss.android.ugc.tools.CukaieManifest;
import com.ss.android.ugc.tools.utils.FileAdapterUtils;
import com.ss.android.ugc.tools.view.base.BaseTransitionView;
import com.ss.android.ugc.tools.view.base.TransitionViewState;
import com.ss.android.vesdk.VEException;

import arch.Mapper;
import codec.Converter;
import config.ServerConfig;
import reactive.BiPredicate;
import reactive.Function;
import reactive.Predicate;
import text.AnnotatedTextSpan;
import text.Caption;
import text.MarkSpan;
import text.MarkerSpan;
import text.NamedSpan;
import text.SpanBundler;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Triple;

import app.platform.Preconditions2;

public final class MultiDispatchFunction implements Function, Predicate, BiPredicate, com.it_nomads.fluttersecurestorage.ciphers.b_2, f_2, FileAdapterUtils.ApplicationProvider, Mapper, Converter {
    /**
     * Selects the branch in apply, test, a and b. It is set once and never changes. A value that
     * matches no case takes the default branch of that method, so for example kind 5 in apply
     * serializes a Caption into a Bundle.
     */
    public final int kind;

    /**
     * The ConfigSource argument is not read; the constructor only fixes kind at 27, so apply then
     * returns ServerConfig.DEFAULT.
     */
    public MultiDispatchFunction(ConfigSource configSource) {
        this.kind = 27;
    }

    public MultiDispatchFunction(int i) {
        this.kind = i;
    }

    public static void throwUnsupportedOperation() {
        throw new UnsupportedOperationException();
    }

    /**
     * The two numbers are concatenated with no separator, so 12 and 5 give the message "Length too
     * large: 125".
     */
    public static void throwLengthTooLarge(int i, int i2) {
        throw new IllegalArgumentException("Length too large: " + i + i2);
    }

    /**
     * The message is built in the order str, i, obj, i2, with nothing inserted between the parts.
     */
    public static void throwIllegalArgumentWithDetails(int i, int i2, String str, Object obj) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(i);
        builder.append(obj);
        builder.append(i2);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * The int is cast to char, so 65 prints as 'A'. The index here is a long, unlike the two
     * int-index variants below.
     */
    public static void throwFailedWriteLong(int i, long j) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + j);
    }

    public static void throwSourceSubfieldNull(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj);
    }

    public static void throwVEException(int i, String str) {
        throw new VEException(i, str);
    }

    public static void throwUtf8LengthOverflow(long j) {
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + j);
    }

    /**
     * obj is rendered with its own toString before the fixed text, so the message names the stream
     * that returned the bad count.
     */
    public static void throwInvalidReadResult(Object obj, int i) {
        throw new IllegalStateException(obj + "#read(byte[]) returned invalid result: " + i + "\nThe InputStream implementation is buggy.");
    }

    /**
     * The message text comes first and the object is appended after it.
     */
    public static void throwIllegalArgumentWithMessage(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    public static void throwIllegalStateWithParts(Object obj, String str, Object obj2, Object obj3) {
        StringBuilder builder = new StringBuilder(str);
        builder.append(obj);
        builder.append(obj2);
        builder.append(obj3);
        throw new IllegalStateException(builder.toString());
    }

    /**
     * The exception is thrown and caught at once, then rethrown through sneakyThrow, so whatever
     * type o1_2 has it leaves this method without a throws clause.
     */
    public static void throwMessageException(String str) {
        try {
            throw new o1_2(str);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void throwFormattedIllegalArgument(String str, Object[] objArr) {
        throw new IllegalArgumentException(String.format(str, objArr));
    }

    public static void throwIllegalStateCause(Throwable th) {
        throw new IllegalStateException(th);
    }

    public static void throwCharIndexOutOfBounds(int i, int i2) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    public static void throwIllegalStateWithMessage(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public static void throwCharWriteOutOfBounds(int i, int i2) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + ((char) i) + " at index " + i2);
    }

    /**
     * Kind 17 builds an EncryptedStorage from the context and session. Every other kind builds a
     * g_2 from the same two arguments.
     */
    @Override
    public EncryptedStorage a(Context context, q userSession) throws Exception {
        switch (this.kind) {
            case 17:
                return new EncryptedStorage(context, userSession);
            default:
                return new g_2(context, userSession);
        }
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        int zIndex = 0;
        switch (kind) {
            case 1:
                return MaterialSelectView.mapTransitionState((TransitionViewState) obj);
            case 2:
                return MediaSelectFolderListViewModel.mapPublisherResult((PublisherResult) obj);
            case 22:
                return BaseTransitionView.mapTransitionState((TransitionViewState) obj);
            case 27:
                // Void has no instances, so this cast lets only null through. Any non-null input
                // fails with ClassCastException before the default config is returned.
                Void ignored = (Void) obj;
                return ServerConfig.DEFAULT;
            case 28:
                // Rebuilds a caption from its bundled form.
                Bundle bundle = (Bundle) obj;
                // Spans are restored only when both the text and the span list are present.
                // Otherwise the text stays as it was stored, which may be null.
                CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
                if (charSequence != null) {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(Caption.KEY_SPANS);
                    if (parcelableArrayList != null) {
                        SpannableString spannable = SpannableString.valueOf(charSequence);
                        Iterator it = parcelableArrayList.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(SpanBundler.KEY_START);
                            int end = spanBundle.getInt(SpanBundler.KEY_END);
                            int flags = spanBundle.getInt(SpanBundler.KEY_FLAGS);
                            // The type defaults to -1 when the key is absent. That matches none of
                            // the codes 1 to 4 written by the default branch, so such a span is
                            // silently skipped.
                            int spanType = spanBundle.getInt(SpanBundler.KEY_TYPE, -1);
                            BaseBundle params = spanBundle.getBundle(SpanBundler.KEY_PARAMS);
                            if (spanType == 1) {
                                // Calling getClass on params makes a missing params bundle fail
                                // right here with NullPointerException, before any field is read
                                // from it. Type 3 alone needs no params.
                                params.getClass();
                                spannable.setSpan(new AnnotatedTextSpan((String) Objects.requireNonNull(params.getString(AnnotatedTextSpan.KEY_TEXT)), params.getInt(AnnotatedTextSpan.KEY_POSITION)), start, end, flags);
                            } else if (spanType == 2) {
                                params.getClass();
                                spannable.setSpan(new MarkSpan(params.getInt(MarkSpan.KEY_MARK_SHAPE), params.getInt(MarkSpan.KEY_MARK_FILL), params.getInt(MarkSpan.KEY_MARK_POSITION)), start, end, flags);
                            } else if (spanType != 3) {
                                if (spanType == 4) {
                                    params.getClass();
                                    spannable.setSpan(new NamedSpan((String) Objects.requireNonNull(params.getString(NamedSpan.KEY_NAME))), start, end, flags);
                                }
                            } else {
                                spannable.setSpan(new MarkerSpan(), start, end, flags);
                            }
                        }
                        charSequence = spannable;
                    }
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
                if (multiRowAlignment == null) {
                    multiRowAlignment = null;
                }
                // A caption that carries a bitmap carries no text.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP_PARCELABLE);
                if (bitmap == null) {
                    byte[] byteArray = bundle.getByteArray(Caption.KEY_BITMAP_BYTES);
                    if (byteArray == null) {
                        bitmap = null;
                    } else {
                        // Decoding uses the whole array from offset 0.
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        charSequence = null;
                    }
                } else {
                    charSequence = null;
                }
                String lineKey = Caption.KEY_LINE;
                // Line and line type are read only as a pair. If either key is missing, both keep
                // their defaults, -Float.MAX_VALUE and Integer.MIN_VALUE.
                float lineValue = -3.4028235E38f;
                int lineTypeValue = Integer.MIN_VALUE;
                if (bundle.containsKey(lineKey) && bundle.containsKey(Caption.KEY_LINE_TYPE)) {
                    lineValue = bundle.getFloat(lineKey);
                    lineTypeValue = bundle.getInt(Caption.KEY_LINE_TYPE);
                }
                float line = lineValue;
                int lineType = lineTypeValue;
                String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
                // Each single-key field below falls back to the same sentinels when its key is
                // absent: Integer.MIN_VALUE for ints and -Float.MAX_VALUE for floats.
                int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                String positionKey = Caption.KEY_POSITION;
                float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
                int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                String textSizeKey = Caption.KEY_TEXT_SIZE;
                float textSize = -3.4028235E38f;
                int textSizeType = Integer.MIN_VALUE;
                // Text size and its type follow the same pairing rule as line and line type.
                if (bundle.containsKey(textSizeKey) && bundle.containsKey(Caption.KEY_TEXT_SIZE_TYPE)) {
                    textSize = bundle.getFloat(textSizeKey);
                    textSizeType = bundle.getInt(Caption.KEY_TEXT_SIZE_TYPE);
                }
                String sizeKey = Caption.KEY_SIZE;
                float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
                float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : -3.4028235E38f;
                String windowColorKey = Caption.KEY_WINDOW_COLOR;
                // This default applies only when the window color key is missing.
                int windowColor = bundle.containsKey(windowColorKey) ? bundle.getInt(windowColorKey) : -16777216;
                String windowColorSetKey = Caption.KEY_WINDOW_COLOR_SET;
                // The flag is true only when the window color key exists and the set flag is
                // stored as true. A missing flag reads as false.
                boolean windowColorSet = bundle.containsKey(windowColorKey) && bundle.getBoolean(windowColorSetKey, false);
                String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
                int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : Integer.MIN_VALUE;
                String shearDegreesKey = Caption.KEY_SHEAR_DEGREES;
                // Shear falls back to 0.0f, and zIndex keeps the 0 it was given at the top of
                // apply when its key is absent.
                float shearDegrees = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f;
                String zIndexKey = Caption.KEY_Z_INDEX;
                if (bundle.containsKey(zIndexKey)) {
                    zIndex = bundle.getInt(zIndexKey);
                }
                // The argument order matters: textSizeType comes before textSize, and
                // windowColorSet before windowColor, matching the Caption constructor rather than
                // the order of the reads above.
                return new Caption(charSequence, alignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex);
            default:
                // Writes a caption into a bundle.
                Caption caption = (Caption) obj;
                Bitmap captionBitmap = caption.bitmap;
                Bundle captionBundle = new Bundle();
                CharSequence captionText = caption.text;
                if (captionText != null) {
                    captionBundle.putCharSequence(Caption.KEY_TEXT, captionText);
                    if (captionText instanceof Spanned) {
                        Spanned spanned = (Spanned) captionText;
                        String startKey = SpanBundler.KEY_START;
                        ArrayList spanList = new ArrayList();
                        // Spans are collected one class at a time, so the stored list is grouped
                        // by type, not by position in the text. Each group is tagged with the code
                        // the reading branch expects: 1 annotated, 2 mark, 3 marker, 4 named.
                        for (AnnotatedTextSpan annotatedSpan : (AnnotatedTextSpan[]) spanned.getSpans(0, spanned.length(), AnnotatedTextSpan.class)) {
                            annotatedSpan.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putString(AnnotatedTextSpan.KEY_TEXT, annotatedSpan.text);
                            spanParams.putInt(AnnotatedTextSpan.KEY_POSITION, annotatedSpan.position);
                            spanList.add(SpanBundler.bundleSpan(spanned, annotatedSpan, 1, spanParams));
                        }
                        for (MarkSpan markSpan : (MarkSpan[]) spanned.getSpans(0, spanned.length(), MarkSpan.class)) {
                            markSpan.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putInt(MarkSpan.KEY_MARK_SHAPE, markSpan.markShape);
                            spanParams.putInt(MarkSpan.KEY_MARK_FILL, markSpan.markFill);
                            spanParams.putInt(MarkSpan.KEY_MARK_POSITION, markSpan.markPosition);
                            spanList.add(SpanBundler.bundleSpan(spanned, markSpan, 2, spanParams));
                        }
                        for (MarkerSpan markerSpan : (MarkerSpan[]) spanned.getSpans(0, spanned.length(), MarkerSpan.class)) {
                            // Marker spans carry no fields, so their params are null, and the
                            // reading branch for type 3 never touches params.
                            spanList.add(SpanBundler.bundleSpan(spanned, markerSpan, 3, null));
                        }
                        for (NamedSpan namedSpan : (NamedSpan[]) spanned.getSpans(0, spanned.length(), NamedSpan.class)) {
                            namedSpan.getClass();
                            Bundle spanParams = new Bundle();
                            spanParams.putString(NamedSpan.KEY_NAME, namedSpan.name);
                            spanList.add(SpanBundler.bundleSpan(spanned, namedSpan, 4, spanParams));
                        }
                        // The span list is stored only when at least one span exists. A reader
                        // then finds no list and keeps the text plain.
                        if (!spanList.isEmpty()) {
                            captionBundle.putParcelableArrayList(Caption.KEY_SPANS, spanList);
                        }
                    }
                }
                // Every scalar field is written unconditionally, so a bundle made here passes each
                // containsKey check when read back. The fallback defaults only come into play for
                // bundles built elsewhere.
                captionBundle.putSerializable(Caption.KEY_TEXT_ALIGNMENT, caption.textAlignment);
                captionBundle.putSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT, caption.multiRowAlignment);
                captionBundle.putFloat(Caption.KEY_LINE, caption.line);
                captionBundle.putInt(Caption.KEY_LINE_TYPE, caption.lineType);
                captionBundle.putInt(Caption.KEY_LINE_ANCHOR, caption.lineAnchor);
                captionBundle.putFloat(Caption.KEY_POSITION, caption.position);
                captionBundle.putInt(Caption.KEY_POSITION_ANCHOR, caption.positionAnchor);
                captionBundle.putInt(Caption.KEY_TEXT_SIZE_TYPE, caption.textSizeType);
                captionBundle.putFloat(Caption.KEY_TEXT_SIZE, caption.textSize);
                captionBundle.putFloat(Caption.KEY_SIZE, caption.size);
                captionBundle.putFloat(Caption.KEY_BITMAP_HEIGHT, caption.bitmapHeight);
                captionBundle.putBoolean(Caption.KEY_WINDOW_COLOR_SET, caption.windowColorSet);
                captionBundle.putInt(Caption.KEY_WINDOW_COLOR, caption.windowColor);
                captionBundle.putInt(Caption.KEY_VERTICAL_TYPE, caption.verticalType);
                captionBundle.putFloat(Caption.KEY_SHEAR_DEGREES, caption.shearDegrees);
                captionBundle.putInt(Caption.KEY_Z_INDEX, caption.zIndex);
                // The bitmap is stored only as PNG bytes, never as a parcelable. The reading
                // branch accepts both forms. For the lossless PNG format, the quality argument of
                // 0 is ignored.
                if (captionBitmap != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    boolean compress = captionBitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
                    // The compress result goes to Preconditions2.checkState before the bytes are
                    // copied into the bundle.
                    Preconditions2.checkState(compress);
                    captionBundle.putByteArray(Caption.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray());
                }
                return captionBundle;
        }
    }

    @Override
    public q b(Context context) {
        // Kind 15 builds a q and every other kind builds a c_2, both from the context and the
        // constant 23.
        switch (this.kind) {
            case 15:
                return new q(context, 23);
            default:
                return new com.it_nomads.fluttersecurestorage.ciphers.c_2(context, 23);
        }
    }

    @Override
    public Application getApplication() {
        // The result is the same whatever the kind.
        return CukaieManifest.getApplication();
    }

    @Override
    public boolean test(Object obj) {
        int kind = this.kind;
        // The input is cast before the switch, so input of the wrong type fails for every kind,
        // not only for the branch that uses it.
        TransitionViewState transitionViewState = (TransitionViewState) obj;
        switch (kind) {
            // Kind 0 defers to MaterialSelectView. Every other kind, including those meant for
            // apply, uses BaseTransitionView.
            case 0:
                return MaterialSelectView.acceptsTransitionState(transitionViewState);
            default:
                return BaseTransitionView.acceptsTransitionState(transitionViewState);
        }
    }

    @Override
    public boolean test(Object obj, Object obj2) {
        // This two-argument test ignores kind entirely. Both arguments must be Triples or the cast
        // throws.
        return MediaSelectListViewModel.areTriplesEqual((Triple) obj, (Triple) obj2);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of type erasure, the cast to T is not checked at run time, so the original
        // throwable is rethrown unchanged. The RuntimeException return type lets callers write
        // throw sneakyThrow(th) and satisfy the compiler.
        throw (T) thrown;
    }
}
