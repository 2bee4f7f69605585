/*
 * Produces a drawable resource tinted with a color resource. The main path wraps the themed
 * drawable in a DelegateDrawable and tints the wrapper. Any exception falls back to tinting the
 * freshly loaded drawable itself, and the result is null only when that also yields nothing.
 * setSVGDrawableByColor applies a non-null result and otherwise leaves the ImageView as it was.
 */
package com.ss.android.ugc.tools.view.widget.statusview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b6.AlipayPayTask;
import b6.DelegateDrawable;

public class SVGColorUtils {

    private SVGColorUtils() {
    }

    public static Drawable buildSVGDrawableByColor(Context context, int drawableId, int colorId) {
        try {
            DelegateDrawable builder = new DelegateDrawable();
            builder.delegate = context.getResources().getDrawable(drawableId, context.getTheme());
            new AlipayPayTask(builder.delegate.getConstantState());
            builder.setTint(context.getResources().getColor(colorId, null));
            return builder;
        } catch (Exception e) {
            e.printStackTrace();
            Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme());
            if (drawable != null) {
                drawable.setTint(context.getResources().getColor(colorId, null));
                return drawable;
            }
        }
        return null;
    }

    public static void setSVGDrawableByColor(Context context, ImageView imageView, int drawableId, int colorId) {
        Drawable drawableBuild = buildSVGDrawableByColor(context, drawableId, colorId);
        if (drawableBuild != null) {
            imageView.setImageDrawable(drawableBuild);
        }
    }
}
