/*
 * Mutable text layout record. Its hash covers font family, text, letter spacing, justification,
 * weight, line height and gravity, and leaves out offsets, alpha, size, bold and max lines.
 */
package app.data;

import android.graphics.PointF;

import app.media.AppUtils;
import com.airbnb.lottie.model.DocumentData;

public final class TextStyle {
    public String fontFamily;
    public String text;
    public PointF offset;
    public DocumentData.Justification shape;
    public float lineHeight;
    public PointF origin;
    public int weight;
    public float alpha;
    public float textSize;
    public float letterSpacing;
    public boolean bold;
    public int gravity;
    public int maxLines;

    @Override
    public final int hashCode() {
        // fontFamily and shape are dereferenced, so both must be non-null or hashing throws.
        int hashCode = this.fontFamily.hashCode();
        // letterSpacing is added as a float, and the sum is truncated to int before the multiply
        // by 31.
        int result = (int) (AppUtils.hashStringCombine(hashCode * 31, 31, this.text) + this.letterSpacing) * 31;
        result = (this.shape.ordinal() + result) * 31 + this.weight;
        // The int bits are sign-extended to long. For 1.0f the bits 0x3F800000 have zero upper
        // half, so the xor leaves them unchanged; a negative pattern gets all upper bits set and
        // is flipped.
        long bits = Float.floatToRawIntBits(this.lineHeight);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + this.gravity;
    }
}
