/*
 * Packs an ARGB colour into a 16-bit RGB565 int and drops the alpha. Red takes bits 11 to 15,
 * green bits 5 to 10 and blue bits 0 to 4. A result equal to RGB565_RESERVED_VALUE is raised by
 * one.
 */
package com.dravelio.util;

import android.graphics.Color;

public class Rgb565Utils {

    private static final int RED_BITS = 5;
    private static final int GREEN_BITS = 6;
    private static final int BLUE_BITS = 5;
    private static final int EIGHT_BIT_DEPTH = 8;
    /**
     * 转换结果等于此值时改为此值加 1。
     */
    private static final int RGB565_RESERVED_VALUE = 0x0821;

    private Rgb565Utils() {

    }

    public static int toRgb565(int argb) {
        final int r = Color.red(argb);
        final int g = Color.green(argb);
        final int b = Color.blue(argb);
        int rgb565 = (quantize(r, RED_BITS) << (BLUE_BITS + GREEN_BITS)) +
                (quantize(g, GREEN_BITS) << BLUE_BITS) +
                quantize(b, BLUE_BITS);
        if (rgb565 == RGB565_RESERVED_VALUE) {
            rgb565++;
        }
        return rgb565;
    }

    /**
     * Keeps the top numBits of an 8-bit channel. For example, 200 with 5 bits is 200 >> 3 = 25.
     * White gives 31, 63 and 31, which pack to 0xFFFF.
     */
    private static int quantize(int color, int numBits) {
        return (color >> (EIGHT_BIT_DEPTH - numBits)) & 0xFF;
    }
}
