/*
 * Shows AppCompat alert dialogs in a single call. Overloads that take string resource ids resolve
 * them with context.getString and delegate to a String-taking overload. The others fill an
 * AlertDialog.Builder and pass it to show, which creates the dialog, displays it and returns it so
 * the caller can dismiss it or read its buttons later. The variants differ in their buttons
 * (positive only, positive and negative, or neutral only), an icon, or a dismiss listener. The
 * context must be able to host a window, such as an Activity, because the dialog is shown from it
 * at once.
 */
package com.torbelor.tismartcab.client.presentation.utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public final class AlertUtils {

    /**
     * Only static helpers live here, so instances are prevented.
     */
    private AlertUtils() {
    }

    /**
     * The three overloads below end here after turning their title or message resource ids into
     * strings, so a change to the plain title-and-message dialog belongs in this method. A null
     * listener still gives a button, and pressing it just closes the dialog.
     */
    public static AlertDialog showMessageAccept(Context context, String title, String message, int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return show(new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveRes, positiveListener));
    }

    public static AlertDialog showMessageAccept(Context context, String title, int messageRes, int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return showMessageAccept(context, title, context.getString(messageRes), positiveRes, positiveListener);
    }

    public static AlertDialog showMessageAccept(Context context, int titleRes, String message, int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return showMessageAccept(context, context.getString(titleRes), message, positiveRes, positiveListener);
    }

    public static AlertDialog showMessageAccept(Context context, int titleRes, int messageRes, int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return showMessageAccept(context, context.getString(titleRes), context.getString(messageRes), positiveRes, positiveListener);
    }

    /**
     * The only variant with a dismiss listener, which runs however the dialog closes (the button,
     * a back press or a dismiss() call); the positive listener runs only for its button.
     */
    public static AlertDialog showMessageAccept(Context context, int titleRes, String message, String positiveText,
                                                DialogInterface.OnClickListener positiveListener, DialogInterface.OnDismissListener dismissListener) {
        return show(new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setOnDismissListener(dismissListener));
    }

    /**
     * Same as the title-and-message form, plus an icon drawn beside the title; both the icon and
     * the title come from resource ids.
     */
    public static AlertDialog showMessageAccept(Context context, int iconRes, int titleRes, String message, int positiveRes, DialogInterface.OnClickListener positiveListener) {
        return show(new AlertDialog.Builder(context)
                .setIcon(iconRes)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveRes, positiveListener));
    }

    /**
     * The positive label is given as text and the negative one as a resource id; the overload
     * below converts its positive resource id and delegates here.
     */
    public static AlertDialog showMessageAcceptNegative(Context context, int titleRes, String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                                                        int negativeRes, DialogInterface.OnClickListener negativeListener) {
        return show(new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeRes, negativeListener));
    }

    public static AlertDialog showMessageAcceptNegative(Context context, int titleRes, String message, int positiveRes, DialogInterface.OnClickListener positiveListener,
                                                        int negativeRes, DialogInterface.OnClickListener negativeListener) {
        return showMessageAcceptNegative(context, titleRes, message, context.getString(positiveRes), positiveListener, negativeRes, negativeListener);
    }

    /**
     * Carries only a neutral button, so the dialog has no positive or negative action; with a null
     * listener the button simply closes it.
     */
    public static AlertDialog showMessageNeutral(Context context, int titleRes, String message, int neutralRes, DialogInterface.OnClickListener neutralListener) {
        return show(new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setNeutralButton(neutralRes, neutralListener));
    }

    /**
     * create must come before show, and the dialog is returned already shown, which matters
     * because AlertDialog.getButton gives null until the dialog has been shown.
     */
    private static AlertDialog show(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }
}
