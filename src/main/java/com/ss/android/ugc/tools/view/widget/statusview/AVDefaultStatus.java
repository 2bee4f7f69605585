/*
 * Holds the content of a default status view: a title, a description, a text or icon button,
 * clickable extra text, a placeholder drawable and a type code. Builder is the only writer shown;
 * each of its setters fills a field and raises the matching has* flag, and the getters just read
 * them back. Builder creates one AVDefaultStatus up front and build() hands back that same
 * instance, so setters called after build() still change the object already returned.
 */
package com.ss.android.ugc.tools.view.widget.statusview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import kotlin.ranges.a_2;

public class AVDefaultStatus {
    
    View.OnClickListener buttonClickListener;
    int buttonIconRes;
    ButtonStyle buttonStyle;
    String buttonText;
    CharSequence descStr;
    String extraText;
    View.OnClickListener extraTextClickListener;
    /**
     * The has* flags record which parts were set through Builder; they start false, so a bare
     * build() yields a status with every part off.
     */
    boolean hasButton;
    boolean hasDesc;
    boolean hasExtraText;
    boolean hasIconButton;
    boolean hasLinkMethodInDesc;
    boolean hasPlaceHolder;
    boolean hasTitle;
    Drawable placeHolderDrawable;
    CharSequence titleStr;
    boolean titleStyleAsDesc;
    /**
     * Stays 0 unless Builder.type sets another value.
     */
    int type = 0;
    
    public View.OnClickListener getButtonClickListener() {
        return this.buttonClickListener;
    }
    
    public int getButtonIconRes() {
        return this.buttonIconRes;
    }
    
    public ButtonStyle getButtonStyle() {
        return this.buttonStyle;
    }
    
    public String getButtonText() {
        return this.buttonText;
    }
    
    public CharSequence getDescStr() {
        return this.descStr;
    }
    
    public String getExtraText() {
        return this.extraText;
    }
    
    public View.OnClickListener getExtraTextClickListener() {
        return this.extraTextClickListener;
    }
    
    public Drawable getPlaceHolderDrawable() {
        return this.placeHolderDrawable;
    }
    
    public CharSequence getTitleStr() {
        return this.titleStr;
    }
    
    public int getType() {
        return this.type;
    }
    
    public boolean isHasButton() {
        return this.hasButton;
    }
    
    public boolean isHasDesc() {
        return this.hasDesc;
    }
    
    public boolean isHasExtraText() {
        return this.hasExtraText;
    }
    
    public boolean isHasIconButton() {
        return this.hasIconButton;
    }
    
    public boolean isHasPlaceHolder() {
        return this.hasPlaceHolder;
    }
    
    public boolean isHasTitle() {
        return this.hasTitle;
    }
    
    public boolean isTitleStyleAsDesc() {
        return this.titleStyleAsDesc;
    }
    
    public static class Builder {
        private AVDefaultStatus mStatus = new AVDefaultStatus();
        private Context mContext;
        
        /**
         * Keeps the application context for resource lookups, so context must be non-null. Each
         * setter resolves its string and drawable resources immediately, not at build time.
         */
        public Builder(Context context) {
            this.mContext = context.getApplicationContext();
        }
        
        public AVDefaultStatus build() {
            return this.mStatus;
        }
        
        /**
         * Resolves the string resource now and sets hasButton. It leaves hasIconButton and
         * buttonIconRes as they were, so calling this after iconButton keeps the icon flag on.
         */
        public Builder button(ButtonStyle buttonStyle, int n, View.OnClickListener onClickListener) {
            this.mStatus.buttonStyle = buttonStyle;
            this.mStatus.buttonText = this.mContext.getString(n);
            this.mStatus.buttonClickListener = onClickListener;
            this.mStatus.hasButton = true;
            return this;
        }
        
        public Builder desc(int n) {
            this.mStatus.descStr = this.mContext.getString(n);
            this.mStatus.hasDesc = true;
            return this;
        }
        
        public Builder extraText(int n, View.OnClickListener onClickListener) {
            this.mStatus.extraText = this.mContext.getString(n);
            this.mStatus.extraTextClickListener = onClickListener;
            this.mStatus.hasExtraText = true;
            return this;
        }
        
        public Builder hasLinkMethodInDesc(boolean bl) {
            this.mStatus.hasLinkMethodInDesc = bl;
            return this;
        }
        
        /**
         * n is the icon resource and n2 the text resource. Sets both hasIconButton and hasButton,
         * so isHasButton is also true for an icon button.
         */
        public Builder iconButton(ButtonStyle buttonStyle, int n, int n2, View.OnClickListener onClickListener) {
            this.mStatus.buttonStyle = buttonStyle;
            this.mStatus.buttonIconRes = n;
            this.mStatus.buttonText = this.mContext.getString(n2);
            this.mStatus.buttonClickListener = onClickListener;
            this.mStatus.hasIconButton = true;
            this.mStatus.hasButton = true;
            return this;
        }
        
        public Builder placeHolderDrawable(Drawable drawable) {
            this.mStatus.placeHolderDrawable = drawable;
            this.mStatus.hasPlaceHolder = true;
            return this;
        }
        
        /**
         * Loads the drawable with a null theme, unlike placeHolderDrawable, which takes a ready
         * drawable.
         */
        public Builder placeHolderRes(int n) {
            this.mStatus.placeHolderDrawable = this.mContext.getResources().getDrawable(n, null);
            this.mStatus.hasPlaceHolder = true;
            return this;
        }
        
        /**
         * Only this overload checks the resolved text. An empty string passes a message to a_2.k
         * and returns null instead of the builder, leaving hasTitle false although titleStr is
         * already stored.
         */
        public Builder title(int n) {
            this.mStatus.titleStr = this.mContext.getString(n);
            if (!TextUtils.isEmpty(this.mStatus.titleStr)) {
                this.mStatus.hasTitle = true;
                return this;
            }
            a_2.k("title should not be empty string!");
            return null;
        }
        
        public Builder titleStyleAsDesc(boolean bl) {
            this.mStatus.titleStyleAsDesc = bl;
            return this;
        }
        
        public Builder type(int n) {
            this.mStatus.type = n;
            return this;
        }
        
        /**
         * The overloads that take text store it as given, while desc(int) resolves a resource
         * first. Each one sets hasDesc even for empty text.
         */
        public Builder desc(CharSequence charSequence) {
            this.mStatus.descStr = charSequence;
            this.mStatus.hasDesc = true;
            return this;
        }
        
        public Builder desc(String string) {
            this.mStatus.descStr = string;
            this.mStatus.hasDesc = true;
            return this;
        }
        
        /**
         * Same as extraText(int, ...) but with ready text; both overwrite any earlier extra text
         * and listener.
         */
        public Builder extraText(String string, View.OnClickListener onClickListener) {
            this.mStatus.extraText = string;
            this.mStatus.extraTextClickListener = onClickListener;
            this.mStatus.hasExtraText = true;
            return this;
        }
        
        public Builder button(ButtonStyle buttonStyle, String string, View.OnClickListener onClickListener) {
            this.mStatus.buttonStyle = buttonStyle;
            this.mStatus.buttonText = string;
            this.mStatus.buttonClickListener = onClickListener;
            this.mStatus.hasButton = true;
            return this;
        }
        
        /**
         * There is no emptiness check here, so an empty or null title still sets hasTitle.
         */
        public Builder title(CharSequence charSequence) {
            this.mStatus.titleStr = charSequence;
            this.mStatus.hasTitle = true;
            return this;
        }
        
        public Builder title(String string) {
            this.mStatus.titleStr = string;
            this.mStatus.hasTitle = true;
            return this;
        }
    }
}
