package com.ss.android.ugc.tools.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Dmt 新设计样式的Drawable生成工具
 *
 */
@Deprecated
public class DmtDesignDrawableFactory {

  /**
   * 创建矩形Drawable
   *
   * @param normalBorderColor 边框颜色
   * @param bgColor 背景填充色
   * @param borderWidth 边框设置
   * @param corners 边框的弧度数组
   * @return 矩形Drawable
   */
  public static Drawable createRectNormalDrawable(
      int normalBorderColor, int bgColor, int borderWidth, float[] corners) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(bgColor);
    // Stroke width is in pixels.
    drawable.setStroke(borderWidth, normalBorderColor);
    // corners needs eight values, an x and y radius for each corner, clockwise from top-left.
    drawable.setCornerRadii(corners);
    return drawable;
  }

  /**
   * 创建矩形Drawable
   *
   * @param normalBorderColor 边框颜色
   * @param bgColor 背景填充色
   * @param borderWidth 边框设置
   * @param corner 边框的弧度
   * @return 矩形Drawable
   */
  public static Drawable createRectNormalDrawable(
      int normalBorderColor, int bgColor, int borderWidth, int corner) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(bgColor);
    drawable.setStroke(borderWidth, normalBorderColor);
    // One radius applies to all four corners.
    drawable.setCornerRadius(corner);
    return drawable;
  }

  /**
   * 创建圆形Drawable
   *
   * @param normalBorderColor  边框颜色
   * @param bgColor  背景填充色
   * @param borderWidth  边框线宽度
   * @param width 宽度
   * @param height 高度
   * @return 圆形Drawable
   */
  public static Drawable createCircleNormalDrawable(
      int normalBorderColor, int bgColor, int borderWidth, int width, int height) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(bgColor);
    drawable.setStroke(borderWidth, normalBorderColor);
    // This is a circle only when width equals height. For example, 40 by 20 gives an ellipse. The
    // size set here is the intrinsic size.
    drawable.setSize(width, height);
    return drawable;
  }

  /**
   * 创建椭圆Drawable
   *
   * @param normalBorderColor  边框颜色
   * @param bgColor  背景填充色
   * @param borderWidth  边框线宽度
   * @return 椭圆Drawable
   */
  public static Drawable createCircleNormalDrawable(
      int normalBorderColor, int bgColor, int borderWidth) {
    GradientDrawable drawable = new GradientDrawable();
    // No intrinsic size is set, so the oval stretches to whatever bounds it is drawn in.
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(bgColor);
    drawable.setStroke(borderWidth, normalBorderColor);
    return drawable;
  }


  /**
   * 创建渐变色Drawable, 方向默认按照 右上角 => 左下角
   *
   * @param colors 渐变色
   * @return 渐变色Drawable
   */
  public static Drawable createGradientColorDrawable(int[] colors) {
    // TR_BL runs from the top-right corner to the bottom-left.
    return createGradientColorDrawable(colors, GradientDrawable.Orientation.TR_BL);
  }

  /**
   * 创建渐变色Drawable
   *
   * @param colors 渐变色
   * @param gradientOrientation 渐变方向
   * @return 渐变色Drawable
   */
  public static Drawable createGradientColorDrawable(int[] colors,
      GradientDrawable.Orientation gradientOrientation) {
    // The colors are spread evenly along the orientation, with the first color at its start.
    GradientDrawable drawable = new GradientDrawable(gradientOrientation, colors);
    drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    return drawable;
  }
}
