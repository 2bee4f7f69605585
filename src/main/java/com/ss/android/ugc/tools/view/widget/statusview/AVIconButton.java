/*
 * A framed button that shows an icon next to a text label, restyled for two button styles and a
 * color mode. Construction inflates the layout and applies the default solid style in mode 1.
 * setIconAndText stores the icon and style and restyles, and onColorModeChange restyles only when
 * the mode really changes. Colors come from resources, and the icon is tinted through
 * SVGColorUtils, which replaces the ImageView drawable.
 */
package com.ss.android.ugc.tools.view.widget.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.cukaie.runtime.R;

public class AVIconButton
        extends FrameLayout
        implements IAVColorChangeListener {
    private ImageView mIconView;
    private TextView mText;
    /**
     * 0 selects the light resources and any other value the dark ones; it starts at 1, so a new
     * button uses the dark set.
     */
    private int mColorMode = 1;
    private ButtonStyle mButtonStyle = ButtonStyle.SOLID;
    /**
     * -1 means no icon yet, so restyling leaves the ImageView untouched until setIconAndText
     * supplies one.
     */
    private int mIconRes = -1;
    
    public AVIconButton(Context context) {
        this(context, null);
    }
    
    public AVIconButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    public AVIconButton(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.init(context);
    }
    
    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.tools_layout_icon_button, this, true);
        this.mIconView = (ImageView) rootView.findViewById(R.id.iv_icon);
        this.mText = (TextView) rootView.findViewById(R.id.tv_text);
        this.updateColorMode();
    }
    
    /**
     * Background and label color follow the mode; for example, mode 0 gives the light border and
     * the light reverse text color. The icon gets the same color as the text.
     */
    private void updateBorderStyle() {
        if (this.mColorMode == 0) {
            this.setBackgroundResource(R.drawable.tools_bg_default_state_view_button_border);
            this.mText.setTextColor(this.getContext().getResources().getColor(R.color.tools_reverse_tPrimary_light, null));
            if (this.mIconRes != -1) {
                SVGColorUtils.setSVGDrawableByColor(this.getContext(), this.mIconView, this.mIconRes, R.color.tools_reverse_tPrimary_light);
                return;
            }
        } else {
            this.setBackgroundResource(R.drawable.tools_bg_default_button_border_dark);
            this.mText.setTextColor(this.getContext().getResources().getColor(R.color.tools_reverse_tPrimary_dark, null));
            if (this.mIconRes != -1) {
                SVGColorUtils.setSVGDrawableByColor(this.getContext(), this.mIconView, this.mIconRes, R.color.tools_reverse_tPrimary_dark);
                return;
            }
        }
    }
    
    private void updateColorMode() {
        if (this.mButtonStyle == ButtonStyle.SOLID) {
            this.updateSolidStyle();
            return;
        }
        this.updateBorderStyle();
    }
    
    /**
     * Only the background depends on the mode; text and icon always use the constant inverse
     * color.
     */
    private void updateSolidStyle() {
        if (this.mColorMode == 0) {
            this.setBackgroundResource(R.drawable.tools_bg_default_button_solid_light);
        } else {
            this.setBackgroundResource(R.drawable.tools_bg_default_button_solid_dark);
        }
        this.mText.setTextColor(this.getContext().getResources().getColor(R.color.tools_const_tInverse, null));
        if (this.mIconRes != -1) {
            SVGColorUtils.setSVGDrawableByColor(this.getContext(), this.mIconView, this.mIconRes, R.color.tools_const_tInverse);
        }
    }
    
    @Override
    public void onColorModeChange(int n) {
        if (this.mColorMode != n) {
            this.mColorMode = n;
            this.updateColorMode();
        }
    }
    
    /**
     * Resolves the label resource and delegates, so the result matches the String overload.
     */
    public void setIconAndText(ButtonStyle buttonStyle, int n, int n2) {
        this.setIconAndText(buttonStyle, n, this.getContext().getString(n2));
    }
    
    public void setIconAndText(ButtonStyle buttonStyle, int n, String string) {
        this.mIconRes = n;
        this.mButtonStyle = buttonStyle;
        // BORDER selects the border look, and every other style selects the solid one.
        if (buttonStyle == ButtonStyle.BORDER) {
            this.updateBorderStyle();
        } else {
            this.updateSolidStyle();
        }
        this.mText.setText(string);
    }
}
