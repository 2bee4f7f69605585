/*
 * A Gson-mapped description of a canvas background, converted into a VECanvasFilterParam. The type
 * string selects the source: a solid color, an image file, or a blurred video frame.
 */
package com.bytedance.ies.talnenor.veadapter;

import com.bytedance.ies.talnenor.util.ColorUtils;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;

import com.google.gson.annotations.SerializedName;

public class CanvasParam {

    @SerializedName("ratio")
    public String ratio;
    /**
     * Expected to be one of the TYPE_ constants. Any other value, null included, returns the VE
     * param exactly as its constructor left it, because equals is called on the constant.
     */
    public String type;
    public String color;
    public String imagePath;
    public float blur;
    public int width;
    public int height;

    public static final String TYPE_CANVAS_COLOR = "canvas_color";
    public static final String TYPE_CANVAS_IMAGE = "canvas_image";
    public static final String TYPE_CANVAS_BLUR = "canvas_blur";

    /**
     * These ratio strings are not read by toVECanvasFilterParam, which also ignores ratio, width
     * and height.
     */
    public static final String RATIO_16_9 = "16:9";
    public static final String RATIO_9_16 = "9:16";
    public static final String RATIO_4_3 = "4:3";
    public static final String RATIO_3_4 = "3:4";
    public static final String RATIO_1_1 = "1:1";
    public static final String RATIO_185_100 = "1.85:1";
    public static final String RATIO_235_100 = "2.35:1";
    public static final String RATIO_2_1 = "2:1";
    public static final String RATIO_IPHONE_X = "1.125:2.436";
    public static final String RATIO_ORIGINAL = "original";

    public VECanvasFilterParam toVECanvasFilterParam() {
        VECanvasFilterParam toVEParam = new VECanvasFilterParam();
        if (TYPE_CANVAS_COLOR.equals(type)) {
            toVEParam.sourceType = VECanvasFilterParam.SourceType.COLOR.ordinal();
            // The color string is treated as RGBA and converted to an ARGB int, with 0xFF000000,
            // opaque black in ARGB, passed as the default.
            toVEParam.color = ColorUtils.INSTANCE.rgbaStrToArgbInt(color, 0xFF000000);
            toVEParam.radius = 0;
        } else if (TYPE_CANVAS_IMAGE.equals(type)) {
            toVEParam.sourceType = VECanvasFilterParam.SourceType.IMAGE.ordinal();
            toVEParam.imagePath = imagePath;
        } else if (TYPE_CANVAS_BLUR.equals(type)) {
            toVEParam.sourceType = VECanvasFilterParam.SourceType.VIDEOFRAME.ordinal();
            // Blur is scaled by 14 and truncated toward zero. For example, blur 0.5 gives radius 7
            // and 0.1f gives 1.4, which becomes 1.
            toVEParam.radius = (int) (blur * 14);
        }
        return toVEParam;
    }
}
