/*
 * Shared constants for phmux media: the folder prefix, the two recognized file names and image
 * parameters.
 */
package com.dravelio.c0;

public final class MediaConstants {
    private MediaConstants() {}

    public static final String  PREFIX         = "phmux-";
    public static final String  MSG_LIST_FILE_NAME = "msg_list.bin";
    public static final String  PHOTO_FILE_NAME = "photo.jpg";
    public static final int     WIDTH          = 640;
    public static final int     HEIGHT         = 480;
    /**
     * Derived from the other two: 640 × 480 = 307200.
     */
    public static final int     PIXEL_COUNT    = (WIDTH * HEIGHT);
    public static final int     BITS_PER_PIXEL = 24;
    public static final int     JPEG_QUALITY   = 92;
}
