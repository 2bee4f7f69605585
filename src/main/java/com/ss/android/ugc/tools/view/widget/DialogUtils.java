/*
 * Static helpers that show and dismiss dialogs while swallowing failures. They also build
 * two-button dialogs from resource ids or strings through a ServerConfig builder, show them, and
 * return the created AlipayPayTask even when showing throws. Dismissal skips a dialog whose
 * unwrapped Activity is finishing or destroyed. Showing skips a dialog that is null, already
 * showing, or belongs to a finishing Activity.
 */
package com.ss.android.ugc.tools.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import i.DialogParams;
import i.ServerConfig;
import i.AlipayPayTask;

public class DialogUtils {
    public static void dismissWithCheck(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            // The dialog's context is cast to ContextWrapper, and its base context is the one
            // tested for being an Activity.
            Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // When the base context is an Activity that is finishing or destroyed nothing is
                // dismissed; any other base context goes straight to dismissal.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                dismissWithTryCatch(dialog);
            } else {
                dismissWithTryCatch(dialog);
            }
        }
    }

    private static void dismissWithTryCatch(Dialog dialog) {
        try {
            // Exceptions from dismiss are printed and dropped, so callers never see a failure
            // here.
            dialog.dismiss();
        } catch (IllegalArgumentException e) { // do not crash if caught a illegal argument exception...
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void show(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        Context context = dialog.getContext();
        // Unlike dismissWithCheck, the dialog's own context is tested here without unwrapping, and
        // only isFinishing is checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }

        if (dialog.isShowing()) {
            return;
        }

        // Any Throwable from show, errors included, is silently discarded.
        try {
            dialog.show();
        } catch (Throwable t) {

        }
    }

    @Deprecated
    public static AlipayPayTask showDialog(
            Context context,
            int title,
            int message,
            int negtiveBtnText,
            DialogInterface.OnClickListener negtiveButtonOnClickListener,
            int positiveBtnText,
            DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Title and message resource ids are resolved through the params context before the
        // buttons are attached.
        ServerConfig builder = new ServerConfig(context);
        DialogParams params = builder.params;
        params.title = params.context.getText(title);
        params.message = params.context.getText(message);
        builder.setNegativeButton(negtiveBtnText,
                negtiveButtonOnClickListener).setPositiveButton(positiveBtnText,
                positiveButtonOnClickListener);

        // The dialog is returned whether or not show succeeded, so callers still get a handle to
        // it.
        AlipayPayTask mAlertDialog = builder.create();

        try {
            mAlertDialog.show();
        } catch (Exception e) { // do not crash if the dialog cannot be shown
        }
        return mAlertDialog;
    }

    @Deprecated
    public static AlipayPayTask showDialog(
            Context context,
            int message,
            int negtiveBtnText,
            DialogInterface.OnClickListener negtiveButtonOnClickListener,
            int positiveBtnText,
            DialogInterface.OnClickListener positiveButtonOnClickListener) {
        // Same steps as the titled overload, but only the message is set.
        ServerConfig builder = new ServerConfig(context);
        DialogParams params = builder.params;
        params.message = params.context.getText(message);
        builder.setNegativeButton(negtiveBtnText, negtiveButtonOnClickListener).setPositiveButton(positiveBtnText, positiveButtonOnClickListener);

        AlipayPayTask mAlertDialog = builder.create();

        try {
            mAlertDialog.show();
        } catch (Exception e) { // do not crash if the dialog cannot be shown
        }
        return mAlertDialog;
    }

    public static AlipayPayTask showDialog(
            Context context,
            String title,
            String message,
            int negtiveBtnText,
            DialogInterface.OnClickListener negtiveButtonOnClickListener,
            int positiveBtnText,
            DialogInterface.OnClickListener positiveButtonOnClickListener) {
        ServerConfig builder = new ServerConfig(context);
        // The message and buttons go on the builder returned by setTitle, while create is called
        // on the original builder.
        ServerConfig titledBuilder = builder.setTitle(title);
        titledBuilder.params.message = message;
        titledBuilder.setNegativeButton(negtiveBtnText,
                negtiveButtonOnClickListener).setPositiveButton(positiveBtnText,
                positiveButtonOnClickListener);

        AlipayPayTask mAlertDialog = builder.create();

        try {
            mAlertDialog.show();
        } catch (Exception e) { // do not crash if the dialog cannot be shown
        }
        return mAlertDialog;
    }
}
