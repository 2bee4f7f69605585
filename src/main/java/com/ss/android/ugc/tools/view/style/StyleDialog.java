/*
 * Builds a confirmation dialog from values gathered by the nested Builder and shows it in one of
 * two forms. The constructor copies every Builder field and inflates the layout at once, so the
 * view references exist before either show method runs. showDefaultDialog uses the platform
 * AlertDialog's own title, message and buttons. showDmtDialog fills the inflated layout instead
 * and fades and slides it in. On a button tap it fades the layout out, dismisses after 100 ms and
 * calls the stored listener. Exceptions from showing, dismissing and window setup are swallowed.
 */
package com.ss.android.ugc.tools.view.style;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.cukaie.runtime.R;
import com.ss.android.ugc.tools.utils.UIUtils;
import com.ss.android.ugc.tools.view.anim.EaseOutInterpolator;

public class StyleDialog {

    private Context mContext;
    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    private String mNegativeText;

    /**
     * Drawable resource id for the icon. showDmtDialog applies it only when it is above zero, so
     * the default 0 leaves the layout's image as it is.
     */
    private int mIcon;
    private View mView;
    /**
     * Caller-supplied view. When it is set, showDmtDialog hides the title and message and places
     * this view in mRlCustomLayout.
     */
    private View mCustomView;

    private TextView mTvTitle;
    private TextView mTvContent;
    private ImageView mTvImage;
    private TextView mTvLeftButton;
    private TextView mTvRightButton;
    private TextView mTvLine;
    /**
     * Container that viewAnim fades and shifts. showDmtDialog starts it at alpha 0.
     */
    private RelativeLayout mRootView;
    private RelativeLayout mRlCustomLayout;

    /**
     * In showDefaultDialog these receive the real dialog and button id. In showDmtDialog they
     * receive a null dialog with 0 (negative) or 1 (positive).
     */
    private DialogInterface.OnClickListener mPositiveListener;
    private DialogInterface.OnClickListener mNegativeListener;

    /**
     * Each StyleDialog owns one inflated view, and that view is reused if a show method is called
     * more than once.
     */
    private StyleDialog(Builder builder) {
        this.mContext = Builder.getContext(builder);
        this.mIcon = Builder.getIcon(builder);
        this.mTitle = Builder.getTitle(builder);
        this.mMessage = Builder.getMessage(builder);
        this.mNegativeText = Builder.getNegativeText(builder);
        this.mPositiveText = Builder.getPositiveText(builder);
        this.mPositiveListener = Builder.getPositiveListener(builder);
        this.mNegativeListener = Builder.getNegativeListener(builder);
        this.mCustomView = Builder.getCustomView(builder);
        this.initContentView();
    }

    /**
     * Swallows any exception from dismiss so it does not escape the button's click handler.
     */
    private void dismissWithTryCatch(DialogInterface dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ignored) {
        }
    }

    private void initContentView() {
        // Inflated with no parent; showDmtDialog later hands it to the AlertDialog through
        // setView.
        this.mView = LayoutInflater.from(this.mContext).inflate(R.layout.tools_layout_style_dialog, null);
        this.mTvTitle = this.mView.findViewById(R.id.tv_title);
        this.mTvContent = this.mView.findViewById(R.id.tv_content);
        this.mTvImage = this.mView.findViewById(R.id.ic_img);
        this.mTvLeftButton = this.mView.findViewById(R.id.tv_left);
        this.mTvRightButton = this.mView.findViewById(R.id.tv_right);
        this.mTvLine = this.mView.findViewById(R.id.tv_line);
        this.mRootView = this.mView.findViewById(R.id.rootview);
        this.mRlCustomLayout = this.mView.findViewById(R.id.rl_custom_view);
    }

    /**
     * Starts the fade-in, shows the dialog, and then changes the window only after show has run.
     * The transparent background leaves only the layout's own drawing visible, and the width is
     * set to the full screen width. horizontalMargin is a fraction of the width: if dip2Px returns
     * 90 on a 1080-wide screen, it is 90 / 1080 ≈ 0.083. Any exception here is ignored, including
     * one from a null window.
     */
    private void setLayoutParams(Dialog dialog) {
        try {
            this.viewAnim(true);
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            lp.width = UIUtils.getScreenWidth(this.mContext);
            lp.horizontalMargin = UIUtils.dip2Px(this.mContext, 30f) / (float) UIUtils.getScreenWidth(this.mContext);
            window.setAttributes(lp);
        } catch (Exception ignored) {
        }
    }

    private void showsWithTryCatch(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Acts only on a null or empty title. It hides the title view and gives the message a 24 dp
     * top margin in its place; the cast requires mTvContent to sit in a LinearLayout.
     */
    private void titleGone(String title) {
        if (TextUtils.isEmpty(title)) {
            this.mTvTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mTvContent.getLayoutParams();
            params.topMargin = (int) UIUtils.dip2Px(this.mContext, 24f);
            this.mTvContent.setLayoutParams(params);
        }
    }

    /**
     * Fades mRootView in (0 to 1 over 300 ms) or out (1 to 0 over 100 ms) and shifts it vertically
     * by the fraction t. With mDisY = 30, fade-in moves translationY from 30 at t = 0, to 15 at t
     * = 0.5, to 0 at t = 1. Fade-out moves it from 0 to -30.
     */
    private void viewAnim(boolean animIn) {
        final int mDisY = (int) UIUtils.dip2Px(this.mContext, 10f);
        int animTime = animIn ? 300 : 100;
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.mRootView,
                "alpha", animIn ? 0f : 1f, animIn ? 1f : 0f);
        animator.setDuration(animTime);
        animator.addUpdateListener((ValueAnimator valueAnimator) -> {
            float t = valueAnimator.getAnimatedFraction();
            if (animIn)
                this.mRootView.setTranslationY((int) (mDisY - mDisY * t));
            else
                this.mRootView.setTranslationY(-mDisY * t);
        });
        animator.setInterpolator(new EaseOutInterpolator());
        animator.start();
    }

    /**
     * Title and message are set only when non-empty. The positive button is always added, while
     * the negative one is added only when it has text. Each button dismisses first and then calls
     * its listener if one was given. The dialog is returned even if show threw.
     */
    public Dialog showDefaultDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        if (!TextUtils.isEmpty(this.mTitle))
            builder.setTitle(this.mTitle);
        if (!TextUtils.isEmpty(this.mMessage))
            builder.setMessage(this.mMessage);
        builder.setPositiveButton(this.mPositiveText, (dialog, which) -> {
            this.dismissWithTryCatch(dialog);
            if (this.mPositiveListener != null) {
                this.mPositiveListener.onClick(dialog, which);
            }
        });
        if (!TextUtils.isEmpty(this.mNegativeText)) {
            builder.setNegativeButton(this.mNegativeText, (dialog, which) -> {
                this.dismissWithTryCatch(dialog);
                if (this.mNegativeListener != null) {
                    this.mNegativeListener.onClick(dialog, which);
                }
            });
        }
        AlertDialog mDialog = builder.create();
        this.showsWithTryCatch(mDialog);
        return mDialog;
    }


    public Dialog showDmtDialog() {
        // Starts invisible so that viewAnim(true), called from setLayoutParams, fades up from
        // zero.
        this.mRootView.setAlpha(0.f);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
        // Detaches the view from any earlier dialog, since Android throws when a view that still
        // has a parent is added to another.
        if (this.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.mView.getParent()).removeView(this.mView);
        }
        builder.setView(this.mView);
        this.mTvTitle.setText(this.mTitle);
        this.mTvContent.setText(this.mMessage);
        this.mTvRightButton.setText(this.mPositiveText);
        // With no negative text, the left button and divider are hidden and the right button gets
        // a separate background drawable for the single-button case.
        if (TextUtils.isEmpty(this.mNegativeText)) {
            this.mTvLeftButton.setVisibility(View.GONE);
            this.mTvLine.setVisibility(View.GONE);
            this.mTvRightButton.setBackgroundResource(R.drawable.tools_bg_bottom_selector);
        } else {
            this.mTvLeftButton.setText(this.mNegativeText);
        }
        // A custom view replaces both title and message. removeAllViews keeps repeated calls from
        // stacking copies.
        if (this.mCustomView != null) {
            this.mTvContent.setVisibility(View.GONE);
            this.mTvTitle.setVisibility(View.GONE);
            this.mRlCustomLayout.removeAllViews();
            this.mRlCustomLayout.addView(this.mCustomView);
        }
        // Runs after the custom-view branch, so with a custom view and an empty title the margin
        // change still lands on the hidden message view.
        this.titleGone(this.mTitle);
        if (this.mIcon > 0) {
            this.mTvImage.setImageResource(this.mIcon);
        }

        AlertDialog dialog = builder.create();
        // Each button fades the layout out over 100 ms, and a Handler on the calling thread's
        // looper dismisses after the same 100 ms. The listener is called at once, before the
        // dismissal, with a null dialog.
        this.mTvLeftButton.setOnClickListener(v -> {
            try {
                this.viewAnim(false);
                new Handler().postDelayed(dialog::dismiss, 100);
            } catch (Exception ignored) {
            }
            if (this.mNegativeListener != null) {
                this.mNegativeListener.onClick(null, 0);
            }
        });
        this.mTvRightButton.setOnClickListener(v -> {
            try {
                this.viewAnim(false);
                new Handler().postDelayed(dialog::dismiss, 100);
            } catch (Exception ignored) {
            }
            if (this.mPositiveListener != null) {
                this.mPositiveListener.onClick(null, 1);
            }
        });

        // Shows the dialog and sizes its window; the dialog is returned even if that step threw.
        this.setLayoutParams(dialog);
        return dialog;
    }

    /**
     * The int overloads resolve string resources at once through Context.getString, so an unknown
     * id throws from the setter rather than at show time.
     */
    public static class Builder {

        private Context mContext;
        private int mIcon;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;

        private String mNegativeText;
        private View mCustomView;

        private DialogInterface.OnClickListener mPositiveListener;
        private DialogInterface.OnClickListener mNegativeListener;

        public Builder(Context context) {
            this.mContext = context;
        }

        public StyleDialog create() {
            return new StyleDialog(this);
        }

        public Builder setCustomView(View view) {
            this.mCustomView = view;
            return this;
        }

        public Builder setIcon(int id) {
            this.mIcon = id;
            return this;
        }

        public Builder setTitle(int id) {
            this.mTitle = this.mContext.getString(id);
            return this;
        }

        public Builder setMessage(String message) {
            this.mMessage = message;
            return this;
        }

        public Builder setMessage(int id) {
            this.mMessage = this.mContext.getString(id);
            return this;
        }

        /**
         * Each button setter replaces both text and listener, so a later call overwrites an
         * earlier one.
         */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.mPositiveText = text;
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int id, DialogInterface.OnClickListener listener) {
            this.mPositiveText = this.mContext.getString(id);
            this.mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.mNegativeText = text;
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int id, DialogInterface.OnClickListener listener) {
            this.mNegativeText = this.mContext.getString(id);
            this.mNegativeListener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * Static accessors that the StyleDialog constructor uses to copy the private fields.
         */
        public static Context getContext(Builder b) {
            return b.mContext;
        }

        public static int getIcon(Builder b) {
            return b.mIcon;
        }

        public static String getTitle(Builder b) {
            return b.mTitle;
        }

        public static String getMessage(Builder b) {
            return b.mMessage;
        }

        public static String getPositiveText(Builder b) {
            return b.mPositiveText;
        }

        public static String getNegativeText(Builder b) {
            return b.mNegativeText;
        }

        public static View getCustomView(Builder b) {
            return b.mCustomView;
        }

        public static DialogInterface.OnClickListener getPositiveListener(Builder b) {
            return b.mPositiveListener;
        }

        public static DialogInterface.OnClickListener getNegativeListener(Builder b) {
            return b.mNegativeListener;
        }
    }
}
